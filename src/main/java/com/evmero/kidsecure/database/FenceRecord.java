package com.evmero.kidsecure.database;

import com.evmero.kidsecure.model.getKidFenceResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One row of setgeofenseapps as DatabaseHelper.getGeofenceApps reads it, with the stored
 * multiCoordinates JSON parsed into coordinateList. Serializable so it can travel as an intent
 * extra.
 */
public final class FenceRecord implements Serializable {
    public int fenceId;
    public String latitudeDegree;
    public String longitudeDegree;
    public String fenceName;
    public String radius;
    public String fenceType;
    public String multiCoordinates;
    public String notificationStatus;
    public List<getKidFenceResponse.FenceData.MultiCoordinates> coordinateList;
}
