/*
 * Gives static access to the app's private KidSecure SharedPreferences. init must run before any
 * get or put, since prefs and editor stay null until it does, and each put commits at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceStore {

    public static PreferenceStore instance = null;
    public static Context appContext;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    /**
     * Every call stores the new context and re-fetches prefs and editor, but creates the empty
     * instance only once. If an exception is thrown, it is printed and the instance is still
     * returned.
     */
    public static PreferenceStore init(Context context) {
        try {
            appContext = context;
            if (instance == null) {
                instance = new PreferenceStore();
            }
            prefs = appContext.getSharedPreferences("KidSecure", Context.MODE_PRIVATE);
            editor = prefs.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static PreferenceStore getInstance(Context context) {
        return init(context);
    }

    /**
     * Missing keys read as an empty string, 0, 0L or false, and a missing allowed-apps set reads
     * as null.
     */
    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static Set getAllowedApps() {
        return prefs.getStringSet("allowedAppsSet", null);
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean t) {
        editor.putBoolean(key, t);
        editor.commit();
    }

    /**
     * Unlike the other setters, this one takes the value first and the key second.
     */
    public static void putInt(int id, String key) {
        editor.putInt(key, id);
        editor.commit();
    }

    public static void putAllowedApps(Set set) {
        editor.putStringSet("allowedAppsSet", set);
        editor.commit();
    }
}
