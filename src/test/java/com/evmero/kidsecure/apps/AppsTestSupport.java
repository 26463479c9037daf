package com.evmero.kidsecure.apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.StandInBackend;

/**
 * Set-up shared by the apps and timetable tests: a signed-in parent with a kid on the stand-in
 * backend (stored in the preferences as the app stores them), the kid's apps on the backend, in
 * the package manager and in the app's database, and small helpers for lists and time pickers.
 */
final class AppsTestSupport {
    static StandInBackend backend;
    static String bearer;
    static long parentId;
    static long kidId;
    /** The kid's apps uploaded so far (an upload replaces the kid's list on the backend). */
    static JsonArray apps;

    private AppsTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A plain HTTP call to the backend answering the JSON body. */
    static JsonObject call(String method, String path, String header, String value, JsonElement body) {
        return TestBackend.call(backend, method, path, header, value, body);
    }

    /** Signs a parent up and in, adds a kid, and stores the token and ids as the app does. */
    static void signedInParentWithKid(String email) {
        backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, email, false);
        bearer = parent.bearer;
        parentId = parent.parentId;
        kidId = parent.kidId;
        apps = new JsonArray();
    }

    /**
     * One installed app of the kid: uploaded to the backend with the earlier ones (where it starts
     * allowed), installed in the package manager and stored in allowedblockedapps with the given
     * status (1 allowed). Answers its app management id.
     */
    static int kidApp(String packageName, String name, int status) {
        JsonObject app = new JsonObject();
        app.addProperty("package_name", packageName);
        app.addProperty("app_name", name);
        app.addProperty("kid_id", String.valueOf(kidId));
        apps.add(app);
        JsonObject reply = call("POST", "saveKidAppsTest_v2?kid_id=" + kidId + "&parent_id=" + parentId + "&platformType=android",
                "Authorization", bearer, apps);
        int appId = 0;
        for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("allowedApps")) {
            if (e.getAsJsonObject().get("package_name").getAsString().equals(packageName)) {
                appId = e.getAsJsonObject().get("app_management_id").getAsInt();
            }
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(context().getPackageManager()).installPackage(info);
        shadowOf(context().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        new DatabaseHelper(context()).insertAllowedBlockedApp(appId, status, appId, (int) kidId, packageName, name, "", 0);
        return appId;
    }

    /** The app's status column in allowedblockedapps. */
    static int localStatus(String packageName) {
        try (Cursor c = new DatabaseHelper(context()).getReadableDatabase()
                .rawQuery("SELECT status FROM allowedblockedapps WHERE packagename=?", new String[]{packageName})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Whether the backend lists the app among the kid's blocked apps. */
    static boolean blockedOnBackend(int appId) {
        JsonArray blocked = call("GET", "getKidAppsInfo?kid_id=" + kidId + "&parent_id=" + parentId + "&platformType=android",
                "Authorization", bearer, null).getAsJsonObject("data").getAsJsonArray("blockedApps");
        for (JsonElement e : blocked) {
            if (e.getAsJsonObject().get("app_management_id").getAsInt() == appId) {
                return true;
            }
        }
        return false;
    }

    /** The kid's timetables on the backend. */
    static JsonArray timeTablesOnBackend() {
        return call("GET", "getTimeTable?kid_id=" + kidId + "&parent_id=" + parentId + "&platformType=android",
                "Authorization", bearer, null).getAsJsonArray("data");
    }

    /** The row view at the position, once the list has laid it out. */
    static View row(RecyclerView list, int position) {
        assertTrue(TestBackend.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2400);
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view, which opens a time picker, and sets the picked time. */
    static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    }
}
