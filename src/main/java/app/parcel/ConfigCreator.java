package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        int tried = 0;
        boolean clicked = false;
        int something_else = 0;
        int area = 0;
        int code = 0;
        boolean some = false;
        String body = null;
        SessionConfig.SizeRange range = null;
        String decor = null;
        String provider = null;
        SessionConfig.Container container = null;
        String buffer = null;
        String head = null;
        String data = null;
        SessionConfig.Tag tag = null;
        String parent = null;
        SessionConfig.TextInfo info = null;
        String text = null;
        ArrayList blocks = null;
        ArrayList flags = null;
        String started = null;
        String since = null;
        ArrayList items = null;
        int total = 0;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    total = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0002':
                    body = SafeParcelReader.createString(parcel, current);
                    saveMask.add(2);
                    continue;
                case '\u0003':
                    range = SafeParcelReader.createParcelable(parcel, current, SessionConfig.SizeRange.CREATOR);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    decor = SafeParcelReader.createString(parcel, current);
                    saveMask.add(4);
                    continue;
                case '\u0005':
                    provider = SafeParcelReader.createString(parcel, current);
                    saveMask.add(5);
                    continue;
                case '\u0006':
                    tried = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(6);
                    continue;
                case '\u0007':
                    container = SafeParcelReader.createParcelable(parcel, current, SessionConfig.Container.CREATOR);
                    saveMask.add(7);
                    continue;
                case '\b':
                    buffer = SafeParcelReader.createString(parcel, current);
                    saveMask.add(8);
                    continue;
                case '\t':
                    head = SafeParcelReader.createString(parcel, current);
                    saveMask.add(9);
                    continue;
                case '\n':
                default:
                    SafeParcelReader.skipUnknownField(parcel, current);
                    continue;
                case '\f':
                    id = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(12);
                    continue;
                case '\u000e':
                    data = SafeParcelReader.createString(parcel, current);
                    saveMask.add(14);
                    continue;
                case '\u000f':
                    tag = SafeParcelReader.createParcelable(parcel, current, SessionConfig.Tag.CREATOR);
                    saveMask.add(15);
                    continue;
                case '\u0010':
                    some = SafeParcelReader.readBoolean(parcel, current);
                    saveMask.add(16);
                    continue;
                case '\u0012':
                    parent = SafeParcelReader.createString(parcel, current);
                    saveMask.add(18);
                    continue;
                case '\u0013':
                    info = SafeParcelReader.createParcelable(parcel, current, SessionConfig.TextInfo.CREATOR);
                    saveMask.add(19);
                    continue;
                case '\u0014':
                    text = SafeParcelReader.createString(parcel, current);
                    saveMask.add(20);
                    continue;
                case '\u0015':
                    area = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(21);
                    continue;
                case '\u0016':
                    blocks = SafeParcelReader.createTypedList(parcel, current, SessionConfig.TextBlock.CREATOR);
                    saveMask.add(22);
                    continue;
                case '\u0017':
                    flags = SafeParcelReader.createTypedList(parcel, current, SessionConfig.FlagItem.CREATOR);
                    saveMask.add(23);
                    continue;
                case '\u0018':
                    something_else = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(24);
                    continue;
                case '\u0019':
                    code = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(25);
                    continue;
                case '\u001a':
                    started = SafeParcelReader.createString(parcel, current);
                    saveMask.add(26);
                    continue;
                case '\u001b':
                    since = SafeParcelReader.createString(parcel, current);
                    saveMask.add(27);
                    continue;
                case '\u001c':
                    items = SafeParcelReader.createTypedList(parcel, current, SessionConfig.PairItem.CREATOR);
                    saveMask.add(28);
                    continue;
                case '\u001d':
                    clicked = SafeParcelReader.readBoolean(parcel, current);
                    saveMask.add(29);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + validate, parcel);
        }
        return new SessionConfig(saveMask, total, body, range, decor, provider, tried, container, buffer, head, id, data, tag, some, parent, info, text, area, blocks, flags, something_else, code, started, since, items, clicked);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig[size];
    }
}
