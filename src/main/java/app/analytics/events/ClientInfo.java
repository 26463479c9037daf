/*
 * Lite message holding a repeated list of nested ClientInfo items, a name, a mode, a label, an
 * enabled flag and a ratio. Presence of some fields is tracked as bits in bitField0. A single
 * default instance is created and registered when the class loads. dynamicMethod picks by
 * operation number whether to return schema info, a new message, a builder or that default.
 */
package app.analytics.events;

import java.util.List;

public final class ClientInfo extends LiteMessage<ClientInfo, ClientInfoBuilder> implements MessageOrBuilder {

	private static final ClientInfo DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new ClientInfo();
		LiteMessage.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
	}

	/**
	 * Starts as the shared empty list, so a fresh message never holds a null list.
	 */
	private MessageList<ClientInfo> items = (MessageList<ClientInfo>) (MessageList) ArrayMessageList.EMPTY;
	private String name = "";
	private int mode;
	private String label = "";
	private boolean enabled;
	private double ratio;
	private int bitField0;

	public static ClientInfo getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	@Override
	public final Object dynamicMethod(int n) {
		// For example, n = 1 gives n2 = 0 and returns byte 1, n = 3 returns schema info, n = 4 a
		// new message, n = 5 a builder and n = 6 the default instance. Any other n, including 2,
		// returns null.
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
						return new ClientInfoBuilder();
					}
				} else {
					return new ClientInfo();
				}
			} else {
				Object[] objectArray = new Object[]{
						"",
						"",
						ModeVerifier.INSTANCE,
						"",
						ClientInfo.class,
						"",
						"",
						"",
						""
				};
				return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objectArray);
			}
		}
		return (byte) 1;
	}

	public final int getMode() {
		// A converted value of 0 is reported as 1, so getMode never returns 0.
		int n = androidx.fragment.app.n.c(this.mode);
		return n == 0 ? 1 : n;
	}

	public final List<ClientInfo> getItemsList() {
		return this.items;
	}

	public final String getName() {
		return this.name;
	}

	public final boolean hasName() {
		// Name presence is bit 4, label presence bit 8 and ratio presence bit 0x10.
		return (this.bitField0 & 4) != 0;
	}

	public final String getLabel() {
		return this.label;
	}

	public final boolean hasLabel() {
		return (this.bitField0 & 8) != 0;
	}

	public final boolean getEnabled() {
		return this.enabled;
	}

	public final boolean hasRatio() {
		return (this.bitField0 & 0x10) != 0;
	}

	public final double getRatio() {
		return this.ratio;
	}
}
