package com.evmero.kidsecure.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.FeedBackActivity;
import com.evmero.kidsecure.ui.KidAccessupdateactivity;
import com.evmero.kidsecure.ui.MyProfile_Edit_Parent_Act;
import com.evmero.kidsecure.ui.MyProfile_Parent_Act;
import com.evmero.kidsecure.ui.ProfileActivity;
import com.evmero.kidsecure.ui.ProfileImageZoomAct;
import com.google.gson.JsonElement;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.function.BiConsumer;

import stubs.backend.StandInBackend;

/** The kid's picture, from the gallery or the profile screen's camera, is cropped and sent to the backend as the kid's image. */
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

        assertTrue("picture not on the backend", TestBackend.waitFor(() -> kidImageOnBackend(backend, parent).endsWith("kid-" + parent.kidId + ".jpg")));

        // The kid's profile screen: the camera icon takes a photo, which is cropped and sent; offline
        // the loader closes. (FileProvider keeps the first test's folders, so this stays in one test.)
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ShadowToast.reset();

        ProfileActivity profileScreen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue("profile not fetched", TestBackend.waitFor(() -> profileScreen.kidProfile != null));
        profileScreen.findViewById(R.id.cameraImageView).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(profileScreen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        profileScreen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(profileScreen).getNextStartedActivity();
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profileScreen).receiveResult(capture, Activity.RESULT_OK, null);
        Intent photoCrop = shadowOf(profileScreen).getNextStartedActivity();
        UCropActivity photoCropper = Robolectric.buildActivity(UCropActivity.class, photoCrop).setup().get();
        shadowOf(profileScreen).receiveResult(photoCrop, Activity.RESULT_OK, shadowOf(photoCropper).getResultIntent());
        assertTrue("photo not accepted by the backend", TestBackend.waitFor(() -> "Kid profile saved".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestBackend.waitFor(() -> !profileScreen.loader.dialog.isShowing()));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        profileScreen.uploadProfile();
        assertFalse("the loader stays up offline", profileScreen.loader.dialog.isShowing());
    }

    /** A picked picture whose provider gives no display name is still cropped, into a named file, on each picture screen. */
    @Test
    public void aPictureWithoutADisplayNameIsCropped() {
        StandInBackend backend = TestBackend.start();
        TestBackend.signedInParentWithKid(backend, "no.name@example.com", true);

        assertCropsWithoutAName(KidAccessupdateactivity.class, KidAccessupdateactivity::startCrop);
        assertCropsWithoutAName(ProfileActivity.class, ProfileActivity::startCrop);
        assertCropsWithoutAName(MyProfile_Parent_Act.class, MyProfile_Parent_Act::startCrop);
        assertCropsWithoutAName(MyProfile_Edit_Parent_Act.class, MyProfile_Edit_Parent_Act::startCrop);
        assertCropsWithoutAName(FeedBackActivity.class, FeedBackActivity::startCrop);
        assertCropsWithoutAName(ProfileImageZoomAct.class, ProfileImageZoomAct::startCrop);
    }

    /**
     * Opens the screen and crops a picked item whose provider answers one row with no display name
     * column; uCrop must be started with a named output file.
     */
    private static <T extends Activity> void assertCropsWithoutAName(Class<T> screenClass, BiConsumer<T, Uri> startCrop) {
        Uri picked = Uri.parse("content://com.example.files/pictures/1");
        RoboCursor noName = new RoboCursor();
        noName.setColumnNames(Collections.singletonList("_id"));
        noName.setResults(new Object[][]{{1}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(picked, noName);
        T screen = Robolectric.buildActivity(screenClass).setup().get();
        startCrop.accept(screen, picked);
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getClass().getSimpleName(), UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(screen.getClass().getSimpleName(), output.getLastPathSegment().endsWith(".jpg"));
    }

    private static String kidImageOnBackend(StandInBackend backend, TestBackend.Parent parent) {
        for (JsonElement kid : TestBackend.call(backend, "GET", "getKidsDatails?parent_id=" + parent.parentId
                + "&platformType=android", "Authorization", parent.bearer, null).getAsJsonArray("data")) {
            if (kid.getAsJsonObject().get("kid_id").getAsLong() == parent.kidId) {
                return kid.getAsJsonObject().get("kid_image").getAsString();
            }
        }
        return "";
    }
}
