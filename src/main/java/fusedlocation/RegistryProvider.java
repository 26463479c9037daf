package fusedlocation;

import listeners.ListenerHandle;

/** Interface for a structure that maintains a registry. */
public interface RegistryProvider {

  /**
   * Adds the listener.
   *
   * @param listener The listener.
   */
  void addListener(ListenerHandle listener);

  /**
   * Gets the underlying registry instance.
   *
   * @return The registry.
   */
  ListenerHandle getRegistry();

  /** Releases the registry. */
  void release();
}
