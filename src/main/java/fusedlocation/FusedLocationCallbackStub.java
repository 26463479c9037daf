/*
 * Decodes incoming binder transactions for the fused-location callback and hands them to the
 * subclass's onResult or onComplete.
 */
package fusedlocation;

import android.os.Parcel;

import stub.BaseBinderStub;

/**
 * Stub for {@link FusedLocationCallback}.
 */
public abstract class FusedLocationCallbackStub extends BaseBinderStub implements FusedLocationCallback {
  /** Creates the stub. */
  public FusedLocationCallbackStub() {
    super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
         {
          // Code 1 carries one typed StatusResult, and the parcel must be fully consumed before
          // onResult runs.
          StatusResult statusResult = (StatusResult) ParcelHelper.readTypedObject(data, StatusResult.CREATOR);
          ParcelHelper.checkFullyRead(data);
          onResult(statusResult);
          break;
        }
      case 2:
         {
          onComplete();
          break;
        }
      // Returning false for unknown codes reports them as not handled by this stub.
      default:
         {
          return false;
        }
    }
    return true;
  }
}
