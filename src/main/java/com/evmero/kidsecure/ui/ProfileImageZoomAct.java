/*
 * Lets the user view, replace or share the kid's profile photo. A photo picked from the gallery or
 * taken with the camera always goes through uCrop via startCrop. The cropped file is decoded into
 * profileBitmap, rotated by its EXIF orientation, shown with Glide and uploaded by
 * ProfileUploadTask as a Base64 JPEG inside an Update_Profile_Post_Request. The server's answer
 * arrives in onProfileUpdated, which stores the returned image URL, name and id in PreferenceStore
 * and dismisses the progressDialog that the upload or share step opened. Sharing writes
 * profileBitmap to a PNG in the external cache and hands a FileProvider URI to the system chooser,
 * asking for storage permission first where the API level needs it.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import uk.co.senab.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.evmero.kidsecure.listeners.ProfileUpdateCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

/**
 * Full-screen view of the kid's profile photo where the user can replace it (camera or gallery,
 * then crop), remove it or share it. It also receives the server's profile-update reply through
 * ProfileUpdateCallback.
 */
public class ProfileImageZoomAct extends AppCompatActivity implements View.OnClickListener, ProfileUpdateCallback {
    /**
     * Holds the file name used for a camera capture; onActivityResult reads it for request code 0
     * to rebuild the content URI through getCameraImageUri, so the name must still match the file
     * the camera wrote, and being static it outlives this activity instance.
     */
    public static String cameraFileName;
    public String kidName;
    public PreferenceStore prefs;
    public PhotoView profileImage;
    public LoadingDialog progressDialog;
    public ImageView backButton, editButton, shareButton;
    /**
     * Null until either the Glide bitmap load in onCreate or a finished crop fills it; share, the
     * Remove option's first visibility choice and the upload all test it for null.
     */
    public Bitmap profileBitmap = null;
    /**
     * Picks the toast shown in onProfileUpdated and is reset to false there only on a status-200
     * reply.
     */
    public boolean isDeleting = false;
    Matrix matrix = new Matrix();
    PointF zoomingPoint = new PointF();
    /**
     * Receives the content URI from the system picker and passes it to startCrop; a cancelled pick
     * yields null and is ignored.
     */
    public ActivityResultLauncher<String> pickImageLauncher;
    /**
     * These crop settings are read by getUCropOptions; with fixedAspectRatio true the crop box is
     * locked to aspectRatioX:aspectRatioY, here 4:3, and compressionQuality 10 is uCrop's 0 to 100
     * output quality.
     */
    public boolean fixedAspectRatio = true;
    public int aspectRatioX = 4;
    public int aspectRatioY = 3;
    public int compressionQuality = 10;
    /**
     * Set as soon as the edit sheet opens, even if no new photo is chosen; onBackPressed turns it
     * into the "picupdated" preference.
     */
    public boolean picUpdated = false;
    public String sourceScreen;
    /**
     * Keeps the file to share while a permission request with code 1 is pending, so
     * onRequestPermissionsResult can share it afterwards.
     */
    public File shareFile;
    /**
     * Written on a worker thread in doInBackground and read on the main thread in onPostExecute;
     * AsyncTask runs these two in that order.
     */
    public String encodedImage;

