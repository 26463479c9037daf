/*
 * Plain holder for three public Strings that can be read directly or through getters and setters
 * that do no checks. repeatdays is a single String rather than a collection.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class GeofenceModel {

    public String address;
    public String locationTitle;
    public String repeatdays;

    public String getAddress() {
        return address;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public String getRepeatdays() {
        return repeatdays;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public void setRepeatdays(String repeatdays) {
        this.repeatdays = repeatdays;
    }
}
