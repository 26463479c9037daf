/*
 * Shows a child's profile screen and lets the user replace its picture. Cached values from
 * PreferenceStore are shown first, then replaced when the profile fetch started in onCreate
 * returns to onProfileFetched. Changing the picture chains several callbacks: camera tap,
 * permission result, camera capture, uCrop, and then uploadProfile, which sends the cropped bitmap
 * as Base64 JPEG. The activity shares state across these callbacks. kidProfile must be set by a
 * successful fetch before any upload, capturedImageName links the capture request to its result,
 * and loader is opened in uploadProfile and closed in onProfileUpdated.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.transition.Fade;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetProfile_Response_Model;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.TimeZone;

import app.analytics.AnalyticsLogger;
import com.evmero.kidsecure.listeners.ProfileCallback;
import com.evmero.kidsecure.listeners.ProfileUpdateCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

/**
 * The activity handles its own clicks and is passed to RetrofitCalls, which reports results
 * through ProfileCallback and ProfileUpdateCallback.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener, ProfileUpdateCallback, ProfileCallback {

    public ImageView backImageView, cameraImageView, profileImageView;
    public TextView logoutTextView, mailTextView, phoneTextView, nameTextView;
    /**
     * This is set when camera permission is granted and read again in onActivityResult, so the
     * same FileProvider URI the camera wrote to can be rebuilt.
     */
    public static String capturedImageName;
    /**
     * This is null until a crop result is decoded, and uploadProfile sends an empty image string
     * while it is null.
     */
    public Bitmap profileBitmap = null;
    public PreferenceStore prefs;
    /**
     * This value is passed only to uCrop in startCrop, as the compression quality of the cropped
     * file.
     */
    public int compressionQuality = 80;
    /**
     * This stays null until a fetch returns status 200, and uploadProfile refuses to run while it
     * is null.
     */
    public GetProfile_Response_Model kidProfile;
    public Dialog kioskDialog;
    /**
     * A new loader is created for each upload and is dismissed either on the offline path or in
     * onProfileUpdated.
     */
    public LoadingDialog loader;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.backImageView : finish();
                break;

            case R.id.submitButton :
                uploadProfile();
                break;

            // On grant, onRequestPermissionsResult starts the capture under code 1203.
            case R.id.cameraImageView:
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1203);
                break;

            case R.id.logoutTextView:
                try {
                    // The dialog is rebuilt on every tap. Its window background is made
                    // transparent so that only the kiosk_dialog layout is drawn.
                    kioskDialog = new Dialog(ProfileActivity.this);
                    kioskDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    kioskDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    kioskDialog.setContentView(R.layout.kiosk_dialog);
                    kioskDialog.setCanceledOnTouchOutside(true);

                    Button noButton = kioskDialog.findViewById(R.id.noButton);
                    Button yesButton = kioskDialog.findViewById(R.id.yesButton);

                    // No closes this dialog, while Yes is handed to ProfileKioskClickListener
                    // together with the activity.
                    noButton.setOnClickListener(new DialogDismissListener(kioskDialog));
                    yesButton.setOnClickListener(new ProfileKioskClickListener(ProfileActivity.this));

                    kioskDialog.setCancelable(true);
                    kioskDialog.setCanceledOnTouchOutside(true);
                    kioskDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);

        AppUtils.applyStatusBarColor(ProfileActivity.this);

        // prefs must be ready before fetchProfile is called and before the cached keys below are
        // read.
        prefs = PreferenceStore.init(this);

        Fade fadeTransition = new Fade();
        fadeTransition.setDuration(500L);
        getWindow().setEnterTransition(fadeTransition);

        // With overlap disabled, the 500 ms fade-in waits until the previous screen's exit
        // transition has finished.
        getWindow().setAllowEnterTransitionOverlap(false);

        backImageView = findViewById(R.id.backImageView);
        profileImageView = findViewById(R.id.profileImage);
        cameraImageView = findViewById(R.id.cameraImageView);
        nameTextView = findViewById(R.id.nameTextView);
        logoutTextView = findViewById(R.id.logoutTextView);
        ImageView callImageView = findViewById(R.id.loading_anim);
        phoneTextView = findViewById(R.id.phoneTextView);
        mailTextView = findViewById(R.id.mailTextView);

        // When offline, no fetch is made, so kidProfile stays null and every later upload attempt
        // ends with the server-error toast.
        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        } else {
            new RetrofitCalls().fetchProfile(this, prefs);
        }

        backImageView.setOnClickListener(this);
        cameraImageView.setOnClickListener(this);
        logoutTextView.setOnClickListener(this);

        // These values come from earlier sessions, and an empty string means nothing was stored. A
        // successful fetch later overwrites the image, mail and phone, but not the name.
        if (!prefs.getString("kidimage").isEmpty()) {
            Glide.with(getApplicationContext()).load(prefs.getString("kidimage")).placeholder(R.drawable.ic_updated_profile_icon).error(R.drawable.ic_updated_profile_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImageView);

        }
        if (!prefs.getString("profileKidName").isEmpty()) {
            nameTextView.setText(prefs.getString("profileKidName"));
        }
        if (!prefs.getString("profileMailId").isEmpty()) {
            mailTextView.setText(prefs.getString("profileMailId"));
        }
        if (!prefs.getString("profilePhoneNo").isEmpty()) {
            phoneTextView.setText(prefs.getString("profilePhoneNo"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void uploadProfile() {
        // Without a fetched profile there is no kid to send the picture for.
        if (kidProfile == null) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            return;
        }
        loader = new LoadingDialog(ProfileActivity.this);
        loader.show();
        Update_Profile_Post_Request update_profile_post_request = new Update_Profile_Post_Request();
        // All kid fields come from the first kidInfo entry of the profile fetched in onCreate.
        update_profile_post_request.setKid_id(String.valueOf(kidProfile.getData().getKidInfo().get(0).getKid_id()));
        update_profile_post_request.setKid_name(kidProfile.getData().getKidInfo().get(0).getKid_name());
        update_profile_post_request.setFcm_id(kidProfile.getData().getKidInfo().get(0).getFcm_id());
        update_profile_post_request.setBattery_status(kidProfile.getData().getKidInfo().get(0).getBattery_status());
        update_profile_post_request.setModel(Build.MODEL);
        update_profile_post_request.setNetwork(AppUtils.getCarrierName(ProfileActivity.this));
        update_profile_post_request.setOs("android");
        update_profile_post_request.setPlatform_type("android");
        // The app version is sent as a fixed literal rather than being read from package info.
        update_profile_post_request.setApp_version("1.0.24.1"); // App Version
        update_profile_post_request.setParent_id(String.valueOf(kidProfile.getData().getParentInfo().getParentId()));

        TimeZone tz = TimeZone.getDefault();
        // The short standard-time name and the zone ID are joined with a comma, for example "IST"
        // and "Asia/Kolkata" give "IST,Asia/Kolkata".
        String TimeZoneId = tz.getDisplayName(false, TimeZone.SHORT) + "," + tz.getID();

        update_profile_post_request.setKidTimeZone(TimeZoneId);

        // The image stays an empty string when no picture was cropped. Otherwise it is JPEG at
        // quality 80, and Base64.DEFAULT wraps the output with line breaks.
        String encodedImage = "";
        if (profileBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            profileBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        update_profile_post_request.setProfileImage(encodedImage);

        // The loader is already showing at this point, so the offline branch must dismiss it
        // itself.
        if (AppUtils.isNetworkConnected(ProfileActivity.this)) {
            new RetrofitCalls().updateProfile(ProfileActivity.this, prefs, update_profile_post_request);
        } else {
            loader.dismiss();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1203 leads to the camera with result code 0. Code 1204 leads to the gallery picker
        // with result code 1202.
        switch (requestCode) {
            case 1203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The name is the current time in milliseconds plus ".jpg", for example
                // "<millis>.jpg". It is kept in the static field so onActivityResult can rebuild
                // the same URI.
                capturedImageName = System.currentTimeMillis() + ".jpg";
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri(capturedImageName));
                // If no app can take pictures, nothing is started and no message is shown.
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(captureIntent, 0);
                }
                }
                break;
            case 1204:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1202);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri imageUri = null;

        // Captures and picks both go to startCrop, and only the crop result is decoded and
        // uploaded. Results that are cancelled or do not match are ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            imageUri = getCameraUri(capturedImageName);
            startCrop(imageUri);
        } else if (requestCode == 1202 && resultCode == RESULT_OK) {
            imageUri = data.getData();
            startCrop(imageUri);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            // The output URI is read under the same uCrop key that startCrop put into the intent.
            imageUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            try {
                profileBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                profileImageView.setImageBitmap(profileBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            uploadProfile();
            AnalyticsLogger.logEvent(ProfileActivity.this,
                    getResources().getString(R.string.added_profile_picture),
                    getResources().getString(R.string.added_profile_picture));
        }
    }

    // Opens the uCrop screen for the image; the cropped result comes back under UCrop.REQUEST_CROP.
    public void startCrop(Uri uri) {
        // The cropped file is written to the app cache directory, named after the source's display
        // name.
        File destinationFile = getCacheDir();

        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // If the cursor has no row or no DISPLAY_NAME column, the empty string makes fileNameOnly
        // fall back to a timestamp name.
        String fileName = fileNameOnly(cursor.moveToFirst() && nameIndex >= 0 ? cursor.getString(nameIndex) : "");
        cursor.close();

        Uri destinationUri = Uri.fromFile(new File(destinationFile, fileName));
        Bundle options = new Bundle();

        // The uCrop option and URI extras are put in by hand. Starting the activity with
        // UCrop.REQUEST_CROP routes its result to the third branch of onActivityResult.
        options.putInt("com.yalantis.ucrop.CompressionQuality", compressionQuality);

        options.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.black));
        options.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.black));
        options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.black));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        bundle.putAll(options);

        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);

        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * Keeps only the last path segment, so "a/b/c.jpg" and "../c.jpg" both become "c.jpg". An
     * empty name, "." or ".." is replaced by a timestamp name, so the destination file always sits
     * directly in the cache directory.
     */
    private static String fileNameOnly(String name) {
        String base = new File(name).getName();
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return System.currentTimeMillis() + ".jpg";
        }
        return base;
    }

    /**
     * Creates the "camera" folder in the external cache if it is missing, and returns a
     * FileProvider URI under the authority of the package name plus ".provider". The same image
     * name always maps to the same URI, which is what lets onActivityResult find the capture.
     */
    public Uri getCameraUri(String imageName) {
        File file = new File(getExternalCacheDir(), "camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        File newFile = new File(file, imageName);
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);
    }

    @Override
    public void onProfileUpdated(Update_Profile_Response_Model response) {
        // Only status 200 shows the server message and caches the returned image URL for the next
        // onCreate. The loader is dismissed in every case.
        if (response != null && response.getStatus_code() == 200) {
            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
            if (response.getData().getKid_image() != null) {
                prefs.putString("kidimage", response.getData().getKid_image());
            }
        }
        loader.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProfileFetched(GetProfile_Response_Model profileModel) {
        // A successful fetch enables uploads. The image comes from the first kidInfo entry, while
        // mail and phone come from parent info. The phone is shown as country code, two spaces and
        // number, so "+91" and "9876543210" give "+91  9876543210".
        if (profileModel != null && profileModel.getStatus_code() == 200) {
            this.kidProfile = profileModel;

            if (profileModel.getData().getKidInfo().get(0).getKid_image() != null) {
                Glide.with(getApplicationContext()).load(profileModel.getData().getKidInfo().get(0).getKid_image()).placeholder(R.drawable.ic_updated_profile_icon).error(R.drawable.ic_updated_profile_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(profileImageView);
                prefs.putString("kidimage", profileModel.getData().getKidInfo().get(0).getKid_image());
            }

            mailTextView.setText(profileModel.getData().getParentInfo().getEmailId());
            phoneTextView.setText(profileModel.getData().getParentInfo().getCountryCode() + "  " + profileModel.getData().getParentInfo().getMobileNo());
        } else {
            // On failure or a null response, only the name is reset from the cached preference,
            // and kidProfile keeps its earlier value.
            nameTextView.setText(prefs.getString("profileKidName"));
        }
    }
}
