/*
 * Unpacks a settings transaction and completes the owning SettingsCallback's task, with the
 * outcome chosen by the received result's status.
 */
package fusedlocation;

import android.os.Parcel;

import location.SettingsResponse;
import location.SettingsResult;

import stub.BaseBinderStub;

import taskutil.TaskResults;

/**
 * Stub for {@link SettingsCallback}.
 */
public abstract class SettingsCallbackStub extends BaseBinderStub {
  /** Creates the stub. */
  public SettingsCallbackStub() {
    super("com.google.android.gms.location.internal.ISettingsCallbacks", 2);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
         {
          // The parcel must hold exactly one typed SettingsResult, and checkFullyRead rejects
          // trailing data.
          SettingsResult result = (SettingsResult) ParcelHelper.readTypedObject(data, SettingsResult.CREATOR);
          ParcelHelper.checkFullyRead(data);

          SettingsCallback callback = (SettingsCallback) this;
          // The task gets a freshly built SettingsResponse. Only the status is taken from the
          // received result.
          TaskResults.completeTask(result.status, new SettingsResponse(),
              callback.completionSource);
          break;
        }
      default:
         {
          return false;
        }
    }
    return true;
  }
}
