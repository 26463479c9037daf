package fusedlocation;

import listeners.StatusCallbackBase;

import tasks.ResultSource;

/**
 * The implementation of an api callback which returns a boolean value.
 */
public final class BooleanResultCallback extends StatusCallbackBase {
  /** The value to set for the completion source. */
  public final Object value;

  /** The completion source to set the result on. */
  public final ResultSource completionSource;

  /**
   * Creates the callback.
   *
   * @param value The value to provide.
   * @param completionSource The completion source.
   */
  public BooleanResultCallback(Boolean value, ResultSource completionSource) {
    // The value handed to the completion source when the call succeeds.
    this.value = value;
    this.completionSource = completionSource;
  }
}
