package fusedlocation;

import com.google.android.gms.location.LocationResult;

import listeners.ListenerHandle;

import location.LocationListenerBase;

/** Notifier to dispatch location results. */
public final class LocationResultNotifier implements ListenerHandle.Notifier {
  /** The result for notification listeners. */
  public final LocationResult result;

  /**
   * Creates the notifier.
   *
   * @param result The result for listeners.
   */
  public LocationResultNotifier(LocationResult result) {
    this.result = result;
  }

  @Override
  public final void notifyListener(Object listener) {
    ((LocationListenerBase) listener).onLocationResult(result);
  }

  @Override
  public final void onNotifyListenerFailed() {}
}
