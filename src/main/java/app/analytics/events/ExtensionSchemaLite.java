/*
 * Extension handler for lite messages. isSupported accepts a message only when it is an
 * ExtendableMessage. The accessors cast to that type to reach its extensions, so callers are
 * expected to check isSupported first.
 */
package app.analytics.events;

public final class ExtensionSchemaLite extends ExtensionHandler {
	@Override
	public final boolean isSupported(Message message) {
		return message instanceof ExtendableMessage;
	}

	@Override
	public final ExtensionFields getUnknownFields(Object message) {
		ExtensionFields result = ((ExtendableMessage) message).extensions;
		throw null;
	}

	@Override
	public final void setUnknownFields(Object message) {
		ExtensionFields result = ((ExtendableMessage) message).extensions;
		throw null;
	}
}
