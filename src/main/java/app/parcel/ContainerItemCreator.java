package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.n;

import java.util.HashSet;

import reader.ParcelReader;

public final class ContainerItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        int data = 0;
        String params = null;
        int apply = 0;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = ParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0002':
                    data = ParcelReader.readInt(parcel, current);
                    saveMask.add(2);
                    continue;
                case '\u0003':
                    params = ParcelReader.readString(parcel, current);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    apply = ParcelReader.readInt(parcel, current);
                    saveMask.add(4);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new ParcelReader.ParcelReadException(n.i(37, "Overread allowed size end=", validate), parcel);
        }
        return new SessionConfig.Container.ContainerItem(saveMask, id, data, params, apply);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.Container.ContainerItem[size];
    }
}
