package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import api.StatusHolder;

import com.google.android.gms.common.api.Status;

import parcel.ParcelableBase;

import writer.ParcelWriter;

/**
 * A Status wrapped as a parcelable result.
 */
public final class StatusResult extends ParcelableBase implements StatusHolder {
  /**
   * Assigned in the static block below, after the StatusResult instance built there.
   */
  public static final Parcelable.Creator<StatusResult> CREATOR;

  /** The status returned by the operation. */
  public final Status status;

  static {
    // The instance built here is not kept.
    new StatusResult(Status.r);
    CREATOR = new StatusResultCreator();
  }

  /**
   * Creates the result.
   *
   * @param status The status.
   */
  public StatusResult(Status status) {
    this.status = status;
  }

  @Override
  public final Status getStatus() {
    return status;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field 1 holds the status; StatusResultCreator reads the same id back.
    int safeParcelWriteParcelable = ParcelWriter.beginObjectHeader(dest, 20293);
    ParcelWriter.writeParcelable(dest, 1, status, flags, false);
    ParcelWriter.finishObjectHeader(dest, safeParcelWriteParcelable);
  }
}
