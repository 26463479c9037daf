/*
 * Keeps one shared DatabaseManager. It makes sure the app's kidsecure.sqlite exists, copying a
 * bundled copy from assets when needed, and then holds a writable handle. initialize builds the
 * manager and its DatabaseOpenHelper, whose constructor sets the static appContext and
 * databaseDirectory. It then calls openDatabase under the caller's lock. Both openDatabase and
 * copyDatabaseFromAssets read those statics, so the helper must be built before either is called.
 */
package com.evmero.kidsecure.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseManager {
    public Object lock;
    @SuppressLint("StaticFieldLeak")
    public static DatabaseManager instance;
    public static DatabaseOpenHelper helper;
    public SQLiteDatabase database = null;
    @SuppressLint("SdCardPath")
    public static String databaseDirectory = "/data/data/com.evmero.kidsecure/database/";
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Constructor to create instance of DatabaseOpenHelper
     *
     * @param context your current context
     */
    public DatabaseManager(Context context, Object lock) {
        this.lock = lock;
        helper = new DatabaseOpenHelper(context);
    }

    /**
     * Function to initialize Database Manager
     *
     * @param context your current context
     */
    public static void initialize(Context context, Object lock) {
        if (instance == null) {
            instance = new DatabaseManager(context, lock);

            synchronized (lock) {
                instance.openDatabase();
            }

        }
    }

    /**
     * Function to open a read and write SQLiteDatabase
     */
    public final void openDatabase() {
        boolean result;

        // result is true only when no open handle is held, so a call on an already open database
        // does nothing.
        if (database != null && database.isOpen()) {
            result = false;
        } else {
            result = true;
        }

        if (result) {
            // This local hides the database field and only holds the probe handle.
            SQLiteClosable database = null;
            try {
                String path = appContext.getDatabasePath("kidsecure.sqlite").getAbsolutePath();
                File file = new File(path);
                if (file.exists()) {
                    // This only probes that the file exists and opens;
                    // the handle is closed straight after.
                    database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
                }

            } catch (SQLiteException sqlEx) {
                // An open that fails leaves the local null, which counts as missing and leads to
                // the asset copy.
                sqlEx.printStackTrace();
            }

            if (database != null) {
                database.close();
            }

            // After close the reference is still non-null, so success is read from the reference
            // and not from whether it is open.
            if (database != null) {
                result = true;
            } else {
                result = false;
            }

            if (!result) {
                // Close the helper's database before copying the bundled one from assets
                SQLiteDatabase oppenedDatabase = helper.getReadableDatabase();
                oppenedDatabase.close();
                try {
                    // A failed copy is printed and swallowed, and getWritableDatabase below still
                    // runs.
                    DatabaseOpenHelper.copyDatabaseFromAssets();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.database = helper.getWritableDatabase();
        }
    }

    /**
     * Database open helper class to handle database creation, upgrade and open.
     */
    public static final class DatabaseOpenHelper extends SQLiteOpenHelper {

        @SuppressLint("SdCardPath")
        public DatabaseOpenHelper(Context context) {
            super(context, "kidsecure.sqlite", null, 1);
            appContext = context;

            // This replaces the static default path and is the folder that copyDatabaseFromAssets
            // writes to.
            databaseDirectory = context.getApplicationInfo().dataDir + "/databases/";
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }


        public static void copyDatabaseFromAssets() throws IOException {
            AssetManager assetManager = appContext.getAssets();
            InputStream inputStream = assetManager.open("kidsecure.sqlite");

            String outFileName = databaseDirectory + "kidsecure.sqlite";

            FileOutputStream outputStream = new FileOutputStream(outFileName);


            byte[] buffer = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read returns -1. For example, a 2500-byte
            // asset is written as 1024, 1024 and 452 bytes. FileOutputStream truncates any
            // existing file first.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }


            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }
    }
}
