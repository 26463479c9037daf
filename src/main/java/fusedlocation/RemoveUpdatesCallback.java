package fusedlocation;

import location.RemovalListener;

import taskutil.TaskResults;

import tasks.ResultSource;

/**
 * The callback for a removal of updates.
 */
public final class RemoveUpdatesCallback extends FusedLocationCallbackStub {
  /** The completion source to set the result on. */
  public final ResultSource completionSource;

  /** The listener to notify when the operation completes. */
  public final RemovalListener listenerRemover;

  /**
   * Creates the callback.
   *
   * @param completionSource The completion source.
   * @param listenerRemover The removal notifier.
   */
  public RemoveUpdatesCallback(ResultSource completionSource, RegistryCallback listenerRemover) {
    this.completionSource = completionSource;
    this.listenerRemover = listenerRemover;
  }

  @Override
  public final void onResult(StatusResult statusResult) {
    // Removal carries no value, so the task completes with null.
    TaskResults.completeTask(statusResult.status, null, completionSource);
  }


  @Override
  public final void onComplete() {
    // Tells the registry owner the removal is done so it can release the registry.
    listenerRemover.onRemoved();
  }
}
