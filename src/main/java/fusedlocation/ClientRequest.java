package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import parcel.ParcelableBase;

import util.ObjectUtils;

import writer.ParcelWriter;

/**
 * Parcelable data about the requesting client and the requested service.
 */
public final class ClientRequest extends ParcelableBase {
  public static final Parcelable.Creator<ClientRequest> CREATOR = new ClientRequestCreator();

  /** The version of this class. */
  public final int versionCode;

  /** The requested accuracy level. */
  public final int accuracyLevel;

  /** The package name of the client. */
  public final String packageName;

  /** The attribution tag of the client. */
  public final String attributionTag;

  /** The opaque tag used to identify this request. */
  public final String tag;

  /** The list of all sources for this request. */
  public final UnmodifiableList sources;

  /** The client request this one is tied to. */
  public final ClientRequest nextClient;

  /** The requested priority. */
  public final int priority;

  static {
    // Values are discarded.
    android.os.Process.myUid();
    android.os.Process.myPid();
  }

  /**
   * Constructor for creating a {@code ClientRequest}.
   *
   * @param versionCode The version code.
   * @param priority The location priority.
   * @param packageName The requesting package name.
   * @param attributionTag The attribution tag.
   * @param tag The tag describing the request.
   * @param accuracyLevel The accuracy level for the requested location.
   * @param sources The sources of the request; must not contain null.
   * @param nextClient The next client.
   */
  public ClientRequest(
      int versionCode,
      int priority,
      String packageName,
      String attributionTag,
      String tag,
      int accuracyLevel,
      List sources,
      ClientRequest nextClient) {
    this.versionCode = versionCode;
    this.priority = priority;
    this.packageName = packageName;
    this.attributionTag = attributionTag;
    this.tag = tag;
    this.accuracyLevel = accuracyLevel;
    // Triggers initialization of the list classes.
    IndexedIterator emptyIterator = UnmodifiableList.EMPTY_ITERATOR;
    UnmodifiableList copy;
    // An UnmodifiableCollection is reused as a list; only a partial view is copied, so a sublist
    // does not keep its larger backing array alive.
    if (sources instanceof UnmodifiableCollection) {
      copy = ((UnmodifiableCollection) sources).asList();
      if (copy.isPartialView()) {
        Object[] elements = copy.toArray();
        int length = elements.length;
        if (length != 0) {
          copy = new ArrayBackedList(elements, length);
        } else {
          copy = ArrayBackedList.EMPTY;
        }
      }
    } else {
      // Other lists are copied into an array snapshot, so later changes to the caller's list do
      // not show here.
      Object[] elements = sources.toArray();
      int length = elements.length;
      for (int i = 0; i < length; i++) {
        if (elements[i] == null) {
          // Null entries are rejected with the failing index, since the copy must not hold null.
          throw new NullPointerException(androidx.activity.n.j("at index ", i));
        }
      }
      // Empty input shares the EMPTY instance instead of allocating.
      if (length != 0) {
        copy = new ArrayBackedList(elements, length);
      } else {
        copy = ArrayBackedList.EMPTY;
      }
    }
    this.sources = copy;
    this.nextClient = nextClient;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof ClientRequest) {
      ClientRequest that = (ClientRequest) o;
      // packageName is compared directly, so it must not be null; the other strings may be.
      if (this.versionCode == that.versionCode
          && this.priority == that.priority
          && this.accuracyLevel == that.accuracyLevel
          && packageName.equals(that.packageName)
          && ObjectUtils.equal(attributionTag, that.attributionTag)
          && ObjectUtils.equal(tag, that.tag)
          && ObjectUtils.equal(nextClient, that.nextClient)
          && sources.equals(that.sources)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Hashes only some of the fields used by equals, so equal requests still hash alike.
    return Arrays.hashCode(new Object[] {versionCode, packageName, attributionTag, tag});
  }

  @Override
  public final String toString() {
    // 18 extra characters leave room for the version, separators and hex hash.
    StringBuilder sb = new StringBuilder(18 + packageName.length()
        + (attributionTag == null ? 0 : attributionTag.length()));
    sb.append(versionCode);
    sb.append("/");
    sb.append(packageName);
    if (attributionTag != null) {
      sb.append("[");
      // An attribution tag starting with the package name is shortened. Example: package "a.b",
      // tag "a.b.x" prints "[.x]".
      if (attributionTag.startsWith(packageName)) {
        sb.append(attributionTag, packageName.length(), attributionTag.length());
      } else {
        sb.append(attributionTag);
      }
      sb.append("]");
    }
    if (tag != null) {
      sb.append("/");
      // Only the tag's hash in hex is printed, not the tag itself.
      sb.append(Integer.toHexString(tag.hashCode()));
    }
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // Field ids 1 to 8 must match the cases in ClientRequestCreator.
    int safeParcelWriteParcelable = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeInt(out, 1, versionCode);
    ParcelWriter.writeInt(out, 2, priority);
    ParcelWriter.writeString(out, 3, packageName, false);
    ParcelWriter.writeString(out, 4, attributionTag, false);
    ParcelWriter.writeInt(out, 5, accuracyLevel);
    ParcelWriter.writeString(out, 6, tag, false);
    ParcelWriter.writeParcelable(out, 7, nextClient, flags, false);
    ParcelWriter.writeTypedList(out, 8, sources, false);
    ParcelWriter.finishObjectHeader(out, safeParcelWriteParcelable);
  }
}
