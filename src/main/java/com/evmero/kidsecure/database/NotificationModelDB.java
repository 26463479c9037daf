/*
 * Describes one row of the notifications table: title, body, type, a value with its value type,
 * kid and parent ids, timestamps, device details such as battery, model, network, OS and app
 * version, and a read flag. The column constants are used both to build the CREATE statement and
 * to name columns elsewhere, so one name change applies to both. The fields mirror every column
 * except id. The accessors store and return values exactly as given, with no checks. Unlike the
 * other row classes, this one is not Serializable.
 */
package com.evmero.kidsecure.database;

import androidx.annotation.Keep;

@Keep
public class NotificationModelDB {

    public static final String TABLE_NOTIFICATIONS = "notifications";

    /**
     * COLUMN_ID is the auto-increment key, and no field holds it, so a row's database id is not
     * kept on this object.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NOTIFICATION_ID = "notification_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_BODY = "body";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_KID_ID = "kid_id";
    public static final String COLUMN_PARENT_ID = "parent_id";
    public static final String COLUMN_CREATED_DATE = "created_date";
    public static final String COLUMN_UPDATED_DATE = "updated_date";
    public static final String COLUMN_KID_NAME = "kid_name";
    public static final String COLUMN_KID_IMAGE = "kid_image";
    public static final String COLUMN_BATTERY_STATUS = "battery_status";
    public static final String COLUMN_MODEL = "model";
    public static final String COLUMN_NETWORK = "network";
    public static final String COLUMN_OS = "os";
    public static final String COLUMN_APP_VERSION = "app_version";
    public static final String COLUMN_READ_FLAG = "read_flag";
    public static final String COLUMN_VALUE_TYPE = "value_type";


    /**
     * CREATE TABLE IF NOT EXISTS leaves an existing notifications table untouched. Adding or
     * renaming a column constant changes only new installs' schema, not tables already on a
     * device.
     */
    public static final String NOTIFICAION_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFICATIONS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NOTIFICATION_ID + " INTEGER," + COLUMN_TITLE + " TEXT," + COLUMN_BODY + " TEXT," + COLUMN_TYPE + " TEXT," + COLUMN_DESCRIPTION + " TEXT," + COLUMN_VALUE + " TEXT," + COLUMN_KID_ID + " INTEGER," + COLUMN_PARENT_ID + " INTEGER," + COLUMN_CREATED_DATE + " INTEGER," + COLUMN_UPDATED_DATE + " INTEGER," + COLUMN_KID_NAME + " TEXT," + COLUMN_KID_IMAGE + " TEXT," + COLUMN_BATTERY_STATUS + " TEXT," + COLUMN_MODEL + " TEXT," + COLUMN_NETWORK + " TEXT," + COLUMN_OS + " TEXT," + COLUMN_APP_VERSION + " TEXT," + COLUMN_READ_FLAG + " TEXT," + COLUMN_VALUE_TYPE + " TEXT)";
    public int notificationId;
    public String title;
    public String body;
    public String type;
    public String description;
    public String value;
    /**
     * kidId and parentId are ints stored in INTEGER columns, and 0 is their value when never set.
     */
    public int kidId;
    public int parentId;
    /**
     * createdDate and updatedDate are longs because their columns are INTEGER. The unit of the
     * stored number is not fixed by this class.
     */
    public long createdDate;
    public long updatedDate;
    /**
     * kidName and kidImage are copied into each notification row beside kid_id, so they stay as
     * written even if the kid's details change elsewhere.
     */
    public String kidName;
    public String kidImage;
    public String batteryStatus;
    public String model;
    public String network;
    public String os;
    public String appVersion;
    /**
     * readFlag is a String because its column is TEXT. Any string, including null, is stored as
     * given, since no allowed values are checked here.
     */
    public String readFlag;
    public String valueType;


    /**
     * valueType travels with value; both are TEXT, and this class does not interpret either one.
     */
    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getKidImage() {
        return kidImage;
    }

    public void setKidImage(String kidImage) {
        this.kidImage = kidImage;
    }

    public String getKidName() {
        return kidName;
    }

    public void setKidName(String kidName) {
        this.kidName = kidName;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getKidId() {
        return kidId;
    }

    public void setKidId(int kidId) {
        this.kidId = kidId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * The dates are set and returned as raw longs, with no conversion or time-zone handling.
     */
    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
