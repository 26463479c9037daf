package fusedlocation;

import tasks.ResultSource;

/**
 * A task callback for the location settings request.
 */
public final class SettingsCallback extends SettingsCallbackStub {
  /** The completion source. */
  public final ResultSource completionSource;

  /**
   * Creates the callback.
   *
   * @param completionSource The completion source.
   */
  public SettingsCallback(ResultSource completionSource) {
    // Completed by SettingsCallbackStub when the settings result arrives.
    this.completionSource = completionSource;
  }

}
