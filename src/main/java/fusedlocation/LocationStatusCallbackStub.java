/*
 * Unpacks a status-and-location transaction from the binder and completes the subclass's task with
 * the location, letting TaskResults decide between success and failure from the status.
 */
package fusedlocation;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import stub.BaseBinderStub;

import taskutil.TaskResults;

/**
 * Stub for location status callbacks.
 */
public abstract class LocationStatusCallbackStub extends BaseBinderStub {
  /** Creates the stub. */
  public LocationStatusCallbackStub() {
    super("com.google.android.gms.location.internal.ILocationStatusCallback", 2);
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
         {
          Status status = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
          // The status is read before the location, and this order must match the order in which
          // the sender wrote them.
          Location result = (Location) ParcelHelper.readTypedObject(data, Location.CREATOR);
          ParcelHelper.checkFullyRead(data);
          // The stub casts itself, so it works only for LocationStatusTaskCallback instances.
          TaskResults.completeTask(status, result,
             ((LocationStatusTaskCallback) this).taskSource);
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
