package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        String tag = null;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0002':
                    tag = SafeParcelReader.createString(parcel, current);
                    saveMask.add(2);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + validate, parcel);
        }
        return new SessionConfig.Tag(saveMask, id, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.Tag[size];
    }
}
