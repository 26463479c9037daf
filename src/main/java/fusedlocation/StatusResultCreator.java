package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;


/**
 * Implementation of the parcelable creator for {@link StatusResult}.
 */
public final class StatusResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int intSafeAccess1Parcelable = SafeParcelReader.validateObjectHeader(in);
    Status status = null;

    while (in.dataPosition() < intSafeAccess1Parcelable) {
      int parcelable = in.readInt();
      switch ((char) parcelable) {
        case '\u0001':
         {
          status = SafeParcelReader.createParcelable(in, parcelable, Status.CREATOR);
          break;
        }
        default:
         {
          SafeParcelReader.skipUnknownField(in, parcelable);
          break;
        }
      }
    }
    SafeParcelReader.ensureAtEnd(in, intSafeAccess1Parcelable);
    return new StatusResult(status);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StatusResult[size];
  }
}
