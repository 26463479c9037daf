/*
 * Holds two extension handlers: a lite one built directly and a full one loaded by reflection
 * during class initialization. If loading or constructing fails, the exception is dropped and
 * FULL_SCHEMA stays null.
 */
package app.analytics.events;

public final class ExtensionSchemas {
	public static final ExtensionHandler<?> FULL_SCHEMA;
	public static final ExtensionSchemaLite LITE_SCHEMA = new ExtensionSchemaLite();

	static {
		ExtensionHandler schema;
		try {
			schema = (ExtensionHandler) Class.forName("com.google.protobuf" +
					".ExtensionSchemaFull").getDeclaredConstructor().newInstance();
		} catch (Exception ignore) {
			schema = null;
		}
		FULL_SCHEMA = schema;
	}
}
