package fusedlocation;

import android.os.IInterface;

/**
 * Callback interface for asynchronous fused location operations.
 */
public interface FusedLocationCallback extends IInterface {

  /** Called when the operation is done. */
  void onComplete();

  /**
   * Called with the result of the operation.
   *
   * @param statusResult The operation status.
   */
  void onResult(StatusResult statusResult);
}
