package fusedlocation;

import tasks.ResultSource;

public final class LocationStatusTaskCallback extends LocationStatusCallbackStub {
  /** The task source. */
  public final ResultSource taskSource;

  /**
   * Creates the callback.
   *
   * @param taskSource The task source.
   */
  public LocationStatusTaskCallback(ResultSource taskSource) {
    // Completed by LocationStatusCallbackStub when a status and location arrive.
    this.taskSource = taskSource;
  }
}
