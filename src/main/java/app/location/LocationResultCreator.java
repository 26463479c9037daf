/*
 * Rebuilds a LocationResult from a Parcel by walking tagged fields up to an end position and
 * keeping only the location list; unknown fields go to b_2.s so the walk can go on.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;

import java.util.List;

import m4.b_2;

public final class LocationResultCreator implements Parcelable.Creator<LocationResult> {
    /**
     * {@inheritDoc}
     */
    @Override
    public final LocationResult createFromParcel(Parcel parcel) {
        int end = b_2.t(parcel);
        // If no field with id 1 arrives, this default list is what the result holds.
        List<Location> locations = LocationResult.n_2;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so a header of
            // 0x00080001 gives id 1.
            switch ((char) i) {
                case 1:
                    locations = b_2.i(parcel, i, Location.CREATOR);
                    break;
                default:
                    b_2.s(parcel, i);
            }
        }
        b_2.j(parcel, end);
        return new LocationResult(locations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LocationResult[] newArray(int n) {
        return new LocationResult[n];
    }
}
