package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.n;

import java.util.HashSet;

import reader.ParcelReader;

public final class TextBlockCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.readHeader(parcel);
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
                    text = ParcelReader.readString(parcel, current);
                    saveMask.add(5);
                    continue;
                case '\u0006':
                    params = ParcelReader.readString(parcel, current);
                    saveMask.add(6);
                    continue;
                case '\u0007':
                    buffer = ParcelReader.readBoolean(parcel, current);
                    saveMask.add(7);
                    continue;
                case '\b':
                    sender = ParcelReader.readString(parcel, current);
                    saveMask.add(8);
                    continue;
                case '\t':
                    area = ParcelReader.readString(parcel, current);
                    saveMask.add(9);
                    continue;
                case '\n':
                    count = ParcelReader.readInt(parcel, current);
                    saveMask.add(10);
                    continue;
                default:
                    ParcelReader.skipUnknownField(parcel, current);
                    continue;
            }
        }
        if(parcel.dataPosition() != validate) {
            throw new ParcelReader.ParcelReadException(n.i(37, "Overread allowed size end=", validate), parcel);
        }
        return new SessionConfig.TextBlock(saveMask, id, head, body, data, text, params, buffer, sender, area, count);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionConfig.TextBlock[size];
    }
}
