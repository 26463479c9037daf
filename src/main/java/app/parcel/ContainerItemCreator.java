package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ContainerItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        int data = 0;
        String params = null;
        int apply = 0;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0002':
                    data = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(2);
                    continue;
                case '\u0003':
                    params = SafeParcelReader.createString(parcel, current);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    apply = SafeParcelReader.readInt(parcel, current);
                    saveMask.add(4);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + validate, parcel);
        }
        return new SessionConfig.Container.ContainerItem(saveMask, id, data, params, apply);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.Container.ContainerItem[size];
    }
}
