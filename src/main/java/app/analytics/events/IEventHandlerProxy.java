/*
 * Binder interface that receives a timestamped event with a bundle and two strings, and reports a
 * version.
 */
package app.analytics.events;

import android.os.Bundle;
import android.os.IInterface;

public interface IEventHandlerProxy extends IInterface {
    void onEvent(long timestamp, Bundle bundle, String first, String second);

    int getVersion();
}
