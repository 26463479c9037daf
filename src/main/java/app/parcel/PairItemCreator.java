package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.n;

import java.util.HashSet;

import reader.ParcelReader;

public final class PairItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        String noun = null;
        String ref = null;
        int code = 0;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = ParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0003':
                    // field 3 is consumed but its value is not kept
                    ParcelReader.readInt(parcel, current);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    ref = ParcelReader.readString(parcel, current);
                    saveMask.add(4);
                    continue;
                case '\u0005':
                    noun = ParcelReader.readString(parcel, current);
                    saveMask.add(5);
                    continue;
                case '\u0006':
                    code = ParcelReader.readInt(parcel, current);
                    saveMask.add(6);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new ParcelReader.ParcelReadException(n.i(37, "Overread allowed size end=", validate), parcel);
        }
        return new SessionConfig.PairItem(saveMask, id, noun, code, ref);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.PairItem[size];
    }
}
