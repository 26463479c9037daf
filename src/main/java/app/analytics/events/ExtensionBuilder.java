/*
 * Builder for EventTimeMessage. Both constructors start from the same default instance, and the
 * int argument is unused.
 */
package app.analytics.events;

public final class ExtensionBuilder extends MessageBuilder<EventTimeMessage,
		ExtensionBuilder> {

	public ExtensionBuilder() {
		super(EventTimeMessage.getDefaultInstance());
	}

	public ExtensionBuilder(int ignored) {
		super(EventTimeMessage.getDefaultInstance());
	}

}
