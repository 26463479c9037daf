/*
 * Uploads launcher icons for a comma-separated list of package names passed in the intent.
 * onHandleIntent loads the preference store and the package list, and continues only when a kid id
 * greater than zero is stored and the device is online. uploadAppImages then looks up each
 * package's icon, turns it into a Base64 PNG with drawableToBase64, and builds one JSON object per
 * package. postAppImages sends the whole array in one asynchronous call, using the stored parent
 * token and the parent and kid ids, and ImageUploadCallback ignores the result. The fields are
 * shared state, so prefs and packageNamesExtra must be set before uploadAppImages runs.
 */
package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.ApiClient;

import h9.KidSecureApi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import app.util.AppUtils;
import app.util.PreferenceStore;

import retrofit2.Call;
import retrofit2.Retrofit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AppsImagesUploadService extends IntentService {

    public ArrayList appList = new ArrayList();
    public String packageNamesExtra;
    public PackageManager packageManager;
    private ArrayList<String> packageNames = new ArrayList<>();
    public PreferenceStore prefs;

    public AppsImagesUploadService() {
        super("AppsImagesUploadService");
    }

    /**
     * Returns null when drawable is null or when any step throws. A drawable with no intrinsic
     * size reports -1, so createBitmap throws and null is returned.
     */
    public static String drawableToBase64(Drawable drawable) {
        String
                encodedImage = null;
        try {

            if (drawable != null) {


                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds must match the canvas, or the drawable draws at whatever bounds it
                // already had and may be cropped or leave the bitmap blank.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);

                ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                int quality = 65;
                // PNG is lossless, so Android ignores the quality value for this format.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayBitmapStream);
                byte[] b = byteArrayBitmapStream.toByteArray();
                // DEFAULT inserts a line break every 76 output characters, so the string sent to
                // the server contains newlines.
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            }

        } catch (Exception e) {
            return null;
        }
        return encodedImage;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public final void uploadAppImages() {
        try {
            appList.clear();
            packageManager = getApplicationContext().getPackageManager();
            Drawable appIcon = null;

            String packages[] = null;
            // The split does not trim, so "a, b" yields "a" and " b", and the second lookup fails.
            if (!packageNamesExtra.isEmpty()) {
                packages = packageNamesExtra.split(",");
            }
            JsonArray param = new JsonArray();
            for (int i = 0; i < packages.length; i++) {
                JsonObject lgn = new JsonObject();
                lgn.addProperty("package_name", packages[i]);

                // Reset before each lookup, so an unknown package gets a null image instead of the
                // previous package's icon.
                appIcon = null;
                try {
                    appIcon = packageManager.getApplicationIcon(packages[i]);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // For a missing icon the value is null, which Gson stores as a JSON null property.
                lgn.addProperty("imagebase64", drawableToBase64(appIcon));
                param.add(lgn);
            }
            // Any exception while building the array skips the upload entirely.
            postAppImages(param);
        } catch (Exception ignored) {
        }
    }

    public final void postAppImages(JsonArray appImages) {
        try {
            Retrofit appsApi = ApiClient.deviceApi();
            // Arguments go in the order token, array, parent id, kid id, platform.
            Call<ServerResponse> response = appsApi.create(KidSecureApi.class).uploadImageUrl(prefs.getString("parentauthtoken"), appImages, prefs.getLong("parentid"), prefs.getLong("kidid"), "android");
            response.enqueue(new ImageUploadCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            prefs = PreferenceStore.getInstance(getApplicationContext());
            packageNamesExtra = intent.getStringExtra("uploadpackagesnames");
            if (prefs != null) {
                // Requires a registered kid (id above zero) and a network connection; otherwise
                // the intent does nothing.
                if (prefs.getLong("kidid") > 0 && AppUtils.isOnline(getApplicationContext())) {
                    uploadAppImages();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
