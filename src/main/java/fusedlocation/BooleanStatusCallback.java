package fusedlocation;

import taskutil.TaskResults;

import tasks.ResultSource;

/**
 * The implementation of an api callback which returns a boolean value.
 */
public final class BooleanStatusCallback extends FusedLocationCallbackStub {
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
  public BooleanStatusCallback(Boolean value, ResultSource completionSource) {
    this.value = value;
    this.completionSource = completionSource;
  }

  @Override
  public final void onResult(StatusResult statusResult) {
    // Completes with value on success; the status decides whether the task succeeds or fails.
    TaskResults.completeTask(statusResult.status, value, completionSource);
  }


  @Override
  public final void onComplete() {}
}
