package fusedlocation;

import listeners.ListenerHandle;

import location.LocationListenerBase;

/** Notifier to dispatch listener removal. */
public final class ListenerRemovalNotifier implements ListenerHandle.Notifier {
  /** The owner whose registry is released. */
  public final RegistryCallback owner;

  /**
   * Creates the notifier.
   *
   * @param owner The owner of the registry.
   */
  public ListenerRemovalNotifier(RegistryCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void notifyListener(Object listener) {
    // The listener is only type-checked.
    LocationListenerBase callback = (LocationListenerBase) listener;
    // Releases the owner's registry once for each listener notified.
    owner.registry.release();
  }

  @Override
  public final void onNotifyListenerFailed() {}
}
