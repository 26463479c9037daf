/*
 * Binder interface for a caller that receives one Bundle per onBundle callback.
 */
package app.analytics.events;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleListener extends IInterface {
	void onBundle(Bundle bundle);
}