    public ProfileImageZoomAct() {
        // Registered in the constructor because registerForActivityResult must be called before
        // the activity reaches the STARTED state.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {
            if (result != null) {
                startCrop(result);
            }
        });
    }

    @Override
    public final void onProfileUpdated(Update_Profile_Response_Model picDeleteModel) {
        try {
            // Only status 200 counts as success; any other code or a null reply shows the server
            // error message instead.
            if (picDeleteModel != null && picDeleteModel.getStatus_code() == 200) {
                if(isDeleting){
                    isDeleting=false;
                    Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getApplicationContext(), picDeleteModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // An exception here, for example from a null getData(), skips the remaining writes
                // but still reaches the flag reset and dismissal below; onCreate reads "kidimage"
                // to show the photo next time.
                prefs.putString("kidimage", picDeleteModel.getData().getKid_image());
                prefs.putString("kid_name", picDeleteModel.getData().getKid_name());
                prefs.putString("profileKidName", picDeleteModel.getData().getKid_name());
                prefs.putLong("kidid", picDeleteModel.getData().getKid_id());
            } else {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared after every reply, successful or not.
        prefs.putBoolean("imageUpdation",false);
        progressDialog.dismiss();
    }

    /**
     * Looks up the source's display name, builds a destination file of the same name in the app
     * cache dir and starts UCropActivity; the cropped image returns in onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    public final void startCrop(@NonNull Uri uri) {
        File destinationDir = getCacheDir();
        Cursor cursor = getContentResolver()
                .query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        boolean hasName = cursor.moveToFirst() && nameIndex >= 0;
        // Only the last name segment is kept, so a display name like "a/../b.jpg" becomes "b.jpg".
        // Without a display name a "<current millis>.jpg" name is used.
        String fileName = hasName ? new File(cursor.getString(nameIndex)).getName() : System.currentTimeMillis() + ".jpg";
        cursor.close();
        File destinationFile = new File(destinationDir, fileName);
        // A display name of ".." passes getName unchanged and resolves to the cache dir's parent,
        // so the check fails and no crop starts, with no message to the user.
        if (!isInsideDir(destinationDir, destinationFile)) {
            return;
        }
        Uri destinationUri = Uri.fromFile(destinationFile);

        Bundle uCropOptions = getUCropOptions();

        Intent intent = new Intent();
        Bundle uCropBundle = new Bundle();
        uCropBundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        uCropBundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        uCropBundle.putAll(uCropOptions);

        intent.setClass(this, UCropActivity.class);
        intent.putExtras(uCropBundle);

        // Uses startActivityForResult rather than a launcher, so onActivityResult must keep
        // handling UCrop.REQUEST_CROP.
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling with a shared prefix from matching: for dir
            // /data/x/cache a file /data/x/cache2/a.jpg would start with "/data/x/cache" but not
            // with "/data/x/cache/"; the dir itself also fails, as its path lacks the separator.
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the dir.
            return false;
        }
    }

    private Bundle getUCropOptions() {
        Bundle options = new Bundle();

        options.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, compressionQuality);
        options.putInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR, ContextCompat.getColor(this, R.color.black));
        options.putInt(UCrop.Options.EXTRA_STATUS_BAR_COLOR, ContextCompat.getColor(this, R.color.black));
        options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.black));

        // When false, uCrop is given no ratio and the crop box is left free.
        if (fixedAspectRatio) {
            options.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, (float) aspectRatioX);
            options.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, (float) aspectRatioY);
        }

        return options;
    }

    /**
     * Creates the external cache "camera" folder if needed; the authority and folder must match a
     * FileProvider configuration, otherwise getUriForFile throws IllegalArgumentException.
     */
    public final Uri getCameraImageUri(String fileName) {
        File cameraFolder = new File(getExternalCacheDir(), "camera");
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
        File imageFile = new File(cameraFolder, fileName);
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Uri resultUri;
        // Request code 0 is a camera capture; the image is read back from the camera folder by
        // name instead of from the returned intent, then cropped like a gallery pick.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            resultUri = getCameraImageUri(cameraFileName);
            startCrop(resultUri);
            return;
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                    try {
                        profileBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        try {
                            File imageFile = new File(resultUri.getPath());

                            // Only the 90, 180 and 270 tags add a rotation; normal, flipped or
                            // missing tags keep an identity matrix. Example: ROTATE_90 on a
                            // 400x300 bitmap yields a 300x400 bitmap.
                            int orientation = new ExifInterface(imageFile.getAbsolutePath())
                                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            Matrix matrix = new Matrix();

                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                matrix.postRotate(90);
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                matrix.postRotate(180);
                            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                matrix.postRotate(270);
                            }

                            profileBitmap = Bitmap.createBitmap(profileBitmap, 0, 0,
                                    profileBitmap.getWidth(), profileBitmap.getHeight(), matrix, true);
                        } catch (Exception e) {
                            // Orientation could not be applied; keep the bitmap as decoded.
                        }

                        // Glide shows the cropped file from its URI, while the upload started from
                        // loadProfileImage sends profileBitmap, the rotated copy.
                        loadProfileImage(resultUri.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 1202 && resultCode == Activity.RESULT_OK) {
            // Request code 1202 delivers a chosen image URI in the intent data and takes the same
            // crop path.
            resultUri = data.getData();
            startCrop(resultUri);
        }
    }

    /**
     * Shows the image at the given path or URL and then uploads profileBitmap under the current
     * kidName.
     */
    public final void loadProfileImage(String loadDialer) {
        profileImage.setVisibility(View.VISIBLE);
        Glide
                .with(this)
                .load(loadDialer)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(profileImage);
        // setColorFilter with a fully transparent colour uses SRC_ATOP, so pixels stay unchanged
        // and any earlier tint is replaced.
        profileImage.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));
        uploadProfileImage(kidName);

    }

    public final void uploadProfileImage(String name) {
        // A fresh dialog is created on every upload; onProfileUpdated dismisses whichever
        // one is current.
        progressDialog = new LoadingDialog(this);
        kidName = name;
        progressDialog.show();
        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind other
        // AsyncTasks on the serial default executor.
        new ProfileUploadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // "picupdated" is only written when the edit sheet was opened during this visit;
        // "parentscreenmode" is always cleared.
        if (picUpdated) {
            prefs.putBoolean("picupdated", true);
        }
        prefs.putBoolean("parentscreenmode", false);
        finishAfterTransition();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                picUpdated = true;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                final View dialogView = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
                LinearLayout bottomSheetLayout = dialogView.findViewById(R.id.bottom_sheet_layout);
                bottomSheetLayout.setBackground(ContextCompat.getDrawable(PreferenceStore.appContext, R.drawable.rounded_top_corners));
                bottomSheetDialog.setContentView(dialogView);
                bottomSheetDialog.show();
                ConstraintLayout constCamera = bottomSheetDialog.findViewById(R.id.constcamera);
                ConstraintLayout constGallery = bottomSheetDialog.findViewById(R.id.constgallery);
                ConstraintLayout constRemove = bottomSheetDialog.findViewById(R.id.constremove);
                if (profileBitmap != null) {
                    constRemove.setVisibility(View.VISIBLE);
                } else {
                    constRemove.setVisibility(View.GONE);
                }
                // This check overrides the bitmap-based choice above, so Remove ends up visible
                // only when a non-empty "kidimage" URL is stored.
                if (android.text.TextUtils.isEmpty(prefs.getString("kidimage"))) {
                    constRemove.setVisibility(View.GONE);
                } else if (prefs.getString("kidimage").equalsIgnoreCase("")) {
                    constRemove.setVisibility(View.GONE);
                } else {
                    constRemove.setVisibility(View.VISIBLE);
                }

                constRemove.setOnClickListener(new DialogActionClickListener(4, this, bottomSheetDialog));

                constGallery.setOnClickListener(new DialogActionClickListener2(3, this, bottomSheetDialog));

                constCamera.setOnClickListener(new ProfileImageCameraClickListener(this, bottomSheetDialog));
                break;
            case R.id.headerback:
                onBackPressed();
                break;
            case R.id.share:
                // The dialog opened here is closed by launchShareIntent, by a denied permission in
                // onRequestPermissionsResult, or just below when there is no photo.
                progressDialog = new LoadingDialog(this);
                progressDialog.show();
                if (profileBitmap != null) {
                    File imageFile;
                    // Only API 28 requests storage permission before saving the picture. Code
                    // 196 resumes in onRequestPermissionsResult by saving and sharing.
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 196);
                            return;
                        }else{
                            imageFile = saveBitmapToFile(profileBitmap);
                        }
                    }else{
                        imageFile = saveBitmapToFile(profileBitmap);
                    }
                    // On API 28 this point is reached only with read permission granted, so
                    // checkPermissionAndShare shares at once.
                    checkPermissionAndShare(imageFile);
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please add a profile photo", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedelementtransition_layout);
        profileImage = findViewById(R.id.img_profile);
        backButton = findViewById(R.id.headerback);
        prefs = PreferenceStore.init(this);
        editButton = findViewById(R.id.edit);
        shareButton = findViewById(R.id.share);
        Intent in = getIntent();
        // A "scrennfrom" value of "kidhomescreen", compared ignoring case, hides the edit button
        // so the screen only views and shares.
        kidName = in.getStringExtra("kidname");
        sourceScreen = in.getStringExtra("scrennfrom");
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            if (sourceScreen.equalsIgnoreCase("kidhomescreen")) {
                editButton.setVisibility(View.GONE);
            }
        }
        try {
            // Shows the stored URL with a placeholder while it loads; any exception from the load
            // is printed and the screen stays usable.
            if (prefs.getString("kidimage") != null) {
                if (!prefs.getString("kidimage").isEmpty()) {
                    try {
                        if (prefs.getString("kidimage") != null) {
                            if (!prefs.getString("kidimage").isEmpty()) {
                                Glide.with(getApplicationContext()).load(prefs.getString("kidimage"))
                                        .centerInside()
                                        .placeholder(R.drawable.ic_updated_profile_icon)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(profileImage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (prefs.getString("kidimage") != null && !android.text.TextUtils.isEmpty(prefs.getString("kidimage"))) {
            try {
                // Loads the same URL a second time as a Bitmap, asynchronously; until
                // onResourceReady fires, share reports no photo and an upload sends an empty
                // image.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(prefs.getString("kidimage"))
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
                                profileBitmap = obj;
                            }
                        });
            } catch (Exception e) {

            }
        }

        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Runs once after the first layout, when PhotoView knows its size; the listener removes
        // itself so later layouts keep the user's zoom.
        profileImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // PhotoView is laid out, zoom it to the initial scale around its centre.
                profileImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                // The start scale is 0.5 clamped up to PhotoView's minimum: with minimum 1 and
                // maximum 3 it gives max(1, 0.5) = 1, with minimum 0.25 it gives 0.5; getRight()/2
                // and getBottom()/2 are integer halves of the view's edges in its parent's
                // coordinates.
                float minScale = Math.max(profileImage.getMinimumScale(), Math.min(0.5f, profileImage.getMaximumScale()));
                profileImage.setScale(minScale, profileImage.getRight() / 2, profileImage.getBottom() / 2, true);
            }
        });
    }

    /**
     * Writes a lossless PNG to the external cache's camera folder and returns the file even if
     * writing failed.
     * Names have one-second precision, so two saves within the same second overwrite each other.
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        // The app's own "camera" cache folder needs no storage permission on any API level, and
        // the FileProvider's "camera" path shares it.
        File imageDir = new File(PreferenceStore.appContext.getExternalCacheDir(), "camera");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }

        // Generate a unique filename for the image
        long timestamp = System.currentTimeMillis();
        // Uses the default locale and the current second, so a repeat save within one second
        // reuses the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String fileName = "IMG_" + dateFormat.format(new Date(timestamp));
        File imageFile = new File(imageDir, fileName + ".png");

        // Save the bitmap to the file
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // The quality value 100 is ignored for PNG, which is always lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageFile;
    }

    /**
     * Stores the file in shareFile first, because a permission request with code 1 resumes in
     * onRequestPermissionsResult, which shares shareFile.
     */
    public final void checkPermissionAndShare(File imageFile) {
        shareFile = imageFile;
        // On API 33 and above READ_EXTERNAL_STORAGE is no longer granted to apps, so the share
        // goes ahead without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            launchShareIntent(imageFile);
        } else {
            ActivityCompat.requestPermissions(ProfileImageZoomAct.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    public final void launchShareIntent(File imageFile) {
//handling null pointer
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");

        // This fixed authority matches the one built in getCameraImageUri only when the package
        // name is com.evmero.kidsecure.
        Uri imageUri = FileProvider.getUriForFile(this, "com.evmero.kidsecure.provider", imageFile);

        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // setFlags replaces the flags set above with the same single read grant, so the resulting
        // flags stay the same.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Image"));
    }

    /**
     * An inner class, so it reads and writes the activity's profileBitmap, encodedImage, kidName,
     * prefs and progressDialog directly.
     */
    public final class ProfileUploadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public final Void doInBackground(Void... voids) {
            if (profileBitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Uploads a JPEG at quality 60; Base64.DEFAULT inserts a line break every 76
                // output characters.
                profileBitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Update_Profile_Post_Request picUpdateRequest = new Update_Profile_Post_Request();
            picUpdateRequest.setKid_id(String.valueOf(prefs.getLong("kidid")));
            picUpdateRequest.setKid_name(kidName);
            picUpdateRequest.setFcm_id(prefs.getString("fcm_id"));
            picUpdateRequest.setBattery_status(String.valueOf(prefs.getInt("batteryinfo")));
            picUpdateRequest.setModel(Build.MODEL);
            picUpdateRequest.setNetwork(AppUtils.getCarrierName(ProfileImageZoomAct.this));
            picUpdateRequest.setOs("android");
            picUpdateRequest.setPlatform_type("android");
            picUpdateRequest.setApp_version("1.0.24.1");
            picUpdateRequest.setParent_id(String.valueOf(prefs.getLong("parentid")));
            TimeZone tz = TimeZone.getDefault();
            // Sends the short standard-time name and the zone ID joined by a comma, for example
            // "IST,Asia/Kolkata".
            picUpdateRequest.setKidTimeZone(tz.getDisplayName(false, TimeZone.SHORT) + ","
                    + tz.getID());
            // encodedImage may hold an older upload's data, so the value is only sent when
            // profileBitmap is set; otherwise an empty string goes out.
            picUpdateRequest.setProfileImage(profileBitmap != null ? encodedImage : "");
            if (AppUtils.isNetworkConnected(ProfileImageZoomAct.this)) {
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                // This activity is passed as the context and implements ProfileUpdateCallback,
                // whose onProfileUpdated closes the progress dialog.
                retrofitCalls.updateProfile(ProfileImageZoomAct.this, prefs, picUpdateRequest);
            } else {
                // Offline, the upload is dropped with a toast and is not retried.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from checkPermissionAndShare and code 196 from the share button on API 28;
        // each checks only the first result, the read permission.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchShareIntent(shareFile);
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } else if(requestCode == 196){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Saves the bitmap only after permission arrives; checkPermissionAndShare then
                // finds read granted and shares.
                checkPermissionAndShare(saveBitmapToFile(profileBitmap));
            } else if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar up arrow finishes with the shared-element transition but skips the
        // preference writes done in onBackPressed.
        finishAfterTransition();
        return true;
    }

}
