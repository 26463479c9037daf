package fusedlocation;

import location.RemovalListenerStub;

/** Removal callback that releases the registry of its provider. */
public final class RegistryCallback extends RemovalListenerStub {
  /** The provider of the registry. */
  public final RegistryProvider registry;

  /** Creates the registry callback. */
  public RegistryCallback(RegistryProvider registry) {
    this.registry = registry;
  }

  @Override
  public final void onRemoved() {
    // Notifies through the registry so ListenerRemovalNotifier releases it.
    registry.getRegistry().notifyListener(new ListenerRemovalNotifier(this));
  }
}
