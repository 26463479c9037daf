/*
 * Rebuilds an f_2 from a Parcel: field 1 gives a list of LocationRequest, and fields 2 and 3 give
 * two booleans, passed in that order to the f_2 constructor. Absent fields leave the list null and
 * the flags false, and a repeated id keeps its last value.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import app.location.f_2;
import m4.b_2;

public final class LocationSettingsRequestCreator implements Parcelable.Creator<f_2> {

    /**
     * {@inheritDoc}
     */
    @Override
    public final f_2 createFromParcel(Parcel parcel) {
        int end = b_2.t(parcel);
        ArrayList<LocationRequest> requests = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // Only the low 16 bits of the header pick the field, so a header whose low half is 3
            // sets secondFlag.
            switch ((char) i) {
                case 1:
                    requests = b_2.i(parcel, i, LocationRequest.CREATOR);
                    break;
                case 2:
                    firstFlag = b_2.k(parcel, i);
                    break;
                case 3:
                    secondFlag = b_2.k(parcel, i);
                    break;
                default:
                    b_2.s(parcel, i);
            }
        }
        b_2.j(parcel, end);
        return new f_2(requests, firstFlag, secondFlag);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final f_2[] newArray(int n) {
        return new f_2[n];
    }
}
