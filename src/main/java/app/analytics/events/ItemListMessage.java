/*
 * Protocol-buffer style message holding a name, timestamp, duration, kind and a repeated list of
 * ItemMessage. Presence of the scalar fields is tracked in bitField: 1 for name, 2 for timestamp,
 * 4 for duration and 8 for kind. The mutators are static and are called from
 * ItemListMessageBuilder. The item list starts as a shared empty list and is replaced by a mutable
 * copy on the first write. dynamicMethod answers the runtime's numbered requests for metadata, new
 * instances, builders and the default instance.
 */
package app.analytics.events;

import java.util.List;

public final class ItemListMessage extends GeneratedMessage<ItemListMessage, ItemListMessageBuilder> implements MessageOrBuilder {
    private int bitField;
    private int kind;
    private String name = "";
    private long timestamp;
    private long duration;
    /**
     * Starts as the shared empty list, so it must never be changed in place until
     * ensureItemsMutable has swapped in a copy.
     */
    private ProtoList<ItemMessage> items = (ProtoList<ItemMessage>) (ProtoList) ProtoArrayList.EMPTY;

    // Item repeated field operations
    public final List<ItemMessage> getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ItemMessage getItemAt(int i) {
        return this.items.get(i);
    }

    /**
     * Every in-place list mutator below calls this first; without it, set, add or remove would act
     * on the shared unmodifiable list.
     */
    public final void ensureItemsMutable() {
        ProtoList<ItemMessage> current = this.items;
        if (!current.isModifiable()) {
            this.items = GeneratedMessage.mutableCopy(current);
        }
    }

    public static void setItemAt(ItemListMessage message, int i, ItemMessage value) {
        message.ensureItemsMutable();
        message.items.set(i, value);
    }

    public static void appendItem(ItemListMessage message, ItemMessage value) {
        message.ensureItemsMutable();
        message.items.add(value);
    }

    public static void addAllItems(ItemListMessage message, Iterable values) {
        message.ensureItemsMutable();
        MessageSupport.addAll(values, message.items);
    }

    public static void clearItems(ItemListMessage message) {
        // Reassigns the shared empty list instead of clearing the current one, so a list returned
        // earlier by getItemsList keeps its contents.
        message.items = (ProtoList<ItemMessage>) (ProtoList) ProtoArrayList.EMPTY;
    }

    public static void removeItemAt(ItemListMessage message, int i) {
        message.ensureItemsMutable();
        message.items.remove(i);
    }

    // Name field operations
    public final String getName() {
        return this.name;
    }

    public static void setName(ItemListMessage message, String name) {
        // Calling getClass throws NullPointerException for a null name, before the presence bit or
        // the field is touched.
        name.getClass();
        message.bitField |= 1;
        message.name = name;
    }

    // Timestamp field operations
    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * The value comes first and the message second, the reverse of setName's order.
     */
    public static void setTimestamp(long value, ItemListMessage message) {
        message.bitField |= 2;
        message.timestamp = value;
    }

    // Duration field operations
    public final boolean hasDuration() {
        return (this.bitField & 4) != 0;
    }

    public final long getDuration() {
        return this.duration;
    }

    public static void setDuration(long value, ItemListMessage message) {
        message.bitField |= 4;
        message.duration = value;
    }

    // Kind field operations
    public final boolean hasKind() {
        return (this.bitField & 8) != 0;
    }

    public final int getKind() {
        return this.kind;
    }

    public static ItemListMessageBuilder newBuilder() {
        return (ItemListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Shifts request numbers 1 to 6 onto cases 0 to 5; for example, request 4 reaches case 3
        // and returns a fresh ItemListMessage, and request 6 returns the shared default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ItemMessage.class, "", "", "", ""});
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Registers the default instance under the class, so the runtime can look it up without
        // having an instance at hand.
        GeneratedMessage.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }
}
