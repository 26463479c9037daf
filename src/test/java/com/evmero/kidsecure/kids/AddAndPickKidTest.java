package com.evmero.kidsecure.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.service.Appsonlyuploadservice;
import com.evmero.kidsecure.ui.KidDetailsActivity;
import com.evmero.kidsecure.ui.KidSetupActivity;
import com.evmero.kidsecure.ui.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.util.PreferenceStore;
import stubs.backend.StandInBackend;

/** A parent adds a kid on this device, then picks that kid, which logs it in on the backend. */
@RunWith(RobolectricTestRunner.class)
public class AddAndPickKidTest {

    @Test
    public void addedKidIsPickedWithKidLogin() {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "add.kid@example.com", true);
        PreferenceStore.putString("imei", "device-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        KidSetupActivity setup = Robolectric.buildActivity(KidSetupActivity.class).setup().get();
        ((TextInputEditText) setup.findViewById(R.id.kidordeviceNameEditText)).setText("Alex");
        setup.findViewById(R.id.img_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.constgallery).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(setup.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(setup).receiveResult(shadowOf(setup).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picture));
        setup.findViewById(R.id.submitButton).performClick();
        assertTrue("kid not added", TestBackend.waitFor(() -> setup.accessDialog != null && setup.accessDialog.isShowing()));
        setup.accessDialog.findViewById(R.id.noButton).performClick();
        Intent toKids = shadowOf(setup).getNextStartedActivity();
        assertEquals(KidDetailsActivity.class.getName(), toKids.getComponent().getClassName());

        KidDetailsActivity details = Robolectric.buildActivity(KidDetailsActivity.class, toKids).setup().get();
        RecyclerView list = details.findViewById(R.id.kidDetails_recyclerview);
        assertTrue("kids not listed", TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View alexRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Alex".contentEquals(((TextView) row.findViewById(R.id.tvkidname)).getText())) {
                alexRow = row;
            }
        }
        assertNotNull("Alex not shown", alexRow);
        alexRow.findViewById(R.id.constmain).performClick();
        details.findViewById(R.id.btn_accepttop).performClick();

        assertTrue("kid not logged in", TestBackend.waitFor(() -> "Alex".equals(PreferenceStore.getString("profileKidName"))));
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Appsonlyuploadservice.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // the backend now binds Alex to this device
        boolean bound = false;
        for (JsonElement kid : TestBackend.call(backend, "GET", "getKidsDatails?parent_id=" + parent.parentId
                + "&platformType=android", "Authorization", parent.bearer, null).getAsJsonArray("data")) {
            if (kid.getAsJsonObject().get("kid_name").getAsString().equals("Alex")) {
                bound = kid.getAsJsonObject().get("imei").getAsString().equals("device-1");
                assertTrue("Alex's picture not kept", kid.getAsJsonObject().get("kid_image").getAsString().endsWith(".jpg"));
                assertEquals(kid.getAsJsonObject().get("kid_id").getAsLong(), PreferenceStore.getLong("kidid"));
            }
        }
        assertTrue("Alex not bound to this device", bound);
    }
}
