package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import parcel.ParcelReader;

/**
 * Implementation of the parcelable creator for {@link StatusResult}.
 */
public final class StatusResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int intSafeAccess1Parcelable = ParcelReader.validateObjectHeader(in);
    Status status = null;

    while (in.dataPosition() < intSafeAccess1Parcelable) {
      int parcelable = in.readInt();
      switch ((char) parcelable) {
        case '\u0001':
         {
          status = ParcelReader.createParcelable(in, parcelable, Status.CREATOR);
          break;
        }
        default:
         {
          ParcelReader.skipUnknownField(in, parcelable);
          break;
        }
      }
    }
    ParcelReader.ensureAtEnd(in, intSafeAccess1Parcelable);
    return new StatusResult(status);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StatusResult[size];
  }
}
