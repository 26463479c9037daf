package fusedlocation;

import android.os.IBinder;

import proxy.BaseBinderProxy;

/**
 * A proxy for remote {@link FusedLocationCallback} binders.
 */
public final class FusedLocationCallbackProxy extends BaseBinderProxy implements FusedLocationCallback {
  /** Wraps the remote binder. */
  public FusedLocationCallbackProxy(IBinder binder) {
    // The descriptor must match the remote interface name exactly, or transactions are refused.
    super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 1);
  }
}
