/*
 * Wraps a Status as a safe-parcelable Result, writing it as field 1, which StatusResultCreator
 * reads back.
 */
package fusedlocation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A Status wrapped as a parcelable result.
 */
public final class StatusResult extends AbstractSafeParcelable implements Result {
  public static final Parcelable.Creator<StatusResult> CREATOR;

  /** The status returned by the operation. */
  public final Status status;

  static {
    // Builds a throwaway success instance during class initialization, before CREATOR is assigned.
    new StatusResult(Status.RESULT_SUCCESS);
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
    // The header call returns a position that finishObjectHeader needs to fill in the written
    // length.
    int safeParcelWriteParcelable = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeParcelable(dest, 1, status, flags, false);
    SafeParcelWriter.finishObjectHeader(dest, safeParcelWriteParcelable);
  }
}
