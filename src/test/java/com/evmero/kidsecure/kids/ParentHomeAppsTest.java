package com.evmero.kidsecure.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmero.kidsecure.alerts.AlertsTestSupport;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** Opening the parent home loads the kid's apps from the backend into the app tables. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeAppsTest {

    @Test
    public void kidAppsAreStoredWhenTheHomeOpens() {
        StandInBackend backend = AlertsTestSupport.startBackend();
        AlertsTestSupport.Parent parent = AlertsTestSupport.signedInParentWithKid(backend, "home.apps@example.com", true);
        String ids = "?kid_id=" + parent.kidId + "&parent_id=" + parent.parentId + "&platformType=android";
        JsonArray apps = new JsonArray();
        for (String[] app : new String[][]{{"Maps", "com.example.maps"}, {"Games", "com.example.games"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("app_name", app[0]);
            o.addProperty("package_name", app[1]);
            o.addProperty("kid_id", String.valueOf(parent.kidId));
            apps.add(o);
        }
        JsonObject saved = post(backend, "saveKidAppsTest_v2" + ids, parent.bearer, apps);
        for (JsonElement e : saved.getAsJsonObject("data").getAsJsonArray("allowedApps")) {
            if (e.getAsJsonObject().get("package_name").getAsString().equals("com.example.games")) {
                AlertsTestSupport.call(backend, "GET", "removeKidApps" + ids + "&type=1&app_management_id="
                        + e.getAsJsonObject().get("app_management_id").getAsString(), "Authorization", parent.bearer, null);
            }
        }

        Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue("apps not stored", AlertsTestSupport.waitFor(() -> db.recordExists("allowedblockedapps", "packagename", "com.example.maps")
                && db.recordExists("allowedblockedapps", "packagename", "com.example.games")));
        SQLiteDatabase sql = db.getReadableDatabase();
        try (Cursor c = sql.rawQuery("SELECT appname FROM allowedblockedapps WHERE packagename = ?", new String[]{"com.example.maps"})) {
            c.moveToFirst();
            assertEquals("Maps", c.getString(0));
        }
        assertEquals(Collections.singleton("com.example.maps"), PreferenceStore.getAllowedApps());
    }

    /** POSTs a JSON array (AlertsTestSupport.call sends objects only); answers the reply's body. */
    private static JsonObject post(StandInBackend backend, String path, String bearer, JsonArray body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", bearer);
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
