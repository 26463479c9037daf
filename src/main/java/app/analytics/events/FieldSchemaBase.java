/*
 * Abstract strategy for fields stored at a raw offset inside a message object. It keeps shared map
 * and list instances. Subclasses either freeze a field or merge a source field into a target.
 */
package app.analytics.events;

public abstract class FieldSchemaBase {
	public static final MapFieldSchema MAP_SCHEMA = new MapFieldSchema();
	public static final RepeatedFieldSchema LIST_SCHEMA = new RepeatedFieldSchema();

	public abstract void makeImmutable(Object message,
								long offset);

	public abstract <L> void mergeList(Object target,
								Object source,
								long offset);
}
