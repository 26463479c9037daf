package com.evmero.kidsecure.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.ui.GeofenceAct;
import com.evmero.kidsecure.ui.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** Opening the parent home loads the kid's apps and every app's time limits from the backend into the app tables. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeAppsTest {

    /** The kid's phone uploads two apps, Maps and Games; both come back allowed. */
    private static JsonArray saveTwoApps(StandInBackend backend, TestBackend.Parent parent, String ids) {
        JsonArray apps = new JsonArray();
        for (String[] app : new String[][]{{"Maps", "com.example.maps"}, {"Games", "com.example.games"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("app_name", app[0]);
            o.addProperty("package_name", app[1]);
            o.addProperty("kid_id", String.valueOf(parent.kidId));
            apps.add(o);
        }
        return TestBackend.call(backend, "POST", "saveKidAppsTest_v2" + ids, "Authorization", parent.bearer, apps)
                .getAsJsonObject("data").getAsJsonArray("allowedApps");
    }

    @Test
    public void kidAppsAreStoredWhenTheHomeOpens() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "home.apps@example.com", true);
        String ids = "?kid_id=" + parent.kidId + "&parent_id=" + parent.parentId + "&platformType=android";
        for (JsonElement e : saveTwoApps(backend, parent, ids)) {
            if (e.getAsJsonObject().get("package_name").getAsString().equals("com.example.games")) {
                TestBackend.call(backend, "GET", "removeKidApps" + ids + "&type=1&app_management_id="
                        + e.getAsJsonObject().get("app_management_id").getAsString(), "Authorization", parent.bearer, null);
            }
        }

        Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue("apps not stored", TestBackend.waitFor(() -> db.recordExists("allowedblockedapps", "packagename", "com.example.maps")
                && db.recordExists("allowedblockedapps", "packagename", "com.example.games")));
        SQLiteDatabase sql = db.getReadableDatabase();
        try (Cursor c = sql.rawQuery("SELECT appname FROM allowedblockedapps WHERE packagename = ?", new String[]{"com.example.maps"})) {
            c.moveToFirst();
            assertEquals("Maps", c.getString(0));
        }
        assertEquals(Collections.singleton("com.example.maps"), PreferenceStore.getAllowedApps());
    }

    @Test
    public void everyAllowedAppKeepsItsTimeLimits() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "home.limits@example.com", true);
        String ids = "?kid_id=" + parent.kidId + "&parent_id=" + parent.parentId + "&platformType=android";
        StringBuilder appIds = new StringBuilder();
        for (JsonElement e : saveTwoApps(backend, parent, ids)) {
            appIds.append(appIds.length() > 0 ? "," : "").append(e.getAsJsonObject().get("app_management_id").getAsString());
        }
        JsonObject limit = new JsonObject();
        limit.addProperty("app_management_ids", appIds.toString());
        limit.addProperty("daily_limit", "01:00");
        limit.addProperty("days", "Mon");
        TestBackend.call(backend, "POST", "setTimeBasedLockForKid" + ids, "Authorization", parent.bearer, limit);

        Robolectric.buildActivity(MainActivity.class).setup();
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue("time limits not stored for both apps", TestBackend.waitFor(() ->
                db.recordExists("timebasedallowedapps", "packagename", "com.example.maps")
                        && db.recordExists("timebasedallowedapps", "packagename", "com.example.games")));
    }

    @Test
    public void parentHomeLeadsToFencesTopAppsAndTheMenuScreens() {
        TestBackend.signedInParentWithKid(TestBackend.start(), "home.menu@example.com", false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        io.ak1.BubbleTabBar tabs = home.findViewById(R.id.bubbleTabBar);
        tabs.setSelected(1, true);
        assertEquals(GeofenceAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tabs.setSelected(2, true);
        assertEquals(1, MainActivity.viewPager.getCurrentItem());

        home.findViewById(R.id.parentMenuButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menuTimeTable).performClick();
        assertEquals(FragmentTimeTable.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
