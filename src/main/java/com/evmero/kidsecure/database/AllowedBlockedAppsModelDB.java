/*
 * Holds one row of the allowedblockedapps table: an app identified by package name, linked to a
 * kid id, with integer status fields and text dates. It also holds on-screen state that has no
 * column in the table. The class owns the table's CREATE statement and column-name constants, so
 * code that reads or writes rows can stay in step with the schema. It is Serializable so it can be
 * passed whole, and Comparable so lists can be sorted by app name. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.evmero.kidsecure.database;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AllowedBlockedAppsModelDB implements Serializable, Comparable<AllowedBlockedAppsModelDB> {

    public static final String TABLE_ALLLOWED_BLOCKED_APPS = "allowedblockedapps";
    /**
     * With IF NOT EXISTS, this statement does nothing on a device where the table already exists.
     * Editing the columns here therefore leaves existing tables unchanged.
     */
    public static final String CREATE_ALLOWED_BLOCKED_APPS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_ALLLOWED_BLOCKED_APPS + "(id INTEGER PRIMARY KEY AUTOINCREMENT,appmanagementid INTEGER,status INTEGER,appikpid INTEGER,kidid INTEGER,timebasedstatus INTEGER,locationbasedstatus INTEGER,createddate TEXT,updateddate TEXT,packagename TEXT,appname TEXT,appimageurl TEXT)";
    public static final String ID = "id";
    public static final String APPMANAGEMENTID = "appmanagementid";
    public static final String STATUS = "status";
    public static final String APPIKPID = "appikpid";
    public static final String KIDID = "kidid";
    public static final String TIMEBASEDSTATUS = "timebasedstatus";
    public static final String LOCATIONBASEDSTATUS = "locationbasedstatus";
    public static final String CREATEDDATE = "createddate";
    public static final String UPDATEDDATE = "updateddate";
    public static final String PACKAGENAME = "packagename";
    public static final String APPNAME = "appname";
    public static final String APPIMAGEURL = "appimageurl";

    /**
     * These fields mirror the table columns one for one. The status fields are plain ints, and no
     * range is checked here.
     */
    public int id;
    public int appmanagementid;
    public int status;
    public int appikpid;
    public int kidid;
    public int timebasedstatus;
    public int locationbasedstatus;
    public String createddate;
    public String updateddate;
    public String packagename;
    public String appname;
    public String appimageurl;
    /**
     * This field is transient, so Java serialization skips it and a deserialized copy has it null
     * until setAppimagedrawable is called again.
     */
    public transient Drawable appimagedrawable;
    /**
     * These four flags have no column in the table. They are not transient, so they are kept when
     * the object is serialized.
     */
    public boolean showCheckbox;
    public boolean isSelectedCheckbox;
    public boolean isblokedtoallowed;
    public boolean isallowtoblockedtemp;

    /**
     * isIsblokedtoallowed and isblokedtoallowedtemp both return isblokedtoallowed, and
     * setIsblokedtoallowed and setIsblokedtoallowedtemp both write it, so either pair sees the
     * other's changes.
     */
    public boolean isIsblokedtoallowed() {
        return isblokedtoallowed;
    }

    public boolean isIsallowtoblockedtemp() {
        return isallowtoblockedtemp;
    }

    public void setIsallowtoblockedtemp(boolean isallowtoblockedtemp) {
        this.isallowtoblockedtemp = isallowtoblockedtemp;
    }

    public void setIsblokedtoallowed(boolean isblokedtoallowed) {
        this.isblokedtoallowed = isblokedtoallowed;
    }

    public Drawable getAppimagedrawable() {
        return appimagedrawable;
    }

    public void setAppimagedrawable(Drawable appimagedrawable) {
        this.appimagedrawable = appimagedrawable;
    }

    public boolean isSelectedCheckbox() {
        return isSelectedCheckbox;
    }

    public void setSelectedCheckbox(boolean selectedCheckbox) {
        isSelectedCheckbox = selectedCheckbox;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public boolean isblokedtoallowedtemp() {
        return isblokedtoallowed;
    }

    public void setIsblokedtoallowedtemp(boolean isblokedtoallowed) {
        this.isblokedtoallowed = isblokedtoallowed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppmanagementid() {
        return appmanagementid;
    }

    public void setAppmanagementid(int appmanagementid) {
        this.appmanagementid = appmanagementid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAppikpid() {
        return appikpid;
    }

    public void setAppikpid(int appikpid) {
        this.appikpid = appikpid;
    }

    public int getKidid() {
        return kidid;
    }

    public void setKidid(int kidid) {
        this.kidid = kidid;
    }

    public int getTimebasedstatus() {
        return timebasedstatus;
    }

    public void setTimebasedstatus(int timebasedstatus) {
        this.timebasedstatus = timebasedstatus;
    }

    public int getLocationbasedstatus() {
        return locationbasedstatus;
    }

    public void setLocationbasedstatus(int locationbasedstatus) {
        this.locationbasedstatus = locationbasedstatus;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }

    public String getUpdateddate() {
        return updateddate;
    }

    public void setUpdateddate(String updateddate) {
        this.updateddate = updateddate;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppimageurl() {
        return appimageurl;
    }

    public void setAppimageurl(String appimageurl) {
        this.appimageurl = appimageurl;
    }

    @Override
    public int compareTo(AllowedBlockedAppsModelDB allowedBlockedAppsModelDB) {
        // Names are ordered with String.compareTo, which compares UTF-16 code units and is
        // case-sensitive. For example, "Maps" sorts before "maps" because 'M' is 77 and 'm' is
        // 109. If either name is null the result is 0, so that pair counts as equal. A null
        // argument throws NullPointerException on getAppname.
        if (getAppname() != null && allowedBlockedAppsModelDB.getAppname() != null)
            return getAppname().compareTo(allowedBlockedAppsModelDB.getAppname());

        return 0;
    }
}
