package fusedlocation;

import com.google.android.gms.location.LocationAvailability;

import listeners.ListenerHandle;

import location.LocationListenerBase;

/** Notifier for location availability; the listener is only type-checked. */
public final class LocationAvailabilityNotifier implements ListenerHandle.Notifier {

  /**
   * Creates the notifier.
   *
   * @param result The availability, which is not kept.
   */
  public LocationAvailabilityNotifier(LocationAvailability result) {
  }

  @Override
  public final void notifyListener(Object listener) {
    // The cast fails on a listener of the wrong type; nothing is passed on to it.
    LocationListenerBase callback = (LocationListenerBase) listener;
  }

  @Override
  public final void onNotifyListenerFailed() {}
}
