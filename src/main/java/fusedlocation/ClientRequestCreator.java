package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import identity.ClientIdentity;

import java.util.List;

import parcel.ParcelReader;

/**
 * Implementation of the parcelable creator for {@link ClientRequest}.
 */
public final class ClientRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int intSafeAccess1Parcelable = ParcelReader.validateObjectHeader(in);
    // Triggers initialization of the list classes.
    IndexedIterator emptyIterator = UnmodifiableList.EMPTY_ITERATOR;
    int versionCode = 0;
    int priority = 0;
    String packageName = null;
    String attributionTag = null;
    String tag = null;
    int accuracyLevel = 0;
    List sources = ArrayBackedList.EMPTY;
    ClientRequest nextClient = null;

    while (in.dataPosition() < intSafeAccess1Parcelable) {
      int parcelable = in.readInt();
      switch ((char) parcelable) {
        case '\u0001':
         {
          versionCode = ParcelReader.readInt(in, parcelable);
          break;
        }
        case '\u0002':
         {
            priority = ParcelReader.readInt(in, parcelable);
          break;
        }
        case '\u0003':
         {
          packageName = ParcelReader.createString(in, parcelable);
          break;
        }
        case '\u0004':
         {
          attributionTag = ParcelReader.createString(in, parcelable);
          break;
        }
        case '\u0005':
         {
         accuracyLevel = ParcelReader.readInt(in, parcelable);
          break;
        }
        case '\u0006':
         {
          tag = ParcelReader.createString(in, parcelable);
          break;
        }
        case '\u0007':
         {
          nextClient = ParcelReader.createParcelable(in, parcelable, ClientRequest.CREATOR);
          break;
        }
        case '\b':
         {
          sources = ParcelReader.createTypedList(in, parcelable, ClientIdentity.CREATOR);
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
    return new ClientRequest(versionCode, priority, packageName, attributionTag, tag, accuracyLevel, sources, nextClient);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ClientRequest[size];
  }
}
