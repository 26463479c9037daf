/*
 * Comparator for sorting lists of UsageStats. Any element that is not a UsageStats makes compare
 * throw ClassCastException.
 */
package com.evmero.kidsecure.fragments;

import android.app.usage.UsageStats;

import java.util.Comparator;

// Orders usage stats by foreground time, longest first.
public final class UsageTimeComparator implements Comparator<Object> {
    public UsageTimeComparator() {
    }

    public int compare(Object first, Object second) {
        UsageStats firstStats = (UsageStats) first;
        UsageStats secondStats = (UsageStats) second;
        // The arguments are swapped so larger totals sort earlier, and Long.compare avoids the
        // overflow that subtracting longs could cause. Example: for totals (100, 300),
        // Long.compare(300, 100) is positive, so 100 sorts after 300.
        return Long.compare(secondStats.getTotalTimeInForeground(), firstStats.getTotalTimeInForeground());
    }
}
