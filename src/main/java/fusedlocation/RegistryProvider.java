package fusedlocation;

import com.google.android.gms.common.api.internal.ListenerHolder;

/** Interface for a structure that maintains a registry. */
public interface RegistryProvider {

  /**
   * Adds the listener.
   *
   * @param listener The listener.
   */
  void addListener(ListenerHolder listener);

  /**
   * Gets the underlying registry instance.
   *
   * @return The registry.
   */
  ListenerHolder getRegistry();

  /** Releases the registry. */
  void release();
}
