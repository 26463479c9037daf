package fusedlocation;

import android.location.Location;
import android.os.RemoteException;

import base.Checks;

import com.google.android.gms.location.LocationResult;

import listeners.ListenerHandle;

import location.LocationListenerBase;

import tasks.ResultSource;

/**
 * One-shot callback for a current-location request: delivers one location, then unregisters
 * itself.
 */
public final class CurrentLocationCallback extends LocationListenerBase {
  /** The client to remove this callback from. */
  public final LocationClientImpl client;

  /** The completion source receiving the location. */
  public final ResultSource completionSource;

  /**
   * Creates a callback.
   *
   * @param client The client.
   * @param completionSource The completion source.
   */
  public CurrentLocationCallback(LocationClientImpl client, ResultSource completionSource) {
    this.client = client;
    this.completionSource = completionSource;
  }

  @Override
  public final void onLocationResult(LocationResult result) {
    Location referenceLocation = null;
    // The newest location is the last in the list; an empty result delivers null.
    if (result.m.size() != 0) {
      referenceLocation = (Location) result.m.get(result.m.size() - 1);
    }

    // The result is set before unregistering, so a failed removal cannot hold back delivery.
    completionSource.setResult(referenceLocation);

    try {
      Checks.checkNotEmpty("Listener type must not be empty", "GetCurrentLocation");
      // The key must use the same "GetCurrentLocation" type the listener was registered under, or
      // nothing is removed.
      client.removeLocationUpdates(
          new ListenerHandle.Key<>(this, "GetCurrentLocation"), false, new ResultSource<>());
    } catch (RemoteException ignored) {
      // Failure to unregister is ignored.
    }
  }
}
