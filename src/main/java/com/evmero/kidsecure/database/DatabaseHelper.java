/*
 * Keeps the child-device rule data in a local SQLite database: which apps are allowed or blocked,
 * time-based limits and time slots for each app, location-based app rules, timetables, geofences,
 * notifications and daily reports. Writers build ContentValues and mostly insert or update in
 * place, using recordExists to choose between the two. Readers walk a cursor into model objects.
 * Some readers also publish their results to AppCacheHolder.instance, and getAllowedBlockedApps
 * also saves them to a PreferenceStore. Tables come from onCreate, and onUpgrade re-runs it, so
 * every CREATE must stay idempotent.
 */
package com.evmero.kidsecure.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;
import com.evmero.kidsecure.model.GetNotificationResponseModel;
import com.evmero.kidsecure.model.KidAppsInfo;
import com.evmero.kidsecure.model.getKidFenceResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;
import app.util.AppCacheHolder;
import app.util.PreferenceStore;

/**
 * SQLiteOpenHelper subclass that owns the schema for the database named by DATABASE at VERSION.
 * Most methods open the database through getWritableDatabase or getReadableDatabase for each call,
 * and many close it again before returning.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Called by SQLiteOpenHelper when the database file has no schema yet, and called again from
     * onUpgrade. Each statement reuses the single query variable, so the statements run in order,
     * one table at a time.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        String query="";

        //Allapps Table
        query="CREATE TABLE IF NOT EXISTS allallowedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "packagename TEXT," +
                "isallowed INTEGER)";
        // Every CREATE in this method uses IF NOT EXISTS, so a second run from onUpgrade leaves
        // existing tables and their rows untouched instead of failing.
        db.execSQL(query);

        //Blocked App Table
        query="CREATE TABLE IF NOT EXISTS blockedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "appmanagementid INTEGER," +
                "status INTEGER," +
                "appikpid INTEGER," +
                "kidid INTEGER," +
                "createddate TEXT," +
                "updateddate TEXT," +
                "packagename TEXT," +
                "appname TEXT," +
                "appimageurl TEXT)";
        // Column names here must match the string keys used by the writers and readers below,
        // letter for letter; a mismatch makes getColumnIndex return -1.
        db.execSQL(query);

        //Allowed App Table
        query="CREATE TABLE IF NOT EXISTS allowedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "appmanagementid INTEGER," +
                "appikpid INTEGER," +
                "kidid INTEGER," +
                "createddate TEXT," +
                "updateddate TEXT," +
                "packagename TEXT," +
                "appname TEXT," +
                "appimageurl TEXT,"+
                "timebasedstatus INTEGER,"+
                "locationbasedstatus INTEGER)";
        // Like allowedblockedapps, this table carries timebasedstatus and locationbasedstatus next
        // to the usual app identity columns.
        db.execSQL(query);

        //Time Based Allowed App Table
        query="CREATE TABLE IF NOT EXISTS timebasedallowedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "restrictedtimigid INTEGER," +
                "appmanagementid INTEGER," +
                "repeatonoff TEXT," +
                "days TEXT," +
                "kidid INTEGER," +
                "parentid INTEGER," +
                "updateddate TEXT," +
                "createddate TEXT," +
                "dailylimit TEXT," +
                "appmanagementids INTEGER," +
                "appname TEXT," +
                "appimageurl TEXT," +
                "packagename TEXT," +
                "starttime TEXT," +
                "endtime TEXT)";
        // insertOrUpdateTimeBasedAllowedApp keeps one row per packagename here, updating the
        // existing row instead of adding another.
        db.execSQL(query);

        //Time Based Time Slots Allowed App Table
        query="CREATE TABLE IF NOT EXISTS timeslotsallowedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "timeslotid INTEGER," +
                "restrictedtimigid INTEGER," +
                "createddate TEXT," +
                "updateddate TEXT," +
                "starttime TEXT," +
                "endtime TEXT," +
                "packagename TEXT)";
        // Holds any number of rows per package, one per start/end slot. insertDynamicTimeSlots
        // stores a daily-limit string in restrictedtimigid; under SQLite's INTEGER affinity,
        // numeric text is stored as an integer and other text is kept as text.
        db.execSQL(query);

        //Location Based Allowed Apps
        query="CREATE TABLE IF NOT EXISTS locationbasedallowedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "kidfenceid INTEGER," +
                "fenceid TEXT," +
                "kidid INTEGER," +
                "appmanagementid INTEGER," +
                "createddate TEXT," +
                "updateddate TEXT," +
                "appmanagementids INTEGER," +
                "appname TEXT," +
                "appimageurl TEXT," +
                "packagename TEXT)";
        db.execSQL(query);

        //allowedblockedapps
        query="CREATE TABLE IF NOT EXISTS allowedblockedapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "appmanagementid INTEGER," +
                "status INTEGER," +
                "appikpid INTEGER," +
                "kidid INTEGER," +
                "timebasedstatus INTEGER," +
                "locationbasedstatus INTEGER," +
                "createddate TEXT," +
                "updateddate TEXT," +
                "packagename TEXT," +
                "appname TEXT," +
                "appimageurl TEXT)";
        // getAllowedBlockedApps treats status 1 as allowed and any other value as blocked.
        // insertBlockedApps writes 1 or 0 from the model's boolean.
        db.execSQL(query);

        //Daily Report
        query="CREATE TABLE IF NOT EXISTS dailyreport"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "reportdata TEXT)";
        // Each row holds one report as a single text value, returned as-is by getDailyReports.
        db.execSQL(query);

        //TimeTable Apps
        query="CREATE TABLE IF NOT EXISTS timetableapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "timetableid INTEGER," +
                "description TEXT," +
                "everydaystatus TEXT," +
                "starttime TEXT," +
                "endtime TEXT,"+
                "days TEXT)";
        // insertOrUpdateTimetableApp keeps one row per timetableid.
        db.execSQL(query);

        //GeofenseApps
        query="CREATE TABLE IF NOT EXISTS setgeofenseapps"+
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fence_id INTEGER," +
                "latitude_degree TEXT," +
                "longitude_degree TEXT," +
                "fence_name TEXT," +
                "raduis TEXT," +
                "fence_type TEXT," +
                "multiCoordinates TEXT," +
                "inoutStatus TEXT," +
                "notificationStatus TEXT)";
        // multiCoordinates holds a JSON array that getGeofenceApps parses with Gson. The column
        // name raduis is read back with the same spelling.
        db.execSQL(query);

        //Notification table
        query="CREATE TABLE IF NOT EXISTS notifications " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "notification_id INTEGER," +
                "title TEXT," +
                "body TEXT," +
                "type TEXT," +
                "description TEXT," +
                "value TEXT," +
                "kid_id INTEGER," +
                "parent_id INTEGER," +
                "created_date INTEGER," +
                "updated_date INTEGER," +
                "kid_name TEXT," +
                "kid_image TEXT," +
                "battery_status TEXT," +
                "model TEXT," +
                "network TEXT," +
                "os TEXT," +
                "app_version TEXT," +
                "read_flag TEXT," +
                "value_type TEXT)";
        // created_date and updated_date are read back with getLong. This definition is repeated in
        // onUpgrade, and both copies must stay identical.
        db.execSQL(query);
    }

    /**
     * SQLiteOpenHelper calls this when the stored schema version is lower than VERSION, which is
     * currently 5.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {

        //notification change history
        if (oldversion < 5) {
            // Databases created before version 5 may lack the notifications table, so it is
            // created here before onCreate fills in any other missing tables.
            String CREATE_TABLE_QUERY = "CREATE TABLE IF NOT EXISTS notifications " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "notification_id INTEGER," +
                    "title TEXT," +
                    "body TEXT," +
                    "type TEXT," +
                    "description TEXT," +
                    "value TEXT," +
                    "kid_id INTEGER," +
                    "parent_id INTEGER," +
                    "created_date INTEGER," +
                    "updated_date INTEGER," +
                    "kid_name TEXT," +
                    "kid_image TEXT," +
                    "battery_status TEXT," +
                    "model TEXT," +
                    "network TEXT," +
                    "os TEXT," +
                    "app_version TEXT," +
                    "read_flag TEXT," +
                    "value_type TEXT)";
            db.execSQL(CREATE_TABLE_QUERY);
        }
        // Create any tables that are still missing
        onCreate(db);
    }

    /**
     * Table and column names are concatenated into the SQL, and only the value is bound. For
     * example, ("timetableapps", "timetableid", "7") runs "Select * from timetableapps where
     * timetableid = ?" with "7". The result is true when one or more rows match.
     */
    public final boolean recordExists(String tableName,String fieldName, String data){

        SQLiteDatabase db=this.getWritableDatabase();

        String selectString = "Select * from "+tableName+" where "+fieldName+" = ?";
        Cursor cursor = db.rawQuery(selectString, new String[]{String.valueOf(data)});
        // Only the row count is needed, so the cursor is closed right after counting.
        int nos=cursor.getCount();
        cursor.close();

        if(nos>0){

            return true;
        }else{

            return false;
        }
    }

    /**
     * Removes every row but keeps the table. Because the id columns are AUTOINCREMENT, SQLite
     * keeps counting new ids past the highest id already used instead of restarting. SQL errors
     * are printed and swallowed.
     */
    public final void clearTable(String tableName){
        try {
            SQLiteDatabase db=this.getWritableDatabase();
            db.execSQL("delete from "+tableName);
            db.close();
        }catch (SQLException s){
            s.printStackTrace();
        }
    }

    /**
     * Adds each app to allowedblockedapps unless a row with the same packagename already exists.
     * Existing rows are not updated, so a changed status for a known package is not written here.
     * Each item has its own try, so one failing item does not stop the rest.
     */
    public final void insertBlockedApps(List<? extends KidAppsInfo.Data.BlockedApps> blockedApps) {
        for(KidAppsInfo.Data.BlockedApps ba: blockedApps){
            boolean status = ba.getStatus();
            int result;
            // Converts the model's boolean into the integer the status column expects: true
            // becomes 1, false becomes 0.
            if(status){
                result=1;
            }else{
                result=0;
            }

            try{
                SQLiteDatabase db=this.getWritableDatabase();
                ContentValues values=new ContentValues();
                values.put("appmanagementid", ba.getApp_management_id());
                values.put("status", result);
                values.put("appikpid", ba.getApp_lkp_id());
                values.put("kidid", ba.getKid_id());
                values.put("createddate", "");
                values.put("updateddate", "");
                values.put("packagename", ba.getPackage_name());
                values.put("appname", ba.getApp_name());
                values.put("appimageurl", ba.getApp_image_url());
                // The string "1" goes into an INTEGER column and is stored as the integer 1
                // through SQLite type affinity.
                values.put("timebasedstatus", "1");
                values.put("locationbasedstatus", ba.getLocation_based_status());
                // The duplicate check runs after the values are built; when it finds a match, the
                // prepared values are dropped.
                boolean isrecordexist=recordExists("allowedblockedapps","packagename", ba.getPackage_name());
                if(!isrecordexist) {
                    db.insert("allowedblockedapps", null, values);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Single-item form of insertBlockedApps that takes the status already as an int. It follows
     * the same insert-only-if-new rule keyed on packagename.
     */
    public final void insertAllowedBlockedApp(int appmanagementid, int status, int appikpid, int kidid, String packagename, String appname, String appimageurl,int locationbasedstatus) {
        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("appmanagementid", appmanagementid);
            values.put("status", status);
            values.put("appikpid", appikpid);
            values.put("kidid", kidid);
            values.put("createddate", "");
            values.put("updateddate", "");
            values.put("packagename", packagename);
            values.put("appname", appname);
            values.put("appimageurl", appimageurl);
            values.put("timebasedstatus", "1");
            values.put("locationbasedstatus", locationbasedstatus);
            boolean isrecordexist=recordExists("allowedblockedapps","packagename", packagename);
            if(!isrecordexist) {
                db.insert("allowedblockedapps", null, values);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each element of the raw list must be a Dynamic_Time_Slots_Model; any other element type
     * makes the cast throw. Every slot is inserted with no duplicate check, so calling this twice
     * for one package stores its slots twice. deleteTimeSlotsByPackage removes them.
     */
    public final void insertDynamicTimeSlots(ArrayList arrayList, String packageName, String dailyLimit){
        for(int i=0;i<arrayList.size();i++) {
            SQLiteDatabase db=null;

            try{
                // The database is opened and then closed for each slot rather than once for the
                // whole list.
                db=this.getWritableDatabase();
                ContentValues vals=new ContentValues();
                // The daily limit goes into restrictedtimigid, and timeslotid is fixed at "0", for
                // slots inserted this way.
                vals.put("restrictedtimigid", dailyLimit);
                vals.put("timeslotid", "0");
                vals.put("createddate", "");
                vals.put("updateddate", "");
                vals.put("packagename", packageName);
                vals.put("starttime", ((Dynamic_Time_Slots_Model)arrayList.get(i)).getStart_time());
                vals.put("endtime", ((Dynamic_Time_Slots_Model)arrayList.get(i)).getEnd_time());

                db.insert("timeslotsallowedapps", null, vals);
            }catch (SQLException sq){
                sq.printStackTrace();
            }
            db.close();
        }
    }

    /**
     * Inserts one slot row with its ids as given. There is no existence check, so repeated calls
     * add repeated rows.
     */
    public final void insertTimeSlotAllowedApp(int restrictedtimigid, int timeslotid, String packagename, String starttime, String endtime) {

        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("restrictedtimigid", restrictedtimigid);
            values.put("timeslotid", timeslotid);
            values.put("createddate", "");
            values.put("updateddate", "");
            values.put("packagename", packagename);
            values.put("starttime", starttime);
            values.put("endtime", endtime);
            db.insert("timeslotsallowedapps", null, values);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the timebasedallowedapps rows for one package as SettingRecord objects, filling
     * appManagementId, restrictedTimingId, days, dailyLimit and packageName. The list is created
     * first, so the result is never null: it is empty when nothing matches, and on an exception it
     * holds the rows read before the failure.
     */
    @SuppressLint("Range")
    public final ArrayList<SettingRecord> getTimeBasedAllowedAppsByPackage(String packagename){
        ArrayList<SettingRecord> listTime=null;
        try{
            listTime=new ArrayList<>();
            String selectQuery="SELECT * FROM timebasedallowedapps WHERE packagename=?";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(packagename)});
            // moveToFirst returns false on an empty result, which skips the do-while loop; without
            // this check the loop would read from a cursor with no rows.
            if (cursor.moveToFirst()) {
                do {
                    SettingRecord timebasedAllowed= new SettingRecord();
                    cursor.getInt(cursor.getColumnIndex("id"));
                    timebasedAllowed.appManagementId = cursor.getInt(cursor.getColumnIndex("appmanagementid"));
                    timebasedAllowed.restrictedTimingId = cursor.getInt(cursor.getColumnIndex("restrictedtimigid"));
                    cursor.getString(cursor.getColumnIndex("repeatonoff"));
                    timebasedAllowed.days = cursor.getString(cursor.getColumnIndex("days"));
                    cursor.getInt(cursor.getColumnIndex("kidid"));
                    cursor.getInt(cursor.getColumnIndex("parentid"));
                    cursor.getString(cursor.getColumnIndex("createddate"));
                    cursor.getInt(cursor.getColumnIndex("appmanagementids"));
                    timebasedAllowed.dailyLimit = cursor.getString(cursor.getColumnIndex("dailylimit"));
                    cursor.getString(cursor.getColumnIndex("updateddate"));
                    timebasedAllowed.packageName = cursor.getString(cursor.getColumnIndex("packagename"));
                    cursor.getString(cursor.getColumnIndex("appname"));
                    cursor.getString(cursor.getColumnIndex("appimageurl"));
                    cursor.getString(cursor.getColumnIndex("starttime"));
                    cursor.getString(cursor.getColumnIndex("endtime"));
                    listTime.add(timebasedAllowed);
                }while(cursor.moveToNext());
            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return listTime;
    }

    /**
     * Same mapping as getTimeBasedAllowedAppsByPackage, but over every row, sorted by packagename.
     * Since each row has its own id, DISTINCT over all columns still returns every row.
     */
    @SuppressLint("Range")
    public final ArrayList<SettingRecord> getTimeBasedAllowedApps(){

        ArrayList<SettingRecord> listTime=null;
        try{
            listTime=new ArrayList<SettingRecord>();
            SQLiteDatabase db=this.getWritableDatabase();
            Cursor cursor=db.rawQuery("SELECT DISTINCT * FROM timebasedallowedapps ORDER BY packagename ASC", null);
            if(cursor.moveToFirst()){
                do{
                    SettingRecord timebasedAllowed=new SettingRecord();
                    cursor.getInt(cursor.getColumnIndex("id"));
                    timebasedAllowed.appManagementId = cursor.getInt(cursor.getColumnIndex("appmanagementid"));
                    timebasedAllowed.restrictedTimingId = cursor.getInt(cursor.getColumnIndex("restrictedtimigid"));
                    cursor.getString(cursor.getColumnIndex("repeatonoff"));
                    timebasedAllowed.days = cursor.getString(cursor.getColumnIndex("days"));
                    cursor.getInt(cursor.getColumnIndex("kidid"));
                    cursor.getInt(cursor.getColumnIndex("parentid"));
                    cursor.getString(cursor.getColumnIndex("createddate"));
                    cursor.getInt(cursor.getColumnIndex("appmanagementids"));
                    timebasedAllowed.dailyLimit = cursor.getString(cursor.getColumnIndex("dailylimit"));
                    cursor.getString(cursor.getColumnIndex("updateddate"));
                    timebasedAllowed.packageName = cursor.getString(cursor.getColumnIndex("packagename"));
                    cursor.getString(cursor.getColumnIndex("appname"));
                    cursor.getString(cursor.getColumnIndex("appimageurl"));
                    cursor.getString(cursor.getColumnIndex("starttime"));
                    cursor.getString(cursor.getColumnIndex("endtime"));
                    listTime.add(timebasedAllowed);

                } while(cursor.moveToNext());

            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return listTime;
    }

    /**
     * Upsert keyed on packagename. For example, calling it for package "p" with dailylimit "60"
     * and then "90" leaves one row holding "90". The update rewrites every listed column, so
     * createddate, updateddate, appmanagementids, starttime and endtime are reset to empty strings
     * each time.
     */
    public final void insertOrUpdateTimeBasedAllowedApp(int restrictedtimigid, int appmanagementid, String repeatonoff, String days, int kidid, int parentid, String dailylimit, String packagename, String appname, String appimageurl) {

        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("restrictedtimigid", restrictedtimigid);
            values.put("appmanagementid", appmanagementid);
            values.put("repeatonoff", repeatonoff);
            values.put("days", days);
            values.put("kidid", kidid);
            values.put("parentid", parentid);
            values.put("createddate", "");
            values.put("updateddate", "");
            values.put("packagename", packagename);
            values.put("appname", appname);
            values.put("appimageurl", appimageurl);
            values.put("dailylimit", dailylimit);
            values.put("appmanagementids", "");
            values.put("starttime", "");
            values.put("endtime", "");

            // The existence check opens its own database handle through recordExists before this
            // method inserts or updates.
            boolean isrecordexist=recordExists("timebasedallowedapps","packagename", packagename);
            if(!isrecordexist) {
                db.insert("timebasedallowedapps", null, values);
            } else{
                db.update("timebasedallowedapps", values, "packagename=?", new String[]{String.valueOf(packagename)});
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inserts one location rule only when recordExists reports no match. There is no update path,
     * so when a match is found the stored row stays unchanged.
     */
    public final void insertLocationBasedAllowedApp(int kidfenceid, String fenceid, int kidid, int appmanagementid, String packagename, String appname, String appimageurl) {
        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("kidfenceid", kidfenceid);
            values.put("appmanagementid", appmanagementid);
            values.put("fenceid", fenceid);
            values.put("kidid", kidid);
            values.put("createddate", "");
            values.put("updateddate", "");
            values.put("packagename", packagename);
            values.put("appname", appname);
            values.put("appimageurl", appimageurl);
            values.put("appmanagementids", "");
            boolean isrecordexist=recordExists("locationbasedallowedapps","kidfenceid", packagename);
            if(!isrecordexist) {
                db.insert("locationbasedallowedapps", null, values);
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Changes every row whose kidfenceid matches, not only the first. When no row matches, nothing
     * changes and no error is raised.
     */
    public final void updateLocationBasedFenceId(String wherecause,String columnname){
        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues vals=new ContentValues();
            // Stores the given value in the fenceid column.
            vals.put("fenceid", columnname);
            // Matches rows whose kidfenceid equals the bound where value.
            db.update("locationbasedallowedapps", vals, "kidfenceid=?", new String[]{String.valueOf(wherecause)});
            db.close();
        }catch(SQLException s){
            s.printStackTrace();
        }
    }

    /**
     * Generic setter for one integer column. For example, (0, "allowedblockedapps", "packagename",
     * "com.x", "status") sets status to 0 on every row for that package. The table, column and
     * where-column names are concatenated; only recordId is bound.
     */
    public final void updateIntColumn(int index, String table_name, String wherecause, String recordId, String coloumn_name){
        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues vals=new ContentValues();
            vals.put(coloumn_name, index);
            db.update(table_name, vals, wherecause + "=?", new String[]{String.valueOf(recordId)});
            db.close();
        }catch(SQLException s){
            s.printStackTrace();
        }
    }

    /**
     * Fills one IndexedNameHolder from the location rows with the given appmanagementid. The id is
     * an int, so concatenating it into the SQL yields only a number.
     */
    @SuppressLint("Range")
    public final IndexedNameHolder getLocationBasedAllowedApp(int appmanagementid){

        IndexedNameHolder locationbasedallowedapp=new IndexedNameHolder();
        try{
            String selectQuery="SELECT  * FROM locationbasedallowedapps WHERE appmanagementid="+appmanagementid;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // Each matching row overwrites kidFenceId and fenceId on the same holder, so the last
            // row in cursor order wins. With no match, the holder keeps its default field values.
            if (cursor.moveToFirst()) {
                do {
                    cursor.getInt(cursor.getColumnIndex("id"));
                    cursor.getInt(cursor.getColumnIndex("appmanagementid"));
                    locationbasedallowedapp.kidFenceId = cursor.getInt(cursor.getColumnIndex("kidfenceid"));
                    cursor.getInt(cursor.getColumnIndex("kidid"));
                    locationbasedallowedapp.fenceId = cursor.getString(cursor.getColumnIndex("fenceid"));
                    cursor.getString(cursor.getColumnIndex("createddate"));
                    cursor.getInt(cursor.getColumnIndex("appmanagementids"));
                    cursor.getString(cursor.getColumnIndex("updateddate"));
                    cursor.getString(cursor.getColumnIndex("packagename"));
                    cursor.getString(cursor.getColumnIndex("appname"));
                    cursor.getString(cursor.getColumnIndex("appimageurl"));


                }while(cursor.moveToNext());
            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return locationbasedallowedapp;
    }

    /**
     * Returns one KeyValuePair per slot row, filling packageName, startTime and endTime. The list
     * is empty when the table is empty.
     */
    @SuppressLint("Range")
    public final ArrayList<KeyValuePair> getTimeSlotsAllowedApps(){

        ArrayList<KeyValuePair> listTime=null;
        try{
            listTime=new ArrayList<KeyValuePair>();
            SQLiteDatabase db=this.getWritableDatabase();
            // Sorting by packagename groups each app's slots together.
            Cursor cursor=db.rawQuery("SELECT DISTINCT * FROM timeslotsallowedapps ORDER BY packagename ASC", null);
            if(cursor.moveToFirst()){
                do{
                    KeyValuePair timebasedAllowed=new KeyValuePair();
                    cursor.getInt(cursor.getColumnIndex("id"));
                    cursor.getInt(cursor.getColumnIndex("timeslotid"));
                    cursor.getInt(cursor.getColumnIndex("restrictedtimigid"));
                    cursor.getString(cursor.getColumnIndex("createddate"));
                    cursor.getString(cursor.getColumnIndex("updateddate"));
                    timebasedAllowed.packageName = cursor.getString(cursor.getColumnIndex("packagename"));
                    timebasedAllowed.startTime = cursor.getString(cursor.getColumnIndex("starttime"));
                    timebasedAllowed.endTime = cursor.getString(cursor.getColumnIndex("endtime"));

                    listTime.add(timebasedAllowed);

                }while(cursor.moveToNext());

            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return listTime;
    }

    /**
     * Same mapping as getTimeSlotsAllowedApps, limited to rows whose packagename equals the bound
     * argument, in the cursor's natural order.
     */
    @SuppressLint("Range")
    public final ArrayList<KeyValuePair> getTimeSlotsAllowedAppsByPackage(String pcakagename){

        ArrayList<KeyValuePair> listTime=null;
        try{
            listTime=new ArrayList<KeyValuePair>();
            String selectQuery="SELECT  * FROM timeslotsallowedapps WHERE packagename=?";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(pcakagename)});
            if (cursor.moveToFirst()) {
                do {
                    KeyValuePair timebasedAllowed= new KeyValuePair();
                    cursor.getInt(cursor.getColumnIndex("id"));
                    cursor.getInt(cursor.getColumnIndex("timeslotid"));
                    cursor.getInt(cursor.getColumnIndex("restrictedtimigid"));
                    cursor.getString(cursor.getColumnIndex("createddate"));
                    cursor.getString(cursor.getColumnIndex("updateddate"));
                    timebasedAllowed.packageName = cursor.getString(cursor.getColumnIndex("packagename"));
                    timebasedAllowed.startTime = cursor.getString(cursor.getColumnIndex("starttime"));
                    timebasedAllowed.endTime = cursor.getString(cursor.getColumnIndex("endtime"));

                    listTime.add(timebasedAllowed);

                }while(cursor.moveToNext());

            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return listTime;
    }

    /**
     * Deletes every location rule for the package. execSQL with bind arguments returns no count,
     * so the caller cannot tell how many rows went.
     */
    public final void deleteLocationBasedAppByPackage(String packagename) {
        String selectQuery="DELETE FROM locationbasedallowedapps WHERE packagename=?";
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{String.valueOf(packagename)});
        db.close();
    }

    /**
     * Unlike deleteLocationBasedAppByPackage, this uses delete, which returns the number of rows
     * removed; the count is printed to standard output.
     */
    public final void deleteTimeSlotsByPackage(String packagename) {

        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "packagename = ?";
        String[] whereArgs = new String[]{packagename};
        int rowsDeleted = db.delete(TIME_SLOTS_ALLOWED_APPS_TABLE, whereClause, whereArgs);
        db.close();

        System.out.println("Rows deleted: " + rowsDeleted);
    }

    /**
     * Upsert keyed on timetableid. The update's where clause quotes the id as text, for example
     * timetableid='7'; SQLite applies the column's INTEGER affinity to the comparison, so it still
     * matches the stored integer 7.
     */
    public final void insertOrUpdateTimetableApp(int timetable_id, String description, String everyday_status, String start_time, String end_time, String days) {

        try{
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("timetableid", timetable_id);
            values.put("description", description);
            values.put("everydaystatus", everyday_status);
            values.put("starttime", start_time);
            values.put("endtime", end_time);
            values.put("days", days);


            boolean isrecordexist=recordExists("timetableapps","timetableid", String.valueOf(timetable_id));
            if(!isrecordexist) {
                db.insert("timetableapps", null, values);
            } else{
                db.update("timetableapps", values, "timetableid='" + timetable_id + "'", null);
            }
            // Re-reads the table so that getTimetableApps republishes the list to AppCacheHolder
            // after each write; the returned list is not used here.
            getTimetableApps();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads every timetable row, ordered by timetableid, into full TimetableAppsModelDB objects
     * and publishes the list to AppCacheHolder.instance.timetableApps.
     */
    @SuppressLint("Range")
    public final ArrayList<TimetableAppsModelDB> getTimetableApps(){

        ArrayList<TimetableAppsModelDB> timetableappslist=null;
        try{
            timetableappslist=new ArrayList<>();
            SQLiteDatabase db=this.getWritableDatabase();
            Cursor cursor=db.rawQuery("SELECT DISTINCT * FROM timetableapps ORDER BY timetableid ASC", null);
            if(cursor.moveToFirst()){
                do{
                    TimetableAppsModelDB timetableapp=new TimetableAppsModelDB();
                    timetableapp.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    timetableapp.setTime_table_id(cursor.getInt(cursor.getColumnIndex("timetableid")));
                    timetableapp.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                    timetableapp.setEveryday_status(cursor.getString(cursor.getColumnIndex("everydaystatus")));
                    timetableapp.setStart_time(cursor.getString(cursor.getColumnIndex("starttime")));
                    timetableapp.setEnd_time(cursor.getString(cursor.getColumnIndex("endtime")));
                    timetableapp.setDays(cursor.getString(cursor.getColumnIndex("days")));

                    timetableappslist.add(timetableapp);
                }while(cursor.moveToNext());
            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        // The cache assignment sits in its own try, so a failure there does not stop the list from
        // being returned. After a read error, the cache receives the rows read so far.
        try {
            AppCacheHolder.instance.timetableApps = timetableappslist;
        }catch (Exception ignored){}
        return timetableappslist;
    }

    /**
     * Deletes every row with the given timetableid. The database is left open here, unlike most
     * other writers in this class.
     */
    public final void deleteTimetableAppById(String timetable_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("timetableapps", "timetableid" + "=?", new String[]{String.valueOf(timetable_id)});
    }

    /**
     * Upsert keyed on fence_id, following the same pattern as insertOrUpdateTimetableApp. There is
     * no try block, so exceptions from opening or updating the database reach the caller.
     */
    public final void insertOrUpdateGeofenceApp(int fence_id,String latitude_degree,String longitude_degree,String fence_name,String raduis,String fence_type,String multiCoordinates,String inout_status,String notificationStatus) {

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("fence_id", fence_id);
        values.put("latitude_degree", latitude_degree);
        values.put("longitude_degree", longitude_degree);
        values.put("fence_name", fence_name);
        values.put("raduis", raduis);
        values.put("fence_type", fence_type);
        values.put("multiCoordinates", multiCoordinates);
        values.put("inoutStatus", inout_status);
        values.put("notificationStatus", notificationStatus);

        boolean isrecordexist=recordExists("setgeofenseapps","fence_id", String.valueOf(fence_id));
        if(!isrecordexist) {
            db.insert("setgeofenseapps", null, values);
        } else{
            db.update("setgeofenseapps", values, "fence_id='" + fence_id + "'", null);
        }
    }

    /**
     * Loads every geofence ordered by fence_id into a FenceRecord, with the coordinates both as
     * the raw JSON string and as a parsed list. The list is then published to
     * AppCacheHolder.instance.geofenceApps.
     */
    @SuppressLint("Range")
    public final ArrayList<FenceRecord> getGeofenceApps(){

        ArrayList<FenceRecord> geofenceAppslist=null;
        try{
            geofenceAppslist=new ArrayList<>();
            SQLiteDatabase db=this.getWritableDatabase();
            Cursor cursor=db.rawQuery("SELECT DISTINCT * FROM setgeofenseapps ORDER BY fence_id ASC", null);
            if(cursor.moveToFirst()){
                do{
                    FenceRecord timetableapp=new FenceRecord();
                    cursor.getInt(cursor.getColumnIndex("id"));
                    timetableapp.fenceId = cursor.getInt(cursor.getColumnIndex("fence_id"));
                    timetableapp.latitudeDegree = cursor.getString(cursor.getColumnIndex("latitude_degree"));
                    timetableapp.longitudeDegree = cursor.getString(cursor.getColumnIndex("longitude_degree"));
                    timetableapp.fenceName = cursor.getString(cursor.getColumnIndex("fence_name"));
                    timetableapp.radius = cursor.getString(cursor.getColumnIndex("raduis"));
                    timetableapp.fenceType = cursor.getString(cursor.getColumnIndex("fence_type"));
                    timetableapp.multiCoordinates = cursor.getString(cursor.getColumnIndex("multiCoordinates"));
                    cursor.getString(cursor.getColumnIndex("inoutStatus"));
                    timetableapp.notificationStatus = cursor.getString(cursor.getColumnIndex("notificationStatus"));


                    List<getKidFenceResponse.FenceData.MultiCoordinates> list;
                    Gson jsonParser = new Gson();

                    // The anonymous TypeToken subclass captures the generic element type, so Gson
                    // builds MultiCoordinates objects rather than generic maps. A null column
                    // value parses to null, and malformed JSON throws into the outer catch, which
                    // ends the loop early.
                    list = (List) jsonParser.fromJson(cursor.getString(cursor.getColumnIndex("multiCoordinates")), new TypeToken<List<getKidFenceResponse.FenceData.MultiCoordinates>>(){}.getType());


                    timetableapp.coordinateList = list;

                    geofenceAppslist.add(timetableapp);
                }while(cursor.moveToNext());
            }

            // Runs only after every row has been parsed; if any row throws, the cache keeps its
            // previous value.
            AppCacheHolder.instance.geofenceApps = geofenceAppslist;

            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return geofenceAppslist;
    }

    /**
     * Appends every notification over one database handle. There is no check on notification_id,
     * so inserting the same data twice stores duplicates. Columns the response model does not
     * provide are filled with empty strings.
     */
    public final void insertNotifications(List<GetNotificationResponseModel.Data> data) {

        SQLiteDatabase db = this.getWritableDatabase();
        for (GetNotificationResponseModel.Data datax : data){
            ContentValues values = new ContentValues();
            values.put("notification_id", datax.getNotifiction_id());
            values.put("title", datax.getTitle());
            values.put("body", datax.getBody());
            values.put("type", datax.getType());
            values.put("description", datax.getDescription());
            values.put("value", "");
            values.put("kid_id", datax.getKid_id());
            values.put("parent_id", datax.getParent_id());
            values.put("created_date", datax.getCreatedDate());
            values.put("updated_date", "");
            values.put("kid_name", "");
            values.put("kid_image", "");
            values.put("battery_status", "");
            values.put("model", "");
            values.put("network", "");
            values.put("os", "");
            values.put("app_version", "");
            values.put("read_flag", "");
            values.put("value_type", "");

            db.insert(NOTIFICATON_TABLE, null, values);
        }

        db.close();
    }

    /**
     * Returns every stored notification in the table's natural order, with no sort, copying nine
     * columns into new response-model objects. Exceptions are not caught here.
     */
    public final ArrayList<GetNotificationResponseModel.Data> getNotifications() {
        ArrayList<GetNotificationResponseModel.Data> notificationList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(NOTIFICATON_TABLE, null, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                GetNotificationResponseModel.Data data = new GetNotificationResponseModel.Data();
                data.setNotifiction_id(cursor.getInt(cursor.getColumnIndex("notification_id")));
                data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                data.setBody(cursor.getString(cursor.getColumnIndex("body")));
                data.setType(cursor.getString(cursor.getColumnIndex("type")));
                data.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                data.setKid_id(cursor.getInt(cursor.getColumnIndex("kid_id")));
                data.setParent_id(cursor.getInt(cursor.getColumnIndex("parent_id")));
                data.setCreatedDate(cursor.getLong(cursor.getColumnIndex("created_date")));
                data.setUpdatedDate(cursor.getLong(cursor.getColumnIndex("updated_date")));

                notificationList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return notificationList;
    }

    /**
     * Each element is an IndexedName holding the row id and the raw report text. The list is typed
     * as Object, so callers must cast each element.
     */
    @SuppressLint("Range")
    public final ArrayList<Object> getDailyReports(){

        ArrayList<Object> ar=null;
        try{
            ar=new ArrayList<Object>();
            SQLiteDatabase db=this.getWritableDatabase();
            Cursor cursor=db.rawQuery("SELECT * FROM dailyreport", null);
            if(cursor.moveToFirst()){
                do{
                    IndexedName si=new IndexedName();
                    si.id = cursor.getInt(cursor.getColumnIndex("id"));
                    si.reportData = cursor.getString(cursor.getColumnIndex("reportdata"));
                    ar.add(si);
                }while(cursor.moveToNext());
            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return ar;
    }

    /**
     * Splits allowedblockedapps into allowed rows (status 1) and blocked rows (any other status),
     * attaching each app's installed icon. For example, rows (a,1), (b,0) and (c,1) where c is not
     * installed give allowed [a], blocked [b] and saved set {a}.
     */
    @SuppressLint("Range")
    public final ArrayList<AllowedBlockedAppsModelDB> getAllowedBlockedApps(PreferenceStore preferenceStore, PackageManager pm){

        ArrayList<AllowedBlockedAppsModelDB> allowedapps=new ArrayList<AllowedBlockedAppsModelDB>();
        ArrayList<AllowedBlockedAppsModelDB> blockedapps=new ArrayList<AllowedBlockedAppsModelDB>();
        Set<String> saveuserallowedapps=new HashSet<String>();
        // The split lists are published through AppCacheHolder; the returned list stays empty.
        ArrayList<AllowedBlockedAppsModelDB> result=null;
        try{
            result=new ArrayList<AllowedBlockedAppsModelDB>();
            SQLiteDatabase db=this.getWritableDatabase();
            Cursor cursor=db.rawQuery("SELECT DISTINCT * FROM allowedblockedapps", null);
            if(cursor.moveToFirst()){
                do{
                    AllowedBlockedAppsModelDB si=new AllowedBlockedAppsModelDB();
                    si.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    si.setTimebasedstatus(cursor.getInt(cursor.getColumnIndex("timebasedstatus")));
                    si.setLocationbasedstatus(cursor.getInt(cursor.getColumnIndex("locationbasedstatus")));
                    si.setAppmanagementid(cursor.getInt(cursor.getColumnIndex("appmanagementid")));
                    si.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    si.setAppikpid(cursor.getInt(cursor.getColumnIndex("appikpid")));
                    si.setKidid(cursor.getInt(cursor.getColumnIndex("kidid")));
                    si.setCreateddate(cursor.getString(cursor.getColumnIndex("createddate")));
                    si.setUpdateddate(cursor.getString(cursor.getColumnIndex("updateddate")));
                    si.setPackagename(cursor.getString(cursor.getColumnIndex("packagename")));
                    si.setAppname(cursor.getString(cursor.getColumnIndex("appname")));
                    si.setAppimageurl(cursor.getString(cursor.getColumnIndex("appimageurl")));

                    try{
                        // The icon lookup comes before the list placement inside this try, so a
                        // package that is not installed throws NameNotFoundException and ends up
                        // in neither list nor the saved set.
                        si.setAppimagedrawable(pm.getApplicationIcon(si.getPackagename()));
                        if(si.getStatus()==1){

                            saveuserallowedapps.add(si.getPackagename());
                            allowedapps.add(si);
                        }else{

                            blockedapps.add(si);
                        }
                    }catch(PackageManager.NameNotFoundException ne){
                        si.setAppimagedrawable(null);
                    }

                }while(cursor.moveToNext());
            }
            db.close();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Runs after the outer try, so the preference set and both cache lists are written even
        // when reading failed, holding whatever was collected up to that point.
        preferenceStore.putAllowedApps(saveuserallowedapps);
        AppCacheHolder cache = AppCacheHolder.instance;
        cache.allowedApps = allowedapps;
        cache.allowedBlockedApps = blockedapps;

        return result;
    }

    /**
     * DATABASE is the file name passed to SQLiteOpenHelper. Raising VERSION makes SQLiteOpenHelper
     * call onUpgrade on existing installs.
     */
    public static final String DATABASE="kidsecuredb";
    private static final int VERSION=5;
    /**
     * These names must match the table names in the CREATE statements, because delete and query
     * use them directly.
     */
    private static final String TIME_SLOTS_ALLOWED_APPS_TABLE="timeslotsallowedapps";
    private static final String NOTIFICATON_TABLE = "notifications";

    /**
     * Passes a null cursor factory. SQLiteOpenHelper does not open or create the database until
     * the first getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHelper(Context c){
        super(c,DATABASE,null,VERSION);
    }

}
