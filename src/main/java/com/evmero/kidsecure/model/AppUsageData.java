/*
 * Mutable pair of an app name and a double minutes value; both fields are public, so callers may
 * bypass the accessors.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class AppUsageData {

    public String appName;
    public double minutes;

    public String getAppName() {
        return this.appName;
    }

    public double getMinutes() {
        return this.minutes;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMinutes(double minutes) {
        this.minutes = minutes;
    }
}
