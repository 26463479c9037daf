/*
 * Holds two doubles, aLat and aLong, and two ArrayLists of FencePoints. An instance can therefore
 * be a single point or a container of further FencePoints, nested to any depth.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class FencePoints {
    /**
     * Primitive doubles default to 0.0, so an unset point cannot be told apart from one set to 0
     * and 0.
     */
    private double aLat;
    private double aLong;
    /**
     * Both lists are null until set, and the setters keep the caller's list itself, so later
     * changes to that list show through the getters.
     */
    private ArrayList<FencePoints> staticFencesList;
    private ArrayList<FencePoints> staticFencePointsList;

    public FencePoints() {
    }

    public ArrayList<FencePoints> getStaticFencePointsList() {
        return staticFencePointsList;
    }

    public ArrayList<FencePoints> getStaticFencesList() {
        return staticFencesList;
    }

    public double getaLat() {
        return aLat;
    }

    public double getaLong() {
        return aLong;
    }

    public void setStaticFencePointsList(ArrayList<FencePoints> staticFencePointsList) {
        this.staticFencePointsList = staticFencePointsList;
    }

    public void setStaticFencesList(ArrayList<FencePoints> staticFencesList) {
        this.staticFencesList = staticFencesList;
    }

    public void setaLat(double aLat) {
        this.aLat = aLat;
    }

    public void setaLong(double aLong) {
        this.aLong = aLong;
    }
}
