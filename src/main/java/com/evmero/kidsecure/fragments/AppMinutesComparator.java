/*
 * Orders AppUsageData by stored minute value, largest first; both values are cast to int before
 * comparing, and equal values tie.
 */
package com.evmero.kidsecure.fragments;

import com.evmero.kidsecure.model.AppUsageData;

import java.util.Comparator;

public class AppMinutesComparator implements Comparator<AppUsageData> {
    @Override
    public int compare(AppUsageData obj1, AppUsageData obj2) {
        // Sort in descending order based on minutes
        return Integer.compare((int) obj2.getMinutes(), (int) obj1.getMinutes());
    }
}
