/*
 * Lite message with an int event type and a long timestamp. Each static setter writes its field
 * and marks it present in bitField0, and the has-methods test those bits. A default instance is
 * registered when the class loads, and newBuilder starts from it. dynamicMethod maps operation
 * numbers to schema info, new instances, builders or the default instance.
 */
package app.analytics.events;

public final class EventTimeMessage
		extends LiteMessage<EventTimeMessage, ExtensionBuilder>
		implements MessageOrBuilder {

	private static final EventTimeMessage DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new EventTimeMessage();
		LiteMessage.registerDefaultInstance(EventTimeMessage.class, DEFAULT_INSTANCE);
	}

	private long timestamp;
	private int eventType;
	private int bitField0;

	public static ExtensionBuilder newBuilder() {
		return (ExtensionBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static EventTimeMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void setEventType(EventTimeMessage eventMessage,
									  int value) {
		// Bit 1 is set even when the value is 0, so hasEventType separates an explicit 0 from an
		// unset field.
		eventMessage.bitField0 |= 1;
		eventMessage.eventType = value;
	}

	public static void setTimestamp(EventTimeMessage eventMessage,
									  long value) {
		// The timestamp uses bit 2, independent of the event type's bit 1.
		eventMessage.bitField0 |= 2;
		eventMessage.timestamp = value;
	}

	@Override
	public final Object dynamicMethod(int n) {
		// Uses the same numbering as other lite messages: 1 returns byte 1, 3 schema info, 4 a new
		// message, 5 a builder, 6 the default. Any other value returns null.
		int n2 = n - 1;
		if (n2 != 0) {
			if (n2 != 2) {
				if (n2 != 3) {
					if (n2 != 4) {
						if (n2 != 5) {
							return null;
						}
						return DEFAULT_INSTANCE;
					} else {
						// The int argument picks the constructor overload only, and its value is
						// ignored.
						return new ExtensionBuilder(0);
					}
				} else {
					return new EventTimeMessage();
				}
			} else {
				Object[] objectArray = new Object[]{
						"",
						"",
						""
				};
				return new MessageSchemaInfo(DEFAULT_INSTANCE,
						"", objectArray);
			}
		}
		return (byte) 1;
	}

	public final boolean hasEventType() {
		return (this.bitField0 & 1) != 0;
	}

	public final int getEventType() {
		return this.eventType;
	}

	public final boolean hasTimestamp() {
		return (this.bitField0 & 2) != 0;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}
}
