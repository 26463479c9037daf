/*
 * Holds one fence entry: a Google Maps Polygon plus twelve String fields, among them an id, the
 * fence coordinates and a center point. Each field goes in and out through a plain setter and
 * getter. Nothing is parsed or checked here, so coordinate text stays text until a caller converts
 * it.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.android.gms.maps.model.Polygon;

@Keep
public class FenceData implements Serializable {
    /**
     * The class is Serializable, but polygon's type Polygon is not shown to be. Java serialization
     * fails at runtime if Polygon is not Serializable and the field is non-null.
     */
    private Polygon polygon;
    private String id;
    /**
     * fenceLatlng and centerPoint are Strings, so numeric use needs parsing first, for example
     * with Double.parseDouble, which throws NumberFormatException on malformed text.
     */
    private String fenceLatlng;
    private String airportName;
    private String centerPoint;
    /**
     * gates, admirals, entrances and terminals each have a matching name field further down. Each
     * of the two is an independent String, and nothing keeps a value and its name in step.
     */
    private String gates;
    private String admirals;
    private String entrances;
    private String terminals;
    private String nameEntrances;
    private String nameAdmirals;
    private String nameTerminals;
    private String nameGate;

    /**
     * Only the no-argument constructor exists, so polygon and every String start null until their
     * setters run.
     */
    public FenceData() {
    }

    public String getAdmirals() {
        return admirals;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCenterPoint() {
        return centerPoint;
    }

    public String getEntrances() {
        return entrances;
    }

    public String getFenceLatlng() {
        return fenceLatlng;
    }

    public String getGates() {
        return gates;
    }

    public String getId() {
        return id;
    }

    public String getNameAdmirals() {
        return nameAdmirals;
    }

    public String getNameEntrances() {
        return nameEntrances;
    }

    public String getNameGate() {
        return nameGate;
    }

    public String getNameTerminals() {
        return nameTerminals;
    }

    /**
     * Returns the stored Polygon reference, so calls made through it act on the same object that
     * was passed to setPolygon.
     */
    public Polygon getPolygon() {
        return polygon;
    }

    public String getTerminals() {
        return terminals;
    }

    public void setAdmirals(String admirals) {
        this.admirals = admirals;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setCenterPoint(String centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setEntrances(String entrances) {
        this.entrances = entrances;
    }

    public void setFenceLatlng(String fenceLatlng) {
        this.fenceLatlng = fenceLatlng;
    }

    public void setGates(String gates) {
        this.gates = gates;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameAdmirals(String nameAdmirals) {
        this.nameAdmirals = nameAdmirals;
    }

    public void setNameEntrances(String nameEntrances) {
        this.nameEntrances = nameEntrances;
    }

    public void setNameGate(String nameGate) {
        this.nameGate = nameGate;
    }

    public void setNameTerminals(String nameTerminals) {
        this.nameTerminals = nameTerminals;
    }

    public void setPolygon(Polygon polygon) {
        this.polygon = polygon;
    }

    public void setTerminals(String terminals) {
        this.terminals = terminals;
    }
}
