package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Set;

/**
 * A profile read field by field from a parcel; each nested type is one of its parts. The creators
 * in this package read them; writeToParcel writes the fields that were set under the same ids.
 */
public final class SessionConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionConfig> CREATOR = new ConfigCreator();

    // ids of the fields that were set; only these are written
    public final Set<Integer> indicators;
    public final int total;
    public final String body;
    public final SizeRange range;
    public final String decor;
    public final String provider;
    public final int tried;
    public final Container container;
    public final String buffer;
    public final String head;
    public final int id;
    public final String data;
    public final Tag tag;
    public final boolean some;
    public final String parent;
    public final TextInfo info;
    public final String text;
    public final int area;
    public final ArrayList<TextBlock> blocks;
    public final ArrayList<FlagItem> flags;
    public final int something_else;
    public final int code;
    public final String started;
    public final String since;
    public final ArrayList<PairItem> items;
    public final boolean clicked;

    public SessionConfig(Set<Integer> indicators, int total, String body, SizeRange range, String decor, String provider, int tried, Container container, String buffer, String head, int id, String data, Tag tag, boolean some, String parent, TextInfo info, String text, int area, ArrayList<TextBlock> blocks, ArrayList<FlagItem> flags, int something_else, int code, String started, String since, ArrayList<PairItem> items, boolean clicked) {
        this.indicators = indicators;
        this.total = total;
        this.body = body;
        this.range = range;
        this.decor = decor;
        this.provider = provider;
        this.tried = tried;
        this.container = container;
        this.buffer = buffer;
        this.head = head;
        this.id = id;
        this.data = data;
        this.tag = tag;
        this.some = some;
        this.parent = parent;
        this.info = info;
        this.text = text;
        this.area = area;
        this.blocks = blocks;
        this.flags = flags;
        this.something_else = something_else;
        this.code = code;
        this.started = started;
        this.since = since;
        this.items = items;
        this.clicked = clicked;
    }

    @Override
    public final void writeToParcel(Parcel dest, int writeFlags) {
        // Same field ids as ConfigCreator reads.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        if (indicators.contains(1)) {
            SafeParcelWriter.writeInt(dest, 1, total);
        }
        if (indicators.contains(2)) {
            SafeParcelWriter.writeString(dest, 2, body, true);
        }
        if (indicators.contains(3)) {
            SafeParcelWriter.writeParcelable(dest, 3, range, writeFlags, true);
        }
        if (indicators.contains(4)) {
            SafeParcelWriter.writeString(dest, 4, decor, true);
        }
        if (indicators.contains(5)) {
            SafeParcelWriter.writeString(dest, 5, provider, true);
        }
        if (indicators.contains(6)) {
            SafeParcelWriter.writeInt(dest, 6, tried);
        }
        if (indicators.contains(7)) {
            SafeParcelWriter.writeParcelable(dest, 7, container, writeFlags, true);
        }
        if (indicators.contains(8)) {
            SafeParcelWriter.writeString(dest, 8, buffer, true);
        }
        if (indicators.contains(9)) {
            SafeParcelWriter.writeString(dest, 9, head, true);
        }
        if (indicators.contains(12)) {
            SafeParcelWriter.writeInt(dest, 12, id);
        }
        if (indicators.contains(14)) {
            SafeParcelWriter.writeString(dest, 14, data, true);
        }
        if (indicators.contains(15)) {
            SafeParcelWriter.writeParcelable(dest, 15, tag, writeFlags, true);
        }
        if (indicators.contains(16)) {
            SafeParcelWriter.writeBoolean(dest, 16, some);
        }
        if (indicators.contains(18)) {
            SafeParcelWriter.writeString(dest, 18, parent, true);
        }
        if (indicators.contains(19)) {
            SafeParcelWriter.writeParcelable(dest, 19, info, writeFlags, true);
        }
        if (indicators.contains(20)) {
            SafeParcelWriter.writeString(dest, 20, text, true);
        }
        if (indicators.contains(21)) {
            SafeParcelWriter.writeInt(dest, 21, area);
        }
        if (indicators.contains(22)) {
            SafeParcelWriter.writeTypedList(dest, 22, blocks, true);
        }
        if (indicators.contains(23)) {
            SafeParcelWriter.writeTypedList(dest, 23, flags, true);
        }
        if (indicators.contains(24)) {
            SafeParcelWriter.writeInt(dest, 24, something_else);
        }
        if (indicators.contains(25)) {
            SafeParcelWriter.writeInt(dest, 25, code);
        }
        if (indicators.contains(26)) {
            SafeParcelWriter.writeString(dest, 26, started, true);
        }
        if (indicators.contains(27)) {
            SafeParcelWriter.writeString(dest, 27, since, true);
        }
        if (indicators.contains(28)) {
            SafeParcelWriter.writeTypedList(dest, 28, items, true);
        }
        if (indicators.contains(29)) {
            SafeParcelWriter.writeBoolean(dest, 29, clicked);
        }
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    public static final class SizeRange extends AbstractSafeParcelable {
        public static final Parcelable.Creator<SizeRange> CREATOR = new SizeRangeCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final int hi;
        public final int lo;

        public SizeRange(Set<Integer> indicators, int id, int hi, int lo) {
            this.indicators = indicators;
            this.id = id;
            this.hi = hi;
            this.lo = lo;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as SizeRangeCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(2)) {
                SafeParcelWriter.writeInt(dest, 2, hi);
            }
            if (indicators.contains(3)) {
                SafeParcelWriter.writeInt(dest, 3, lo);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }

    public static final class Container extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Container> CREATOR = new ContainerCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final Container.ContainerRange container;
        public final Container.ContainerItem req;
        public final int count;

        public Container(Set<Integer> indicators, int id, Container.ContainerRange container, Container.ContainerItem req, int count) {
            this.indicators = indicators;
            this.id = id;
            this.container = container;
            this.req = req;
            this.count = count;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as ContainerCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(2)) {
                SafeParcelWriter.writeParcelable(dest, 2, container, writeFlags, true);
            }
            if (indicators.contains(3)) {
                SafeParcelWriter.writeParcelable(dest, 3, req, writeFlags, true);
            }
            if (indicators.contains(4)) {
                SafeParcelWriter.writeInt(dest, 4, count);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }

        public static final class ContainerRange extends AbstractSafeParcelable {
            public static final Parcelable.Creator<ContainerRange> CREATOR = new ContainerRangeCreator();

            // ids of the fields that were set; only these are written
            public final Set<Integer> indicators;
            public final int id;
            public final int length;
            public final int total;

            public ContainerRange(Set<Integer> indicators, int id, int length, int total) {
                this.indicators = indicators;
                this.id = id;
                this.length = length;
                this.total = total;
            }

            @Override
            public final void writeToParcel(Parcel dest, int writeFlags) {
                // Same field ids as ContainerRangeCreator reads.
                int header = SafeParcelWriter.beginObjectHeader(dest);
                if (indicators.contains(1)) {
                    SafeParcelWriter.writeInt(dest, 1, id);
                }
                if (indicators.contains(2)) {
                    SafeParcelWriter.writeInt(dest, 2, length);
                }
                if (indicators.contains(3)) {
                    SafeParcelWriter.writeInt(dest, 3, total);
                }
                SafeParcelWriter.finishObjectHeader(dest, header);
            }
        }

        public static final class ContainerItem extends AbstractSafeParcelable {
            public static final Parcelable.Creator<ContainerItem> CREATOR = new ContainerItemCreator();

            // ids of the fields that were set; only these are written
            public final Set<Integer> indicators;
            public final int id;
            public final int data;
            public final String params;
            public final int apply;

            public ContainerItem(Set<Integer> indicators, int id, int data, String params, int apply) {
                this.indicators = indicators;
                this.id = id;
                this.data = data;
                this.params = params;
                this.apply = apply;
            }

            @Override
            public final void writeToParcel(Parcel dest, int writeFlags) {
                // Same field ids as ContainerItemCreator reads.
                int header = SafeParcelWriter.beginObjectHeader(dest);
                if (indicators.contains(1)) {
                    SafeParcelWriter.writeInt(dest, 1, id);
                }
                if (indicators.contains(2)) {
                    SafeParcelWriter.writeInt(dest, 2, data);
                }
                if (indicators.contains(3)) {
                    SafeParcelWriter.writeString(dest, 3, params, true);
                }
                if (indicators.contains(4)) {
                    SafeParcelWriter.writeInt(dest, 4, apply);
                }
                SafeParcelWriter.finishObjectHeader(dest, header);
            }
        }
    }

    public static final class Tag extends AbstractSafeParcelable {
        public static final Parcelable.Creator<Tag> CREATOR = new TagCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final String tag;

        public Tag(Set<Integer> indicators, int id, String tag) {
            this.indicators = indicators;
            this.id = id;
            this.tag = tag;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as TagCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(2)) {
                SafeParcelWriter.writeString(dest, 2, tag, true);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }

    public static final class TextInfo extends AbstractSafeParcelable {
        public static final Parcelable.Creator<TextInfo> CREATOR = new TextInfoCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final String head;
        public final String body;
        public final String data;
        public final String params;
        public final String buffer;
        public final String sender;

        public TextInfo(Set<Integer> indicators, int id, String head, String body, String data, String params, String buffer, String sender) {
            this.indicators = indicators;
            this.id = id;
            this.head = head;
            this.body = body;
            this.data = data;
            this.params = params;
            this.buffer = buffer;
            this.sender = sender;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as TextInfoCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(2)) {
                SafeParcelWriter.writeString(dest, 2, head, true);
            }
            if (indicators.contains(3)) {
                SafeParcelWriter.writeString(dest, 3, body, true);
            }
            if (indicators.contains(4)) {
                SafeParcelWriter.writeString(dest, 4, data, true);
            }
            if (indicators.contains(5)) {
                SafeParcelWriter.writeString(dest, 5, params, true);
            }
            if (indicators.contains(6)) {
                SafeParcelWriter.writeString(dest, 6, buffer, true);
            }
            if (indicators.contains(7)) {
                SafeParcelWriter.writeString(dest, 7, sender, true);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }

    public static final class TextBlock extends AbstractSafeParcelable {
        public static final Parcelable.Creator<TextBlock> CREATOR = new TextBlockCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final String head;
        public final String body;
        public final String data;
        public final String text;
        public final String params;
        public final boolean buffer;
        public final String sender;
        public final String area;
        public final int count;

        public TextBlock(Set<Integer> indicators, int id, String head, String body, String data, String text, String params, boolean buffer, String sender, String area, int count) {
            this.indicators = indicators;
            this.id = id;
            this.head = head;
            this.body = body;
            this.data = data;
            this.text = text;
            this.params = params;
            this.buffer = buffer;
            this.sender = sender;
            this.area = area;
            this.count = count;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as TextBlockCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(2)) {
                SafeParcelWriter.writeString(dest, 2, head, true);
            }
            if (indicators.contains(3)) {
                SafeParcelWriter.writeString(dest, 3, body, true);
            }
            if (indicators.contains(4)) {
                SafeParcelWriter.writeString(dest, 4, data, true);
            }
            if (indicators.contains(5)) {
                SafeParcelWriter.writeString(dest, 5, text, true);
            }
            if (indicators.contains(6)) {
                SafeParcelWriter.writeString(dest, 6, params, true);
            }
            if (indicators.contains(7)) {
                SafeParcelWriter.writeBoolean(dest, 7, buffer);
            }
            if (indicators.contains(8)) {
                SafeParcelWriter.writeString(dest, 8, sender, true);
            }
            if (indicators.contains(9)) {
                SafeParcelWriter.writeString(dest, 9, area, true);
            }
            if (indicators.contains(10)) {
                SafeParcelWriter.writeInt(dest, 10, count);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }

    public static final class FlagItem extends AbstractSafeParcelable {
        public static final Parcelable.Creator<FlagItem> CREATOR = new FlagsItemCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final boolean active;
        public final String tag;

        public FlagItem(Set<Integer> indicators, int id, boolean active, String tag) {
            this.indicators = indicators;
            this.id = id;
            this.active = active;
            this.tag = tag;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as FlagsItemCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(2)) {
                SafeParcelWriter.writeBoolean(dest, 2, active);
            }
            if (indicators.contains(3)) {
                SafeParcelWriter.writeString(dest, 3, tag, true);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }

    public static final class PairItem extends AbstractSafeParcelable {
        public static final Parcelable.Creator<PairItem> CREATOR = new PairItemCreator();

        // ids of the fields that were set; only these are written
        public final Set<Integer> indicators;
        public final int id;
        public final String noun;
        public final int code;
        public final String ref;

        public PairItem(Set<Integer> indicators, int id, String noun, int code, String ref) {
            this.indicators = indicators;
            this.id = id;
            this.noun = noun;
            this.code = code;
            this.ref = ref;
        }

        @Override
        public final void writeToParcel(Parcel dest, int writeFlags) {
            // Same field ids as PairItemCreator reads.
            int header = SafeParcelWriter.beginObjectHeader(dest);
            if (indicators.contains(1)) {
                SafeParcelWriter.writeInt(dest, 1, id);
            }
            if (indicators.contains(4)) {
                SafeParcelWriter.writeString(dest, 4, ref, true);
            }
            if (indicators.contains(5)) {
                SafeParcelWriter.writeString(dest, 5, noun, true);
            }
            if (indicators.contains(6)) {
                SafeParcelWriter.writeInt(dest, 6, code);
            }
            SafeParcelWriter.finishObjectHeader(dest, header);
        }
    }
}
