package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.alerts.TopAppsTest;
import com.evmero.kidsecure.service.Appsupdateservice;
import com.evmero.kidsecure.service.BackgroundService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** The parent restricts an app on the backend; the "getapps" push reloads the rules and locks it. */
@RunWith(RobolectricTestRunner.class)
public class GetAppsMessageTest {

    static JsonObject uploadApps(StandInBackend backend, TestBackend.Parent parent, String... packages) {
        JsonArray apps = new JsonArray();
        for (String pkg : packages) {
            JsonObject app = new JsonObject();
            app.addProperty("package_name", pkg);
            app.addProperty("app_name", pkg);
            app.addProperty("kid_id", String.valueOf(parent.kidId));
            apps.add(app);
        }
        return TestBackend.call(backend, "POST", "saveKidAppsTest_v2?kid_id=" + parent.kidId
                + "&parent_id=" + parent.parentId + "&platformType=android", "Authorization", parent.bearer, apps);
    }

    @Test
    public void getAppsMessageLocksTheAppTheParentRestricted() {
        Application app = DeviceTestSupport.pairedKidDevice();
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "getapps.parent@example.com", true);
        ShadowSettings.setCanDrawOverlays(true);
        DeviceTestSupport.install(app, "com.example.game");
        DeviceTestSupport.install(app, "com.example.reader");

        JsonObject saved = uploadApps(backend, parent, "com.example.game", "com.example.reader");
        String gameId = null;
        for (JsonElement row : saved.getAsJsonObject("data").getAsJsonArray("allowedApps")) {
            if (row.getAsJsonObject().get("package_name").getAsString().equals("com.example.game")) {
                gameId = row.getAsJsonObject().get("app_management_id").getAsString();
            }
        }
        TestBackend.call(backend, "GET", "restrictedToAllowedNew?kid_id=" + parent.kidId + "&app_management_id=" + gameId
                + "&flag=0&parent_id=" + parent.parentId + "&platformType=android", "Authorization", parent.bearer, null);

        BackgroundService service = Robolectric.buildService(BackgroundService.class, new Intent("Start")).create().startCommand(0, 1).get();
        DeviceTestSupport.bringToForeground(app, "com.example.game");
        service.checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("nothing is known of the game yet", service.overlayView != null && service.overlayView.isShown());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("getapps"));
        assertTrue("the reloaded rules lock the game", TestBackend.waitFor(() -> service.overlayView != null && service.overlayView.isShown()));
    }

    @Test
    public void anInstalledAppReachesTheBackend() throws Exception {
        Application app = DeviceTestSupport.pairedKidDevice();
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "newapp.parent@example.com", true);
        Robolectric.buildService(BackgroundService.class, new Intent("Start")).create().startCommand(0, 1);

        TopAppsTest.installLauncherApp(app.getPackageManager(), "com.example.newgame", "New Game");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newgame")));
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(Appsupdateservice.class.getName(), update.getComponent().getClassName());
        Robolectric.buildIntentService(Appsupdateservice.class, update).create().handleIntent();
        assertTrue("apps not sent", TestBackend.waitFor(() -> PreferenceStore.getBoolean("isappsuploaded")));
        assertTrue("the new app is not on the backend", TestBackend.call(backend, "GET", "getKidAppsInfo?kid_id=" + parent.kidId + "&parent_id="
                + parent.parentId + "&platformType=android", "Authorization", parent.bearer, null).toString().contains("com.example.newgame"));
    }

}
