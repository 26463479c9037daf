/*
 * Parent profile screen with a kid photo flow. onCreate wires the click handlers, shows the cached
 * kid image and name from PreferenceStore, and requests a fresh profile; onProfileFetched then
 * fills in the name, formatted phone and email. A new photo goes from camera or gallery to
 * startCrop, then to uCrop, then to onActivityResult, which rotates it by EXIF, shows it and calls
 * uploadProfile. ProfileUploadTask encodes the photo and sends the update, and onProfileUpdated
 * caches the kid data it returns. The same phone grouping is repeated in onCreate, onResume,
 * ProfileUpdateReceiver and onProfileFetched.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.exifinterface.media.ExifInterface;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.model.GetProfile_Response_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.analytics.AnalyticsLogger;
import com.evmero.kidsecure.listeners.ProfileCallback;
import com.evmero.kidsecure.listeners.ProfileUpdateCallback;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Parent profile screen: shows the parent's name, phone and email, and lets the kid photo be
 * taken, picked, cropped and uploaded. Server results come back through the ProfileCallback
 * and ProfileUpdateCallback callbacks.
 */
public class MyProfile_Parent_Act extends AppCompatActivity
        implements View.OnClickListener, ProfileUpdateCallback, PurchasesUpdatedListener, ProfileCallback {
    /**
     * Views bound in onCreate; mobileIcon, phoneText and verifyMobileText are hidden together when
     * the profile has no mobile number.
     */
    public ImageView backButton, editProfileButton, cameraIcon, kidProfileImage, addPhotoButton,mobileIcon;
    public TextView nameText, logoutText, planText, editButton, kidNameText,phoneText,mailText,verifyMobileText;
    public ConstraintLayout swapLayout;
    public LoadingDialog loadingDialog;
    public PreferenceStore prefs;
    /**
     * Latest cropped and EXIF-rotated kid photo; ProfileUploadTask encodes it, and when it is null
     * an empty profile image is sent.
     */
    public Bitmap photo = null;
    /**
     * Passed to uCrop as its output compression quality; the upload's own JPEG compression uses a
     * literal 80 instead.
     */
    public int compressionQuality = 80;
    /**
     * Base64 of the JPEG, written by doInBackground on a worker thread and read afterwards by
     * onPostExecute on the main thread.
     */
    public String encodedImage;
    /**
     * Static so the camera file name outlives a recreated activity in the same process;
     * onActivityResult rebuilds the capture URI from it, and onSaveInstanceState keeps it across a
     * new process.
     */
    public static String photoFileName;
    /**
     * Parent profile read back through AppUtils.getParentProfile; the plan click and the phone
     * formatting read its data, and a null value there ends in the surrounding catch.
     */
    public Save_Parent_Response_Model profileData;
    /**
     * Kid name carried from uploadProfile to ProfileUploadTask.onPostExecute for the request body.
     */
    public String kidName;
    /**
     * Set when the edit screen is opened; onResume redraws the profile only while it is true, and
     * nothing here sets it back to false, so every later resume redraws too.
     */
    public boolean editingProfile = false;
    public Dialog logoutDialog;
    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity is started. GetContent returns null when the picker is left without a choice, so
     * only a chosen URI goes on to cropping.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.GetContent(),
                    uri -> {
                        if (uri != null) startCrop(uri);
                    });

    static {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static name survives recreation inside one process, so the saved copy is used only
        // when the static was lost, for example after the process was killed while the camera app
        // was open.
        if (savedInstanceState != null && photoFileName == null) {
            photoFileName = savedInstanceState.getString("photoFileName");
        }
        setContentView(R.layout.parent_profile_layout_newtheme);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        // Set up enter transitions
        Transition fade = new Fade();
        // Windows fade in over 500 ms; with overlap off, the enter fade waits until the previous
        // screen's exit transition has finished.
        fade.setDuration( 500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        loadingDialog = new LoadingDialog(this);
        backButton = findViewById(R.id.button_back);
        editProfileButton = findViewById(R.id.editprofile);
        cameraIcon = findViewById(R.id.cameraImageView);
        nameText = findViewById(R.id.nameTextView);
        logoutText = findViewById(R.id.logoutTextView);
        ImageView loadingAnim = findViewById(R.id.loading_anim);
        planText = findViewById(R.id.planTextView);
        mobileIcon=findViewById(R.id.mobileImageView);
        verifyMobileText=findViewById(R.id.verifyMobileTextView);
        editButton = findViewById(R.id.btnedit);
        swapLayout = findViewById(R.id.constswap);

        // The "updateprofiledata" action is handled by ProfileUpdateReceiver; updateReceiver is
        // already set here because field initializers run at construction, before onCreate.
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("updateprofiledata");
        // From Android 14 a receiver for app broadcasts must say whether it is exported.
        registerReceiver(updateReceiver, statusIntentFilter, Context.RECEIVER_EXPORTED);

        kidProfileImage = findViewById(R.id.kidprofileImage);
        addPhotoButton = findViewById(R.id.img_circle_plus);
        kidNameText = findViewById(R.id.kidname);
        phoneText = findViewById(R.id.phoneTextView);
        mailText=findViewById(R.id.mailTextView);

        kidProfileImage.setOnClickListener(this);

        addPhotoButton.setOnClickListener(this);

        cameraIcon.setOnClickListener(this);

        logoutText.setOnClickListener(this);
        planText.setOnClickListener(this);
        editButton.setOnClickListener(this);
        swapLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);
        editProfileButton.setOnClickListener(this);
        verifyMobileText.setOnClickListener(this);

        // used to initialize InApp PURCHASE
        BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

        prefs = PreferenceStore.getInstance(MyProfile_Parent_Act.this);
        // Marks parent mode while this screen lives; onResume sets it again and onDestroy clears
        // it.
        prefs.putBoolean("userinparentmode", true);

        try {
            if (prefs != null) {
                // The stored number is reduced to digits first, for example "(555) 123-4567"
                // becomes "5551234567".
                String mobileNo = prefs.getString("parentmobile");
                String mobileNumber = mobileNo.replaceAll("[^\\d]", "");
                String countryCode = prefs.getString("parentcountrycode");

                String mobileNoNew = "";
                // +91 numbers are split after five digits: "1234567890" gives "12345 67890"; fewer
                // than five digits leaves the result empty.
                if (countryCode.equalsIgnoreCase("+91")) {
                    if (mobileNumber.length() >= 5) {
                        String first5Digits = mobileNumber.substring(0, 5);
                        String remainingDigits = mobileNumber.substring(5);

                        mobileNoNew = first5Digits + " " + remainingDigits;

                    }
                } else {
                    // Other codes use 3-3-rest groups: "5551234567" gives "555-123-4567", "123456"
                    // gives "123-456-", a four-digit "1234" gives "123-4", and fewer than three
                    // digits leaves the result empty.
                    if (mobileNumber.length() >= 6) {
                        String firstThreeDigits = mobileNumber.substring(0, 3);
                        String nextThreeDigits = mobileNumber.substring(3, 6);
                        String remainingDigits = mobileNumber.substring(6);

                        mobileNoNew = firstThreeDigits + "-" + nextThreeDigits + "-" + remainingDigits;

                    } else if (mobileNumber.length() >= 3) {
                        String firstThreeDigits = mobileNumber.substring(0, 3);
                        String remainingDigits = mobileNumber.substring(3);

                        mobileNoNew = firstThreeDigits + "-" + remainingDigits;
                    }
                }
            }
            if (prefs != null) {
                prefs.putBoolean("userinparentmode", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The kid image URL cached by the last successful update is shown at once; Glide shows the
        // default icon while loading or on failure, and caches both the source and the resized
        // image on disk.
        if (!prefs.getString("kidimage").equalsIgnoreCase("")) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                    .load(prefs.getString("kidimage")).placeholder(R.drawable.ic_updated_profile_icon).error(R.drawable.ic_updated_profile_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            requestBuilder.into(kidProfileImage);
        }

        // A stored kid name is shown directly; without one, only the stored parent profile is
        // read.
        if (!prefs.getString("profileKidName").equalsIgnoreCase("")) {
            kidNameText.setText(AppUtils.capitalize(prefs.getString("profileKidName")));
        } else {
            profileData = AppUtils.getParentProfile(MyProfile_Parent_Act.this);
        }
        try {
            // The dialog is shown before the request; onProfileFetched dismisses it whatever the
            // response status.
            loadingDialog.show();
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.fetchProfile(MyProfile_Parent_Act.this, prefs);
        } catch (Exception e) {

        }

        // Filled from storage whatever the kid-name branch did, so the plan click can read it even
        // when that branch skipped the read.
        profileData = AppUtils.getParentProfile(MyProfile_Parent_Act.this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the camera file name when the static copy was lost with
        // the process.
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; a receiver left registered would hold
        // on to this finished activity.
        unregisterReceiver(updateReceiver);
        prefs.putBoolean("userinparentmode", false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case matches a view given this listener in onCreate; cameraImageView, btnedit and
        // verifyMobileTextView have no case, so clicks on them do nothing here.
        switch (view.getId()) {
            case R.id.img_circle_plus:
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
                LinearLayout layout = bottomSheetView.findViewById(R.id.bottom_sheet_layout);
                layout.setBackground(ContextCompat.getDrawable(PreferenceStore.appContext, R.drawable.rounded_top_corners));
                bottomSheetDialog.setContentView(bottomSheetView);
                bottomSheetDialog.show();

                ConstraintLayout cameraLayout = bottomSheetDialog.findViewById(R.id.constcamera);
                ConstraintLayout pickFromLibrary = bottomSheetDialog.findViewById(R.id.constgallery);
                ConstraintLayout constremove = bottomSheetDialog.findViewById(R.id.constremove);

                // The kidimage check right after this overrides it, so the remove option ends up
                // visible exactly when a kid image URL is stored, whatever photo holds.
                if (photo != null) {
                    constremove.setVisibility(View.VISIBLE);
                } else {
                    constremove.setVisibility(View.GONE);
                }

                if (prefs.getString("kidimage").equalsIgnoreCase("")) {
                    constremove.setVisibility(View.GONE);
                } else {
                    if (prefs.getString("kidimage").equalsIgnoreCase("")) {
                        constremove.setVisibility(View.GONE);
                    } else {
                        constremove.setVisibility(View.VISIBLE);
                    }
                }

                constremove.setOnClickListener(new OptionClickListener(this, bottomSheetDialog, 4));

                pickFromLibrary.setOnClickListener(new ProfileGalleryClickListener(this, bottomSheetDialog));

                cameraLayout.setOnClickListener(new ProfileParentCameraClickListener(this, bottomSheetDialog));

                break;

            case R.id.kidprofileImage:
                Intent in = new Intent(MyProfile_Parent_Act.this, ProfileImageZoomAct.class);

                // Shared-element transition keyed "img_share"; the zoom screen needs a view with
                // the same transition name for the image to animate across.
                ActivityOptionsCompat transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(MyProfile_Parent_Act.this, new Pair<View, String>(kidProfileImage, "img_share"));
                // The kid name shown on screen is passed along under the "kidname" extra.
                in.putExtra("kidname", kidNameText.getText().toString());
                startActivity(in, transitionOptions.toBundle());
                break;

            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.logoutTextView:
                // The yes and no buttons each get their own handler object; tapping outside or
                // pressing back also closes the dialog.
                try {
                    logoutDialog = new Dialog(this);
                    logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    logoutDialog.setContentView(R.layout.logout_popup);
                    logoutDialog.setCanceledOnTouchOutside(true);

                    Button noButton = logoutDialog.findViewById(R.id.noButton);
                    Button yesButton = logoutDialog.findViewById(R.id.yesButton);

                    noButton.setOnClickListener(new ProfileParentDialogClickListener(this, 0));

                    yesButton.setOnClickListener(new KioskDialogClickListener(this, 0));

                    logoutDialog.setCancelable(true);
                    logoutDialog.setCanceledOnTouchOutside(true);
                    logoutDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.planTextView:
                loadingDialog.show();
                try {
                    ActivityOptions options;
                    // Subscription status is a string compared case-insensitively with "true". A
                    // null profileData or a null status throws into the empty catch, so no screen
                    // opens and the dialog is still dismissed below.
                    if (profileData.getData() != null && (profileData.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true"))) {
                        options = ActivityOptions.makeSceneTransitionAnimation(this);
                        startActivity(new Intent(this, InvoiceDetailsActivity.class), options.toBundle());

                    } else {
                        // Flags set before the payment screen opens; onActivityResult sets
                        // toaststatus back to true on any later result here.
                        prefs.putBoolean("parentscreenmode", false);
                        prefs.putBoolean("imageUpdation", true);
                        prefs.putBoolean("toaststatus", false);
                        options = ActivityOptions.makeSceneTransitionAnimation(this);
                        startActivity(new Intent(this, PaymentActivity.class), options.toBundle());
                    }

                } catch (Exception e) {

                }

                // startActivity returns at once, so the dialog stays up only while this branch
                // runs.
                loadingDialog.dismiss();

                AnalyticsLogger.logEvent(this, getResources().getString(R.string.profile_screen), getResources().getString(R.string.subscription_text_clicked));

                break;

            case R.id.constswap:

                // Back presses and outside taps are disabled, which leaves the two buttons as the
                // way out of this dialog.
                Dialog smsStorageDialog = new Dialog(this);
                smsStorageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                smsStorageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                smsStorageDialog.setContentView(R.layout.swapkid_popup);
                smsStorageDialog.setCanceledOnTouchOutside(false);
                smsStorageDialog.setCancelable(false);

                Button yesButton = smsStorageDialog.findViewById(R.id.yesButton);
                Button noButton = smsStorageDialog.findViewById(R.id.noButton);

                yesButton.setOnClickListener(new ProfileToKidDetailsClickListener(this, smsStorageDialog));

                noButton.setOnClickListener(new DialogDismissListener(smsStorageDialog));

                smsStorageDialog.show();
                break;

            case R.id.editprofile:
                // Makes onResume reload and redraw the profile once the edit screen returns.
                editingProfile = true;
                startActivity(new Intent(this, MyProfile_Edit_Parent_Act.class));

                break;
        }

    }

    /**
     * Does the JPEG and Base64 work off the main thread, then builds and sends the update request
     * on the main thread in onPostExecute.
     */
    public final class ProfileUploadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // With no photo nothing is encoded, and encodedImage keeps any earlier value, which
            // onPostExecute then does not use.
            if (photo != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG bytes at quality 80 are Base64-encoded with the DEFAULT flag, which breaks
                // the output into lines with newlines.
                photo.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                //encoded string
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Update_Profile_Post_Request post_request = new Update_Profile_Post_Request();
            // Ids are stored as longs and sent as decimal strings, for example a kid id of 42
            // becomes "42".
            post_request.setKid_id(String.valueOf(prefs.getLong("kidid")));
            post_request.setKid_name(kidName);
            post_request.setFcm_id(prefs.getString("fcm_id"));
            post_request.setBattery_status(String.valueOf(prefs.getInt("batteryinfo")));
            // Device model, network type and fixed OS, platform and app-version strings describe
            // the sending device.
            post_request.setModel(android.os.Build.MODEL);
            post_request.setNetwork(AppUtils.getNetworkType(MyProfile_Parent_Act.this));
            post_request.setOs("android");
            post_request.setPlatform_type("android");
            post_request.setApp_version("1.0.24.1");
            post_request.setParent_id(String.valueOf(prefs.getLong("parentid")));
            // The time zone is sent as its short standard-time name (the daylight argument is
            // false), a comma, then its ID, for example "CET,Europe/Paris" in an English locale.
            TimeZone timeZone = TimeZone.getDefault();
            String displayGMTOffset = timeZone.getDisplayName(false, TimeZone.SHORT);
            String timeZoneID = timeZone.getID();
            String kidTimeZone = displayGMTOffset + "," + timeZoneID;
            post_request.setKidTimeZone(kidTimeZone);
            if (photo != null) {
                post_request.setProfileImage(encodedImage);
            } else {
                post_request.setProfileImage("");
            }

            // Without a network the dialog is closed, a toast is shown and no request is sent.
            if (AppUtils.isNetworkAvailable(MyProfile_Parent_Act.this)) {
                // On a response, onProfileUpdated dismisses the dialog opened by uploadProfile.
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                retrofitCalls.updateProfile(MyProfile_Parent_Act.this, prefs, post_request);
            } else {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Names the crop output after the source file's display name inside the cache directory, then
     * opens UCropActivity with the options bundle; the result comes back under UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri uri) {
        File cacheDir = getCacheDir();
        Uri destinationUri;
        Cursor returnCursor =
                getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        // An empty cursor or a provider without a display-name column falls back to "", which
        // cropFileName turns into a timestamped name.
        String name = cropFileName(returnCursor.moveToFirst() && nameIndex >= 0 ? returnCursor.getString(nameIndex) : "");
        returnCursor.close();
        destinationUri = Uri.fromFile(new File(cacheDir, name));

        Bundle args = new Bundle();
        // The compression quality and the black toolbar, status-bar and active-widget colours are
        // merged into the same extras as the input and output URIs.
        args.putInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, compressionQuality);
        args.putInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR, ContextCompat.getColor(this, R.color.black));
        args.putInt(UCrop.Options.EXTRA_STATUS_BAR_COLOR, ContextCompat.getColor(this, R.color.black));
        args.putInt(UCrop.Options.EXTRA_UCROP_COLOR_WIDGET_ACTIVE, ContextCompat.getColor(this, R.color.black));

        Intent intent = new Intent();
        Bundle cropArgs = new Bundle();

        cropArgs.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        cropArgs.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        cropArgs.putAll(args);

        intent.setClass(this, UCropActivity.class);
        intent.putExtras(cropArgs);

        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * Keeps only the last path segment, so the crop output lands directly in the cache directory:
     * "a/b/pic.jpg" gives "pic.jpg", while "", "." or ".." become "<current millis>.jpg".
     */
    private static String cropFileName(String displayName) {
        String name = new File(displayName).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = System.currentTimeMillis() + ".jpg";
        }
        return name;
    }

    /**
     * Builds a content URI for a file under the external cache's camera folder that the camera app
     * can write to. The authority is the package name plus ".provider", so a FileProvider with
     * that authority, whose paths cover this folder, must be declared for the app or getUriForFile
     * throws.
     */
    public final Uri createImageUri(String fileName) {
        File cacheDir = new File(getExternalCacheDir(), "camera");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        File imageFile = new File(cacheDir, fileName);
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
    }

    public final void launchCamera() {
        // The name is generated before launch and kept in the static field, because the location
        // is later rebuilt from it rather than read from the camera's result intent.
        photoFileName = System.currentTimeMillis() + ".jpg";
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri = createImageUri(photoFileName);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // When no app can handle the capture intent, nothing is launched and no result arrives.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(captureIntent, 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        prefs.putBoolean("userinparentmode", true);
        // Refreshing here only follows a visit to the edit screen; the receiver handles
        // "updateprofiledata" broadcasts on its own.
        if (editingProfile) {
            profileData = AppUtils.getParentProfile(MyProfile_Parent_Act.this);
            if (profileData != null) {
                try {
                    nameText.setText(AppUtils.capitalize(profileData.getData().getName()));

                    // Same grouping as in onCreate, but on the stored number as is, without
                    // stripping non-digits; a missing or empty number hides the phone row and the
                    // verify prompt.
                    if (profileData.getData().getMobileNo() != null && !profileData.getData().getMobileNo().equalsIgnoreCase("")) {

                        String mobileNo = profileData.getData().getMobileNo();
                        String mobileNoNew = "";

                        if (profileData.getData().getCountryCode() != null && profileData.getData().getCountryCode().equalsIgnoreCase("+91")) {
                            if (mobileNo.length() >= 5) {
                                String first5Digits = mobileNo.substring(0, 5);
                                String remainingDigits = mobileNo.substring(5);

                                mobileNoNew = first5Digits + " " + remainingDigits;
                                phoneText.setText(mobileNoNew);
                            }
                        } else {
                            if (mobileNo.length() >= 6) {
                                String firstThreeDigits = mobileNo.substring(0, 3);
                                String nextThreeDigits = mobileNo.substring(3, 6);
                                String remainingDigits = mobileNo.substring(6);

                                mobileNoNew = firstThreeDigits + "-" + nextThreeDigits + "-" + remainingDigits;
                                phoneText.setText(mobileNoNew);
                            } else if (mobileNo.length() >= 3) {
                                String firstThreeDigits = mobileNo.substring(0, 3);
                                String remainingDigits = mobileNo.substring(3);

                                mobileNoNew = firstThreeDigits + "-" + remainingDigits;
                                phoneText.setText(mobileNoNew);
                            }
                        }
                    }else {
                        mobileIcon.setVisibility(View.GONE);
                        phoneText.setVisibility(View.GONE);
                        verifyMobileText.setVisibility(View.GONE);
                    }

                    mailText.setText(profileData.getData().getEmailId());

                } catch (Exception e) {

                }
            }

            // A stored verified flag hides the verify prompt whatever the branches above did.
            if (prefs.getBoolean("mobileverifystatus")) {
                verifyMobileText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the camera launch; the photo URI is rebuilt from photoFileName and
        // sent to cropping.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Uri photoUri = createImageUri(photoFileName);
            startCrop(photoUri);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK && data != null) {
                // uCrop returns the output URI it was given in startCrop.
                Uri croppedUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                try {
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                    // The orientation is only corrected when the bitmap could be loaded
                    try {
                        // croppedUri is the file URI built in startCrop, so its path opens the
                        // cached file directly for reading EXIF data.
                        File imageFile = new File(croppedUri.getPath());

                        ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());
                        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        Matrix matrix = new Matrix();

                        // Orientation values 6, 3 and 8 get rotations of 90, 180 and 270 degrees;
                        // any other value leaves the matrix as identity, and the pixels stay
                        // unrotated.
                        if (orientation == 6) {
                            matrix.postRotate(90);
                        } else if (orientation == 3) {
                            matrix.postRotate(180);
                        } else if (orientation == 8) {
                            matrix.postRotate(270);
                        }

                        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                    } catch (Exception e) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Glide shows the cropped file even when the bitmap failed to load, and the upload
                // still runs then, with photo holding its previous value or null.
                String outputImagePath = croppedUri.toString();
                Glide.with(this).load(outputImagePath).diskCacheStrategy(DiskCacheStrategy.ALL).into(kidProfileImage);
                kidProfileImage.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));
                // Uploads under the kid name currently shown on screen.
                uploadProfile(kidNameText.getText().toString());
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.added_profile_picture),
                        getResources().getString(R.string.added_profile_picture));

            }
        } else if (requestCode == 1202) {
            // A 1202 result carries the picked image in data.getData(), which goes straight to
            // cropping.
            if (resultCode == RESULT_OK) {
                Uri imageUri = data.getData();
                startCrop(imageUri);
            }
        }
        // Set after every result here, whatever its request code or result code.
        prefs.putBoolean("toaststatus", true);

    }

    public final void uploadProfile(String kidname) {
        // A fresh dialog replaces the field, so onProfileUpdated and the no-network path in
        // onPostExecute dismiss this one.
        loadingDialog = new LoadingDialog(MyProfile_Parent_Act.this);
        kidName = kidname;
        loadingDialog.show();
        MyProfile_Parent_Act.ProfileUploadTask task = new MyProfile_Parent_Act.ProfileUploadTask();
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, the parent-screen flag is cleared and the activity is
        // finished.
        super.onBackPressed();
        prefs.putBoolean("parentscreenmode", false);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial does nothing.
        if (requestCode == 1203 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        }
        // 1204 opens the content picker limited to images (PickVisualMedia needs androidx.activity 1.6+).
        if (requestCode == 1204 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch("image/*");
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {

    }

    @Override
    public final void onProfileUpdated(final Update_Profile_Response_Model response_model) {
        try {
            // On status 200 the server's kid image, kid name (under both "kid_name" and
            // "profileKidName") and kid id are cached, so the next onCreate shows them before any
            // fetch; a null model or any other status shows the server-error toast.
            if (response_model != null && response_model.getStatus_code() == 200) {
                Toast.makeText(getApplicationContext(), response_model.getMessage(), Toast.LENGTH_SHORT).show();
                prefs.putString("kidimage", response_model.getData().getKid_image());
                prefs.putString("kid_name", response_model.getData().getKid_name());
                prefs.putString("profileKidName", response_model.getData().getKid_name());
                prefs.putLong("kidid", response_model.getData().getKid_id());
                prefs.putBoolean("picupdated", true);
            } else {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, including after an exception while storing above.
        loadingDialog.dismiss();
    }

    /**
     * Redraws name, phone and email from the stored profile whenever the "updateprofiledata"
     * broadcast arrives while the receiver is registered.
     */
    class ProfileUpdateReceiver extends BroadcastReceiver{
        @Override
        public final void onReceive(Context context, Intent intent) {
            profileData = AppUtils.getParentProfile(MyProfile_Parent_Act.this);
            if (profileData != null) {
                try {

                    nameText.setText(AppUtils.capitalize(profileData.getData().getName()));

                    if (profileData.getData().getMobileNo() != null && !profileData.getData().getMobileNo().equalsIgnoreCase("")) {

                        // Unlike onResume, this shows the phone row again, so a number added after
                        // the row was hidden reappears.
                        mobileIcon.setVisibility(View.VISIBLE);
                        phoneText.setVisibility(View.VISIBLE);

                        String mobileNo = profileData.getData().getMobileNo();
                        String mobileNoNew = "";

                        // The country code is not null-checked here, so a missing code throws into
                        // the empty catch and leaves the phone text and email as they were.
                        if (profileData.getData().getCountryCode().equalsIgnoreCase("+91")) {
                            if (mobileNo.length() >= 5) {
                                String first5Digits = mobileNo.substring(0, 5);
                                String remainingDigits = mobileNo.substring(5);

                                mobileNoNew = first5Digits + " " + remainingDigits;
                                phoneText.setText(mobileNoNew);
                            }
                        } else {
                            if (mobileNo.length() >= 6) {
                                String firstThreeDigits = mobileNo.substring(0, 3);
                                String nextThreeDigits = mobileNo.substring(3, 6);
                                String remainingDigits = mobileNo.substring(6);

                                mobileNoNew = firstThreeDigits + "-" + nextThreeDigits + "-" + remainingDigits;
                                phoneText.setText(mobileNoNew);
                            } else if (mobileNo.length() >= 3) {
                                String firstThreeDigits = mobileNo.substring(0, 3);
                                String remainingDigits = mobileNo.substring(3);

                                mobileNoNew = firstThreeDigits + "-" + remainingDigits;
                                phoneText.setText(mobileNoNew);
                            }
                        }

                    }else {
                        mobileIcon.setVisibility(View.GONE);
                        phoneText.setVisibility(View.GONE);
                        verifyMobileText.setVisibility(View.GONE);
                    }

                    mailText.setText(profileData.getData().getEmailId());

                } catch (Exception e) {

                }
            }

            if (prefs.getBoolean("mobileverifystatus")) {
                verifyMobileText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created at construction; onCreate registers it and onDestroy unregisters it.
     */
    public ProfileUpdateReceiver updateReceiver = new ProfileUpdateReceiver();

    @SuppressLint("SetTextI18n")
    @Override
    public final void onProfileFetched(GetProfile_Response_Model response_model) {
        // Name and email come from the response, but the country code that picks the phone format
        // comes from the stored profile read below.
        if (response_model != null && response_model.getStatus_code() == 200) {
            String profile_imageurl = (response_model.getData().getKidInfo() != null && !response_model.getData().getKidInfo().isEmpty())
                    ? response_model.getData().getKidInfo().get(0).getKid_image() : "";
            try {
                nameText.setText(AppUtils.capitalize(response_model.getData().getParentInfo().getName()));

                if (response_model.getData().getParentInfo().getMobileNo() != null && !response_model.getData().getParentInfo().getMobileNo().equalsIgnoreCase("")) {

                    String mobileNo = response_model.getData().getParentInfo().getMobileNo();

                    // If the stored profile is null, the country-code check throws into the empty
                    // catch and the email is not set.
                    profileData = AppUtils.getParentProfile(MyProfile_Parent_Act.this);
                    String mobileNoNew = "";

                    if (profileData.getData().getCountryCode() != null && profileData.getData().getCountryCode().equalsIgnoreCase("+91")) {

                        if (mobileNo.length() >= 5) {

                            String first5Digits = mobileNo.substring(0, 5);
                            String remainingDigits = mobileNo.substring(5);

                            mobileNoNew = first5Digits + " " + remainingDigits;

                            phoneText.setText(mobileNoNew);

                        }

                    } else {
                        if (mobileNo.length() >= 6) {
                            String firstThreeDigits = mobileNo.substring(0, 3);
                            String nextThreeDigits = mobileNo.substring(3, 6);
                            String remainingDigits = mobileNo.substring(6);

                            mobileNoNew = firstThreeDigits + "-" + nextThreeDigits + "-" + remainingDigits;

                            phoneText.setText(mobileNoNew);

                        } else if (mobileNo.length() >= 3) {

                            String firstThreeDigits = mobileNo.substring(0, 3);
                            String remainingDigits = mobileNo.substring(3);

                            mobileNoNew = firstThreeDigits + "-" + remainingDigits;

                            phoneText.setText(mobileNoNew);
                        }

                    }
                }else {
                    mobileIcon.setVisibility(View.GONE);
                    phoneText.setVisibility(View.GONE);
                    verifyMobileText.setVisibility(View.GONE);
                }

                mailText.setText(response_model.getData().getParentInfo().getEmailId());

            } catch (Exception e) {
            }
        }
        // Dismissed for any response, including null or non-200, to match the show in onCreate.
        loadingDialog.dismiss();

    }

}
