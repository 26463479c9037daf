package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextBlockCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        String head = null;
        String body = null;
        String data = null;
        String text = null;
        String params = null;
        boolean buffer = false;
        String sender = null;
        String area = null;
        int count = 0;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0002':
                    head = SafeParcelReader.createString(parcel, current);
                    saveMask.add(2);
                    continue;
                case '\u0003':
                    body = SafeParcelReader.createString(parcel, current);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    data = SafeParcelReader.createString(parcel, current);
                    saveMask.add(4);
                    continue;
                case '\u0005':
                    text = SafeParcelReader.createString(parcel, current);
                    saveMask.add(5);
                    continue;
                case '\u0006':
                    params = SafeParcelReader.createString(parcel, current);
                    saveMask.add(6);
                    continue;
                case '\u0007':
                    buffer = SafeParcelReader.readBoolean(parcel, current);
                    saveMask.add(7);
                    continue;
                case '\b':
                    sender = SafeParcelReader.createString(parcel, current);
                    saveMask.add(8);
                    continue;
                case '\t':
                    area = SafeParcelReader.createString(parcel, current);
                    saveMask.add(9);
                    continue;
                case '\n':
                    count = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(10);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + validate, parcel);
        }
        return new SessionConfig.TextBlock(saveMask, id, head, body, data, text, params, buffer, sender, area, count);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.TextBlock[size];
    }
}
