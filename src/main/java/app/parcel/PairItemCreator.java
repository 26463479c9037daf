package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        String noun = null;
        String ref = null;
        int code = 0;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0003':
                    // field 3 is consumed but its value is not kept
                    SafeParcelReader.readInt(parcel, current);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    ref = SafeParcelReader.createString(parcel, current);
                    saveMask.add(4);
                    continue;
                case '\u0005':
                    noun = SafeParcelReader.createString(parcel, current);
                    saveMask.add(5);
                    continue;
                case '\u0006':
                    code = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(6);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + validate, parcel);
        }
        return new SessionConfig.PairItem(saveMask, id, noun, code, ref);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.PairItem[size];
    }
}
