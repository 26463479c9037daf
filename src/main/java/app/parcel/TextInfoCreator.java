package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.n;

import java.util.HashSet;

import reader.ParcelReader;

public final class TextInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readHeader(parcel);
        HashSet<Integer> saveMask = new HashSet<Integer>();
        int id = 0;
        String head = null;
        String body = null;
        String data = null;
        String params = null;
        String buffer = null;
        String sender = null;
        while(parcel.dataPosition() < validate) {
            int current = parcel.readInt();
            switch ((char) current) {
                case '\u0001':
                    id = ParcelReader.readInt(parcel, current);
                    saveMask.add(1);
                    continue;
                case '\u0002':
                    head = ParcelReader.readString(parcel, current);
                    saveMask.add(2);
                    continue;
                case '\u0003':
                    body = ParcelReader.readString(parcel, current);
                    saveMask.add(3);
                    continue;
                case '\u0004':
                    data = ParcelReader.readString(parcel, current);
                    saveMask.add(4);
                    continue;
                case '\u0005':
                    params = ParcelReader.readString(parcel, current);
                    saveMask.add(5);
                    continue;
                case '\u0006':
                    buffer = ParcelReader.readString(parcel, current);
                    saveMask.add(6);
                    continue;
                case '\u0007':
                    sender = ParcelReader.readString(parcel, current);
                    saveMask.add(7);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new ParcelReader.ParcelReadException(n.i(37, "Overread allowed size end=", validate), parcel);
        }
        return new SessionConfig.TextInfo(saveMask, id, head, body, data, params, buffer, sender);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.TextInfo[size];
    }
}
