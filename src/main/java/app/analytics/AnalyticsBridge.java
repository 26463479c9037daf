/*
 * Contract for logging named events with Bundle arguments per tracker id, and for adding and
 * removing trackers.
 */
package app.analytics;

import android.os.Bundle;

public interface AnalyticsBridge {
    void logEvent(String trackerId, String name, Bundle args);

    k7.b_2 createTracker(String id, n7.b_2 trackerConfig);

    void removeTracker(String trackerId);

    interface Callback {
    }
}
