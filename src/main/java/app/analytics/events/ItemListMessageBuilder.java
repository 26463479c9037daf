/*
 * Builder that edits a wrapped ItemListMessage through that message's static mutators. Each
 * mutator first checks isBuilt; if it is set, it calls copyOnWrite and clears the flag before
 * changing anything, so a message already produced is left untouched. Getters read the current
 * instance directly and do no copying.
 */
package app.analytics.events;

import java.util.Collections;
import java.util.List;

public final class ItemListMessageBuilder extends GeneratedMessageBuilder<ItemListMessage, ItemListMessageBuilder> {
    public ItemListMessageBuilder() {
        super(ItemListMessage.getDefaultInstance());
    }

    /**
     * The int argument is ignored; dynamicMethod calls this form, and it behaves exactly like the
     * no-argument constructor.
     */
    public ItemListMessageBuilder(int i) {
        super(ItemListMessage.getDefaultInstance());
    }

    // Item repeated field operations
    public final List<ItemMessage> getItems() {
        // Returns a read-only view, so callers cannot change the list except through the builder's
        // mutators.
        return Collections.unmodifiableList(((ItemListMessage) this.instance).getItemsList());
    }

    public final ItemMessage getItem(int i) {
        return this.instance.getItemAt(i);
    }

    public final void setItem(int i, ItemMessage itemInfo) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemListMessage.setItemAt(this.instance, i, itemInfo);
    }

    public final void addItem(ItemMessageBuilder itemBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Stores the result of calling build on the given item builder, not the builder itself.
        ItemListMessage.appendItem(this.instance, itemBuilder.build());
    }

    public final void removeItem(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemListMessage.removeItemAt(this.instance, i);
    }

    // Name field operations
    public final String getName() {
        return this.instance.getName();
    }

    public final void setName(String name) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        ItemListMessage.setName(this.instance, name);
    }

    // Timestamp field operations
    public final long getTimestamp() {
        return this.instance.getTimestamp();
    }

    // Duration field operations
    public final long getDuration() {
        return this.instance.getDuration();
    }
}
