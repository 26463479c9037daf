/*
 * Shows a kid profile (name and picture) read from PreferenceStore, lets the user edit it, and on
 * submit sends the paid parent on to MainActivity and anyone else on to PaymentActivity. A new
 * picture comes from the gallery launcher, the camera, or request code 1202. Each path goes
 * through startCrop and uCrop, and onActivityResult then rotates the result by its EXIF tag and
 * shows it. In edit mode, a changed name or picture makes UploadProfileTask build an update
 * request for RetrofitCalls, and onProfileUpdated writes the returned fields back to prefs before
 * routing. The callbacks and tasks share progressDialog, prefs, selectedBitmap, base64Image and
 * the flags editMode and imageChanged.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Objects;
import java.util.TimeZone;

import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import com.evmero.kidsecure.listeners.ProfileUpdateCallback;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import handlers.DeleteConfirmListener;

public class KidAccessupdateactivity extends AppCompatActivity implements View.OnClickListener, ProfileUpdateCallback, TokenResponseListener {
    /**
     * File name of the pending camera shot, kept so onActivityResult can rebuild the same
     * FileProvider URI the camera wrote to. Being static, and also saved in onSaveInstanceState,
     * it outlives a recreation of this activity while the camera app is in front.
     */
    public static String cameraImageName;
    public CircleImageView profileImage;
    public TextInputLayout inputLayout;
    public TextInputEditText nameInput;
    public Save_Parent_Response_Model parentData;
    public Button submitButton, editButton;
    public ImageView emptyImage;
    public String kidName;
    public LoadingDialog progressDialog;
    /**
     * Base64 text of the JPEG built from selectedBitmap by UploadProfileTask.
     * AvatarLoadCallbackOwner sets it to an empty string when prefs hold no image URL.
     */
    public String base64Image;
    /**
     * The cropped and EXIF-rotated picture. It stays null until a crop succeeds, and while null
     * the picker dialog hides its remove button and the upload sends an empty image.
     */
    public Bitmap selectedBitmap = null;
    /**
     * Passed to uCrop as its compression quality. UploadProfileTask uses its own literal 80 when
     * it re-encodes the bitmap.
     */
    public int compressQuality = 80;
    public PreferenceStore prefs;
    public ImageView circlePlusImage;
    /**
     * Registered in the field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED. A null uri, meaning the user backed out of
     * the picker, is ignored.
     */
    public androidx.activity.result.ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                if (uri != null) startCrop(uri);
            }
    );
    /**
     * Toggled by the edit button. It decides whether submit only routes onward or first checks for
     * changes and uploads them.
     */
    public boolean editMode = false;
    /**
     * Set only by showProfileImage, after a crop has been shown. It makes submit upload even when
     * the name text is unchanged.
     */
    public boolean imageChanged = false;
    /**
     * 0 until the first onResume starts AvatarLoadCallbackOwner, then 1, so later resumes do not
     * start it again.
     */
    public int loadState = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when the static is null, as after the process was killed while
        // the camera was open. A value already held in memory wins.
        if (savedInstanceState != null && cameraImageName == null) {
            cameraImageName = savedInstanceState.getString("cameraImageName");
        }
        setContentView(R.layout.activity_kid_login);
        AppUtils.applyStatusBarColor(this);

        submitButton = findViewById(R.id.submitButton);
        inputLayout = findViewById(R.id.kidordevicenameTextInputLyt);
        nameInput = findViewById(R.id.kidordeviceNameEditText);
        ImageView imageView = findViewById(R.id.loading_anim);
        profileImage = findViewById(R.id.img_profile);
        emptyImage = findViewById(R.id.img_empty);
        circlePlusImage = findViewById(R.id.img_circle_plus);
        prefs = PreferenceStore.init(this);
        // Set true for as long as this screen exists; onDestroy sets it back to false.
        prefs.putBoolean("userinparentmode", true);
        nameInput.setText(prefs.getString("profileKidName"));
        editButton = findViewById(R.id.btnedit);
        submitButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        emptyImage.setOnClickListener(this);
        editButton.setOnClickListener(this);
        // Both image views start disabled, so tapping them opens the picker dialog only after the
        // edit button has turned editMode on.
        profileImage.setEnabled(false);
        emptyImage.setEnabled(false);

        Transition fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        if (AppUtils.isNetworkConnected(this)) {
            // The dialog exists only when the device was online at creation; onServerResponse
            // dismisses it.
            progressDialog = new LoadingDialog((Context) this);
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            // Passes this activity as the listener along with the stored parent email.
            // onServerResponse handles the reply and dismisses the dialog created above.
            retrofitCalls.fetchServerResponse(this, prefs.getString("parentemail"));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        }

        nameInput.setText(prefs.getString("profileKidName"));

        try {
            // A stored image URL is loaded with the profile icon as placeholder and error image,
            // and the empty image is hidden. A null or empty URL shows the empty image instead.
            if (prefs.getString("kidimage") != null && !prefs.getString("kidimage").isEmpty()) {
                Glide.with(getApplicationContext())
                        .load(prefs.getString("kidimage"))
                        .placeholder(R.drawable.ic_updated_profile_icon)
                        .error(R.drawable.ic_updated_profile_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(profileImage);

                emptyImage.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Handles submit, the edit toggle, and taps on either image view. The two image ids share
        // one case.
        switch (v.getId()) {
            case R.id.submitButton:

                // The dialog is null when the device was offline in onCreate, so it is created
                // here on first use.
                if (progressDialog == null) progressDialog = new LoadingDialog((Context) this);
                // Outside edit mode, submit only routes. If paidOrNot equals "true" in any letter
                // case and remainingDays >= 0, the user goes to MainActivity; otherwise to
                // PaymentActivity with from=addkid. For example, "TRUE" with 0 days left still
                // goes to MainActivity.
                if (!editMode) {
                    progressDialog.show();
                    parentData = AppUtils.loadParentLogin(KidAccessupdateactivity.this);
                    if (parentData != null) {
                        if (parentData.getData().getPaidOrNot().equalsIgnoreCase("true") && parentData.getData().getRemainingDays() >= 0) {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidAccessupdateactivity.this);
                            Intent intent2 = new Intent(KidAccessupdateactivity.this, MainActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // On this branch the activity is not finished and stays below
                            // MainActivity, while the payment branch calls finish().
                            startActivity(intent2, options.toBundle());
                            progressDialog.dismiss();
                        } else {
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidAccessupdateactivity.this);
                            Intent intent2 = new Intent(KidAccessupdateactivity.this, PaymentActivity.class);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("from", "addkid");
                            startActivity(intent2, options.toBundle());
                            finish();
                        }

                        // Starts after either route has been launched and reports the kid's active
                        // state on a pool thread.
                        new FetchParentDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }


                } else {
                    progressDialog.show();
                    // The raw text is compared with the stored name ignoring case, so changing
                    // "Sam" to "sam" alone counts as no change and does not upload. Surrounding
                    // spaces do count as a change here, but they are trimmed before sending.
                    if (imageChanged || !nameInput.getText().toString().equalsIgnoreCase(prefs.getString("profileKidName"))) {
                        Editable text = nameInput.getText();
                        Objects.requireNonNull(text);
                        String kidName = text.toString().trim();
                        // A name that is blank after trimming is not sent; the dialog closes and a
                        // toast asks for a name.
                        if (!kidName.isEmpty()) {
                            progressDialog.dismiss();
                            // A fresh dialog stays up through the upload and is dismissed by
                            // onProfileUpdated, or by UploadProfileTask when it finds no network.
                            progressDialog = new LoadingDialog((Context) this);
                            progressDialog.show();
                            // Stored in the field because UploadProfileTask.onPostExecute reads
                            // kidName from there, not from the input.
                            this.kidName = kidName;
                            new UploadProfileTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Please Enter " + getResources().getString(R.string.kidnameordevicename), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Nothing changed, so no upload happens: the active state is reported and
                        // the user is routed as above. Here this activity is finished on both
                        // branches.
                        new FetchParentDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        parentData = AppUtils.loadParentLogin(KidAccessupdateactivity.this);

                        if (parentData != null) {

                            if (parentData.getData().getPaidOrNot().equalsIgnoreCase("true") && parentData.getData().getRemainingDays() >= 0) {
                                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidAccessupdateactivity.this);
                                Intent intent2 = new Intent(KidAccessupdateactivity.this, MainActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent2, options.toBundle());
                                finish();
                                progressDialog.dismiss();
                            } else {
                                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidAccessupdateactivity.this);
                                Intent intent2 = new Intent(KidAccessupdateactivity.this, PaymentActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.putExtra("from", "addkid");
                                startActivity(intent2, options.toBundle());
                                finish();
                            }
                        }


                    }
                }

                break;

            case R.id.btnedit:

                // Entering edit mode enables the image views, the name field and its layout, shows
                // the plus badge, and switches the text colour. Leaving reverses each step.
                if (!editMode) {
                    editMode = true;
                    emptyImage.setEnabled(true);
                    profileImage.setEnabled(true);
                    nameInput.setEnabled(true);
                    nameInput.setTextColor(getResources().getColor(R.color.kidpermissiontext));
                    circlePlusImage.setVisibility(View.VISIBLE);
                    inputLayout.setEnabled(true);
                } else {
                    editMode = false;
                    emptyImage.setEnabled(false);
                    profileImage.setEnabled(false);
                    nameInput.setEnabled(false);
                    nameInput.setTextColor(getResources().getColor(R.color.colordiaable));
                    circlePlusImage.setVisibility(View.GONE);
                    inputLayout.setEnabled(false);

                }
                // The box stroke colour is reset in both states, after the layout has been enabled
                // or disabled.
                inputLayout.setBoxStrokeColor(getResources().getColor(R.color.text_input_box));

                break;

            case R.id.img_profile:
            case R.id.img_empty:
                final Dialog dialog = new Dialog(this, R.style.BottomSheetDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_image_select);
                if (dialog.getWindow() != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // The dialog is 3.5/4 = 87.5% of the screen width. For example, 1080 px
                    // becomes 945.0, which the cast below truncates to 945 px; the height wraps
                    // its content.
                    double width = displayMetrics.widthPixels * 3.5 / 4;
                    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    dialog.getWindow().setLayout((int) width, height);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }


                Button btnGallery, btnCamera, btnRemove;
                btnGallery = dialog.findViewById(R.id.btn_gallery);
                btnCamera = dialog.findViewById(R.id.btn_camera);
                btnRemove = dialog.findViewById(R.id.btn_remove);
                // The remove option appears only when a cropped bitmap is held in this activity
                // instance.
                if (selectedBitmap != null) btnRemove.setVisibility(View.VISIBLE);
                else btnRemove.setVisibility(View.GONE);

                dialog.show();

                // Each dialog button gets its own listener object that receives this activity and
                // the dialog.
                btnRemove.setOnClickListener(new DeleteConfirmListener(2, this, dialog));

                btnGallery.setOnClickListener(new DialogActionClickListener(0, this, dialog));
                btnCamera.setOnClickListener(new KidAccessCameraClickListener(this, dialog));
                break;
        }
    }

    /**
     * Copies the picked image through uCrop into the cache dir; the result returns with request
     * code UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri sourceUri) {
        File destDir = getCacheDir();
        // Reads the display name the content provider reports for the picked item, so the cropped
        // copy can keep that name.
        Cursor cursor = getContentResolver().query(sourceUri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        boolean hasName = cursor.moveToFirst() && nameIndex >= 0;
        // getName keeps only the last path segment, so a reported name like "a/b.jpg" becomes
        // "b.jpg" and the copy lands directly in the cache dir.
        String fileName = hasName ? new File(cursor.getString(nameIndex)).getName() : "";
        cursor.close();
        // Names that are missing, empty, "." or ".." fall back to a timestamp name like
        // "1700000000000.jpg".
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
            fileName = System.currentTimeMillis() + ".jpg";
        }
        File destFile = new File(destDir, fileName);
        Uri destinationUri = Uri.fromFile(destFile);
        Intent cropIntent = new Intent();
        Bundle cropOptions = new Bundle();
        // uCrop options are passed as raw intent extras under uCrop's own key names, then merged
        // with the input and output URIs into one bundle.
        cropOptions.putInt("com.yalantis.ucrop.CompressionQuality", compressQuality);
        cropOptions.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.black));
        cropOptions.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.black));
        cropOptions.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.black));
        Bundle cropBundle = new Bundle();
        cropBundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        cropBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        cropBundle.putAll(cropOptions);
        cropIntent.setClass(this, UCropActivity.class);
        cropIntent.putExtras(cropBundle);
        startActivityForResult(cropIntent, UCrop.REQUEST_CROP);
    }

    /**
     * Builds a content URI for a file in the "camera" folder of the external cache, under the
     * authority "<package>.provider". The same name always gives the same URI, which lets
     * onActivityResult find the captured file again.
     */
    public final Uri createCameraUri(String name) {
        File cameraDir = new File(getExternalCacheDir(), "camera");
        if (!cameraDir.exists()) cameraDir.mkdirs();
        File imageFile = new File(cameraDir, name);
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
    }

    public final void launchCamera() {
        // The timestamp name is stored before launching, for example "1700000000000.jpg". If no
        // app can handle the capture intent, nothing starts and the name is simply left set.
        cameraImageName = System.currentTimeMillis() + ".jpg";
        Uri uri = createCameraUri(cameraImageName);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (cameraIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(cameraIntent, 0);
    }

    public final void showProfileImage(String imageUrl) {
        profileImage.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        // The view shows the cropped file through its URI, while selectedBitmap, rotated
        // separately, is what UploadProfileTask uploads.
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(profileImage);
        // Marks the picture as changed, so an edit-mode submit uploads even when the name is
        // unchanged.
        imageChanged = true;
        profileImage.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0: camera capture, 1202: gallery pick, UCrop.REQUEST_CROP: uCrop result
        Uri sourceUri;
        // For a camera result, the URI is rebuilt from the saved file name rather than read from
        // data, because the camera wrote into the EXTRA_OUTPUT file.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            sourceUri = createCameraUri(cameraImageName);
            startCrop(sourceUri);
        } else if (requestCode == 1202 && resultCode == RESULT_OK) {
            sourceUri = data.getData();
            startCrop(sourceUri);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            if (data != null) {
                Uri croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                try {
                    // The cropped file is decoded first; a failure here is caught by the outer
                    // catch, and then nothing is shown.
                    selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                    try {
                        File file31 = new File(croppedUri.getPath());
                        ExifInterface exif = new ExifInterface(file31.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        Matrix matrix = new Matrix();
                        // EXIF orientation 6, 3 and 8 rotate by 90, 180 and 270 degrees. Any other
                        // value keeps the identity matrix, so createBitmap copies the image
                        // unchanged. For example, a 4000x3000 bitmap tagged 6 becomes 3000x4000.
                        if (orientation == 6) {
                            matrix.postRotate(90);
                        } else if (orientation == 3) {
                            matrix.postRotate(180);
                        } else if (orientation == 8) {
                            matrix.postRotate(270);
                        }
                        // If reading EXIF or rotating fails, the unrotated bitmap decoded above is
                        // kept and the picture is still shown.
                        selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                    } catch (Exception ignored) {
                    }
                    showProfileImage(croppedUri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back never closes this screen directly. It opens a confirmation dialog that cannot be
        // cancelled by the back key or an outside tap, so one of its two buttons must close it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.logout_popup);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView titleText = dialog.findViewById(R.id.titleTextView);
        titleText.setText(getResources().getString(R.string.exittxt));
        Button yesBtn = dialog.findViewById(R.id.yesButton);
        Button noBtn = dialog.findViewById(R.id.noButton);

        yesBtn.setOnClickListener(new KidAccessHomeClickListener(this, dialog));
        noBtn.setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs once per activity instance, on the first resume, and not again after the app
        // returns from the camera, gallery or uCrop.
        if (loadState == 0) {
            new AvatarLoadCallbackOwner().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            loadState = 1;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so the camera file name survives recreation of the
        // activity.
        outState.putString("cameraImageName", cameraImageName);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the flag set in onCreate.
        prefs.putBoolean("userinparentmode", false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onServerResponse(ServerResponse serverResponse) {
        try {
            // On status 200 the token is stored with a "Bearer " prefix; for example, data "abc"
            // is stored as "Bearer abc". Any other status shows the server error toast.
            if (serverResponse.getStatusCode() == 200) {
                prefs.putString("parentauthtoken", "Bearer " + serverResponse.getData());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();
    }

    @Override
    public final void onProfileUpdated(Update_Profile_Response_Model profile_response_model) {
        try {
            // On success, the returned image URL, name and kid id replace the stored ones. The
            // name is written under both "kid_name" and "profileKidName", and the latter is what
            // onCreate and the change check in onClick read.
            if (profile_response_model != null && profile_response_model.getStatus_code() == 200) {
                Toast.makeText(getApplicationContext(), profile_response_model.getMessage(), Toast.LENGTH_SHORT).show();
                prefs.putString("kidimage", profile_response_model.getData().getKid_image());
                prefs.putString("kid_name", profile_response_model.getData().getKid_name());
                prefs.putString("profileKidName", profile_response_model.getData().getKid_name());
                prefs.putLong("kidid", profile_response_model.getData().getKid_id());


                // After storing the new profile, the user is routed the same way as on submit:
                // MainActivity if paid with days left, PaymentActivity otherwise.
                parentData = AppUtils.loadParentLogin(KidAccessupdateactivity.this);

                if (parentData != null) {

                    if (parentData.getData().getPaidOrNot().equalsIgnoreCase("true") && parentData.getData().getRemainingDays() >= 0) {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidAccessupdateactivity.this);
                        Intent intent2 = new Intent(KidAccessupdateactivity.this, MainActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2, options.toBundle());
                        progressDialog.dismiss();
                    } else {
                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidAccessupdateactivity.this);
                        Intent intent2 = new Intent(KidAccessupdateactivity.this, PaymentActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("from", "addkid");
                        startActivity(intent2, options.toBundle());
                        finish();
                    }
                }


            } else {
                // A null response or any status other than 200 closes the dialog, shows the server
                // error toast, and keeps the user on this screen.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1203: camera permission, 1204: media read permission
        if (requestCode == 1203 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        }

        if (requestCode == 1204) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                imagePicker.launch("image/*");
            }
        }
    }

    /**
     * doInBackground encodes the bitmap on a pool thread, and onPostExecute builds and sends the
     * request on the main thread. The JPEG is encoded at quality 80, and Base64.DEFAULT inserts a
     * line break every 76 output characters.
     */
    public final class UploadProfileTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... v) {
            if (selectedBitmap != null) {
                ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteOutputStream);
                byte[] byteArray = byteOutputStream.toByteArray();
                base64Image = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void v) {
            super.onPostExecute(v);

            Update_Profile_Post_Request update_profile_post_request = new Update_Profile_Post_Request();
            // The kid and parent ids are stored as longs and sent as decimal strings.
            update_profile_post_request.setKid_id(String.valueOf(prefs.getLong("kidid")));
            update_profile_post_request.setKid_name(kidName);
            update_profile_post_request.setFcm_id(prefs.getString("fcm_id"));
            update_profile_post_request.setBattery_status(String.valueOf(prefs.getInt("batteryinfo")));
            update_profile_post_request.setModel(Build.MODEL);
            update_profile_post_request.setNetwork(AppUtils.getCarrierName(KidAccessupdateactivity.this));
            update_profile_post_request.setOs("android");
            update_profile_post_request.setPlatform_type("android");
            update_profile_post_request.setApp_version("1.0.24.1");
            update_profile_post_request.setParent_id(String.valueOf(prefs.getLong("parentid")));

            TimeZone tz = TimeZone.getDefault();
            // The time zone is sent as "<short name>,<id>", for example "IST,Asia/Kolkata".
            // Daylight time is not reflected in the short name, since false is passed.
            update_profile_post_request.setKidTimeZone(tz.getDisplayName(false, TimeZone.SHORT) + "," + tz.getID());


            // Without a new bitmap the image field is an empty string, so only the name and device
            // details change.
            if (selectedBitmap != null) {
                update_profile_post_request.setProfileImage(base64Image);
            } else {
                update_profile_post_request.setProfileImage("");

            }
            // When online, onProfileUpdated handles the reply and closes the dialog. When offline,
            // the dialog opened in onClick is closed here and a toast is shown.
            if (AppUtils.isNetworkConnected(KidAccessupdateactivity.this)) {
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                retrofitCalls.updateProfile(KidAccessupdateactivity.this, prefs, update_profile_post_request);
            } else {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the stored image URL as a bitmap through Glide into KidAccessImageCallback. A
     * missing or empty URL, or any failure, leaves base64Image empty.
     */
    public final class AvatarLoadCallbackOwner extends AsyncTask<Void, Void, Void> {
        public final KidAccessupdateactivity activity = KidAccessupdateactivity.this;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... v) {
            try {
                // A null or empty stored URL sets base64Image to an empty string, and no load is
                // started.
                if (prefs.getString("kidimage") == null || prefs.getString("kidimage").isEmpty()) {
                    base64Image = "";
                } else {
                    try {
                        // The stored URL is requested as a bitmap and delivered to the target
                        // object, which receives this task.
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap().load(prefs.getString("kidimage"));

                        requestBuilder.into(new KidAccessImageCallback(this));

                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                base64Image = "";
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Runs sendKidActiveState on a pool thread; no UI work follows it.
     */
    public final class FetchParentDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... v) {
            // The only work of this task; it reads what it needs from the shared prefs.
            new RetrofitCalls().sendKidActiveState(prefs);
            return null;
        }

        @Override
        public final void onPostExecute(Void v) {
            super.onPostExecute(v);
        }
    }
}
