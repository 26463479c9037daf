package com.evmero.kidsecure.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.KidAccessupdateactivity;
import com.google.gson.JsonElement;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.backend.StandInBackend;

/** The kid's picture, picked from the gallery and cropped, is sent to the backend as the kid's image. */
@RunWith(RobolectricTestRunner.class)
public class KidPictureTest {

    @Test
    public void croppedPictureReachesTheBackend() throws Exception {
        StandInBackend backend = TestBackend.start();
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "kid.picture@example.com", true);
        Context app = RuntimeEnvironment.getApplication();
        File picture = new File(new File(app.getExternalCacheDir(), "camera"), "pick.png");
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picked = FileProvider.getUriForFile(app, "com.evmero.kidsecure.provider", picture);

        KidAccessupdateactivity screen = Robolectric.buildActivity(KidAccessupdateactivity.class).setup().get();
        screen.findViewById(R.id.btnedit).performClick();
        screen.findViewById(R.id.img_empty).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals("crop cancelled", Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        screen.findViewById(R.id.submitButton).performClick();

        assertTrue("picture not on the backend", TestBackend.waitFor(() -> {
            for (JsonElement kid : TestBackend.call(backend, "GET", "getKidsDatails?parent_id=" + parent.parentId
                    + "&platformType=android", "Authorization", parent.bearer, null).getAsJsonArray("data")) {
                if (kid.getAsJsonObject().get("kid_id").getAsLong() == parent.kidId) {
                    return kid.getAsJsonObject().get("kid_image").getAsString().endsWith("kid-" + parent.kidId + ".jpg");
                }
            }
            return false;
        }));
    }
}
