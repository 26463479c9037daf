/*
 * Collects user feedback (name, email, category, comments and an optional image) and submits it to
 * the server. An image is picked from the gallery or camera, always passed through the UCrop
 * activity, then loaded as a bitmap, rotated by its EXIF orientation and previewed. Pressing send
 * checks the fields in order, shows a loader and runs SubmitFeedbackTask, which JPEG-encodes the
 * bitmap to Base64 off the main thread and then builds and sends the request through
 * RetrofitCalls. onFeedbackFormResponse shows the success panel and resets the form, and the
 * success button returns to the form. The shared state is getbitmapimage, encodedImage, spinnerstr
 * and progressLoader.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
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
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.analytics.AnalyticsLogger;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.FeedbackformRequest;
import com.evmero.kidsecure.model.FeedbackformResponse;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.yalantis.ucrop.UCropActivity;
import com.evmero.kidsecure.listeners.FeedbackSubmitCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends androidx.appcompat.app.AppCompatActivity implements
        AdapterView.OnItemSelectedListener, FeedbackSubmitCallback, View.OnClickListener {

    public Spinner spinner;
    /**
     * Static file name used to rebuild the camera image URI when the camera result arrives, so it
     * must hold the name the capture was written under.
     */
    public static String ImageName;
    public Button sendButton;
    public TextInputEditText editTextName, editTextMail, editTextComments;

    public PreferenceStore preferenceStore;
    public AppCompatButton btnselectImage;
    /**
     * The cropped, rotated image to attach; null means no image, and every reset path sets it back
     * to null.
     */
    public Bitmap getbitmapimage = null;
    public ConstraintLayout constraintSuccess, constraintMain;
    public MaterialButton btnmaterial;
    public Save_Parent_Response_Model saveParentResponseModel;

    private static final int GALLERY_REQUEST_CODE = 1202;
    /**
     * Request code 0 marks a camera result in onActivityResult.
     */
    private static final int PROFILE_PIC_CAMERA_REQUEST_CODE = 0;
    /**
     * Request code used when starting the crop activity and matched when its result comes back.
     */
    public static final int UCROP_ACTIVITY_RESULT = 69;
    /**
     * JPEG quality passed to UCrop for the cropped file; the upload encoding uses its own fixed
     * 80.
     */
    public int compressQuality = 80;
    public ImageView imgview, imgdelete, imgimgeholder;
    /**
     * spinnerstr holds the last selected category label, sent as the feedback type; encodedImage
     * holds the Base64 image from the last submission.
     */
    public String spinnerstr, encodedImage;
    public ImageView imgback;
    public LoadingDialog progressLoader;

    @Override
    public final void onFeedbackFormResponse(FeedbackformResponse response) {
        try {
            // A null response or any code other than "200" shows the server-error toast and leaves
            // the form untouched.
            if (response != null && String.valueOf(response.getStatus_code()).equals("200")) {

                constraintSuccess.setVisibility(View.VISIBLE);
                constraintMain.setVisibility(View.GONE);
                // Name and comments are cleared but the email field is kept, so the user can send
                // again without retyping it.
                editTextName.setText("");
                editTextComments.setText("");
                editTextName.requestFocus();
                // encodedImage is not cleared, but the next request sends it only while
                // getbitmapimage is non-null, so a stale image is not resent.
                getbitmapimage = null;
                imgview.setVisibility(View.GONE);
                imgdelete.setVisibility(View.GONE);
                imgimgeholder.setVisibility(View.VISIBLE);
                btnselectImage.setVisibility(View.VISIBLE);
                // The name is refilled from the saved login; a name that capitalizes to empty
                // falls back to the device manufacturer, as in onCreate.
                editTextName.setText(AppUtils.capitalize(saveParentResponseModel.getData().getName()).isEmpty() ? Build.MANUFACTURER :
                        AppUtils.capitalize(saveParentResponseModel.getData().getName()));

                AnalyticsLogger.logEvent(this, getResources().getString(R.string.feedback_screen), getResources().getString(R.string.feedback_send_btn_clicked));
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
        // Runs after every outcome, including swallowed exceptions, closing the loader shown by
        // the send button.
        progressLoader.dismiss();

    }

    /**
     * Starts the UCrop activity for the given image by building its intent by hand from UCrop's
     * extra keys; the result comes back to onActivityResult with UCROP_ACTIVITY_RESULT.
     */
    public final void startCrop(Uri uri) {
        File cacheDir = getCacheDir();
        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

        boolean hasName = returnCursor.moveToFirst() && nameIndex >= 0;
        // getName() keeps only the last path segment of the display name, e.g. "a/b/photo.jpg"
        // becomes "photo.jpg", so the crop output always lands directly in the cache directory.
        // Picking two images with the same name reuses the same output file. Without a display
        // name a "<current millis>.jpg" name is used.
        String fileName = hasName ? new File(returnCursor.getString(nameIndex)).getName() : System.currentTimeMillis() + ".jpg";
        returnCursor.close();

        Uri outputUri = Uri.fromFile(new File(cacheDir, fileName));

        Bundle options = new Bundle();
        // Crop output is compressed at compressQuality, 80 by default, and the toolbar, status bar
        // and active widgets are all set to black.
        options.putInt("com.yalantis.ucrop.CompressionQuality", compressQuality);
        int black = ContextCompat.getColor(this, R.color.black);
        options.putInt("com.yalantis.ucrop.ToolbarColor", black);
        options.putInt("com.yalantis.ucrop.StatusBarColor", black);
        options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", black);
        // Create the crop intent
        Intent intent = new Intent();
        Bundle bundleExtras = new Bundle();

        // Put the URI of the source image into the bundle
        bundleExtras.putParcelable("com.yalantis.ucrop.InputUri", uri);

        // Put the URI for the output image into the bundle
        bundleExtras.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);

        // Put the options bundle into the bundle
        bundleExtras.putAll(options);

        // Set the class name of the activity that will perform the cropping
        intent.setClass(this, UCropActivity.class);

        // Set the extras for the intent and start the activity
        intent.putExtras(bundleExtras);
        // startActivityForResult with code 69 routes the cropped image to the
        // UCROP_ACTIVITY_RESULT branch.
        startActivityForResult(intent, UCROP_ACTIVITY_RESULT);

    }

    /**
     * Builds a content URI for a file in a "camera" folder under the external cache, creating the
     * folder on first use.
     */
    public final Uri getCameraImageUri(String mediaStoreFileName) {
        File cameraImagesFolder = new File(getExternalCacheDir(), "camera");
        if (!cameraImagesFolder.exists()) {
            cameraImagesFolder.mkdirs();
        }
        File file = new File(cameraImagesFolder, mediaStoreFileName);
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared with that authority or getUriForFile throws.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }

    /**
     * Swaps the placeholder and select button for the preview and delete icon, then loads the
     * image from the given URI string.
     */
    public final void showSelectedImage(String path) {

        imgimgeholder.setVisibility(View.GONE);
        btnselectImage.setVisibility(View.GONE);
        imgdelete.setVisibility(View.VISIBLE);
        imgview.setVisibility(View.VISIBLE);
        Glide.with(FeedBackActivity.this)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgview);
        // A transparent color filter makes the picked image show in its own colors.
        imgview.setColorFilter(ContextCompat.getColor(this, android.R.color.transparent));

    }

    /**
     * Encodes the image in the background, then builds and sends the feedback request on the main
     * thread.
     */
    public final class SubmitFeedbackTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            if (getbitmapimage != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 80, then Base64.DEFAULT, which inserts line breaks into the
                // encoded text.
                getbitmapimage.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byteArray = stream.toByteArray();
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Field values are read here on the main thread, after encoding, so they reflect the
            // form as it is when the task finishes.
            FeedbackformRequest feedbackformRequest = new FeedbackformRequest();
            feedbackformRequest.setComments(editTextComments.getText().toString());
            feedbackformRequest.setName(editTextName.getText().toString());
            feedbackformRequest.setEmailId(editTextMail.getText().toString());
            feedbackformRequest.setFeedbackType(spinnerstr);
            feedbackformRequest.setImage(getbitmapimage != null ? encodedImage : "");

            // The network check comes after encoding, so when offline the loader shown by the send
            // button is dismissed here.
            if (AppUtils.isNetworkConnected(FeedBackActivity.this)) {
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                // The activity is passed as the callback, so the result returns to
                // onFeedbackFormResponse.
                retrofitCalls.submitFeedback(FeedBackActivity.this, preferenceStore, feedbackformRequest);
            } else {
                Toast.makeText(FeedBackActivity.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
                progressLoader.dismiss();
            }

        }
    }

    /**
     * The gallery picker contract returns a content URI, or null when cancelled; only a picked
     * image goes on to cropping.
     */
    public ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) startCrop(uri);
            });
    public ImageView refreshImageview;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri selectedImage = null;

        if (requestCode == PROFILE_PIC_CAMERA_REQUEST_CODE) {
            // From Camera
            if (resultCode == RESULT_OK) {
                // The camera result carries no URI, so the same file URI is rebuilt from ImageName
                // and sent to cropping.
                selectedImage = getCameraImageUri(ImageName);
                startCrop(selectedImage);
            }
        } else if (UCROP_ACTIVITY_RESULT == requestCode) {

            if (resultCode == RESULT_OK && data != null) {
                // The crop activity returns the output URI it wrote to, which is the cache file
                // chosen in startCrop.
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                try {
                    getbitmapimage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);

                    ExifInterface exif = null;
                    try {
                        File imgFile = new File(resultUri.getPath());
                        exif = new ExifInterface(imgFile.getAbsolutePath());
                        // EXIF values 6, 3 and 8 are the standard rotate-90, rotate-180 and
                        // rotate-270 orientations; any other value keeps the identity matrix and
                        // the bitmap is copied unrotated.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        Matrix matrix = new Matrix();
                        if (orientation == 6) {
                            matrix.postRotate(90);
                        } else if (orientation == 3) {
                            matrix.postRotate(180);
                        } else if (orientation == 8) {
                            matrix.postRotate(270);
                        }
                        // Passing true filters while rotating; for orientation 6 a 3000x4000
                        // bitmap becomes 4000x3000.
                        getbitmapimage = Bitmap.createBitmap(getbitmapimage, 0, 0, getbitmapimage.getWidth(), getbitmapimage.getHeight(), matrix, true); // rotating bitmap
                    } catch (Exception ignored) {
                    }

                    // The preview loads the cropped file from its URI, not the rotated bitmap kept
                    // for upload.
                    showSelectedImage(resultUri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {

            // The gallery branch reads data.getData() directly, so it needs a non-null result
            // intent.
            selectedImage = data.getData();
            startCrop(selectedImage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgdelete: {
                // The placeholder drawable is set before hiding the view, so a stale image is not
                // shown when it reappears.
                imgview.setImageDrawable(getResources().getDrawable(R.drawable.ic_updated_profile_icon));
                getbitmapimage = null;
                imgview.setVisibility(View.GONE);
                imgdelete.setVisibility(View.GONE);
                imgimgeholder.setVisibility(View.VISIBLE);
                btnselectImage.setVisibility(View.VISIBLE);

                break;
            }
            case R.id.btnselectImage: {
                Dialog dialog = new Dialog(this, R.style.BottomSheetDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_image_select);

                if (dialog.getWindow() != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int displayWidth = displayMetrics.widthPixels;
                    // The dialog takes 3.5/4 of the screen width, for example 1080 px becomes 945
                    // px, with height wrapping its content.
                    double dialogWindowWidth = displayWidth * 3.5 / 4;
                    dialog.getWindow().setLayout((int) dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                Button btn_gallery = dialog.findViewById(R.id.btn_gallery);
                Button btn_camera = dialog.findViewById(R.id.btn_camera);
                Button btn_remove = dialog.findViewById(R.id.btn_remove);
                TextView texttxt = dialog.findViewById(R.id.tvpanictext);
                texttxt.setText(getResources().getString(R.string.selectimg));
                // The remove option is hidden here because image removal uses the delete icon on
                // the preview.
                btn_remove.setVisibility(View.GONE);

                dialog.show();

                // The option listeners are attached after show and receive the dialog.
                btn_gallery.setOnClickListener(new OptionClickListener(this, dialog, 0));
                btn_camera.setOnClickListener(new CameraCaptureClickListener(this, dialog));
                break;
            }

            case R.id.imgRefresh: {
                // Only the comments are cleared; name, email, category and image stay.
                editTextComments.setText("");
                break;
            }

            case R.id.feedbacksuccessButton: {
                // Returns from the success panel to the form that onFeedbackFormResponse already
                // reset.
                constraintSuccess.setVisibility(View.GONE);
                constraintMain.setVisibility(View.VISIBLE);
                break;
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        spinner = findViewById(R.id.featuresSpinner);
        preferenceStore = PreferenceStore.init(this);
        sendButton = findViewById(R.id.sendButton);
        editTextName = findViewById(R.id.editTextName);
        editTextMail = findViewById(R.id.edtTextMail);
        editTextComments = findViewById(R.id.edtTextComments);
        TextInputLayout textInputLayoutName = findViewById(R.id.editTextNameLyt);
        TextInputLayout textInputLayoutMail = findViewById(R.id.editTextMailLyt);
        TextInputLayout textInputLayoutComments = findViewById(R.id.editTextCommentsLyt);
        btnselectImage = findViewById(R.id.btnselectImage);
        constraintSuccess = findViewById(R.id.constfeedsuccess);
        constraintMain = findViewById(R.id.constfeedmain);
        btnmaterial = findViewById(R.id.feedbacksuccessButton);

        constraintSuccess.setVisibility(View.GONE);
        constraintMain.setVisibility(View.VISIBLE);
        refreshImageview = findViewById(R.id.imgRefresh);
        imgview = findViewById(R.id.imgview);
        imgimgeholder = findViewById(R.id.ivimg);
        imgdelete = findViewById(R.id.imgdelete);
        imgback = findViewById(R.id.button_back);
        saveParentResponseModel = AppUtils.loadParentLogin(this);
        editTextMail.setText(preferenceStore.getString("parentemail"));
        // Prefills name from the saved login, capitalized, or the device manufacturer when that is
        // empty; email comes from the "parentemail" preference.
        editTextName.setText(AppUtils.capitalize(saveParentResponseModel.getData().getName()).isEmpty() ? Build.MANUFACTURER :
                AppUtils.capitalize(saveParentResponseModel.getData().getName()));
        spinner.setOnItemSelectedListener(this);
        // These four labels fill the spinner; the selected one is sent as the feedback type.
        List<String> categories = new ArrayList<String>();
        categories.add("App Feedback");
        categories.add("Query");
        categories.add("Report Bug");
        categories.add("Others");

        btnselectImage.setOnClickListener(this);
        imgdelete.setOnClickListener(this);
        refreshImageview.setOnClickListener(this);
        btnmaterial.setOnClickListener(this);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order and only the first failing one gets a toast; the
                // loader is created only when every check passes.
                if (!editTextName.getText().toString().trim().isEmpty()) {
                    if (!editTextMail.getText().toString().trim().isEmpty()) {
                        if (!spinner.toString().trim().isEmpty()) {
                            if (!editTextComments.getText().toString().trim().isEmpty()) {
                                progressLoader = new LoadingDialog(FeedBackActivity.this);
                                progressLoader.show();
                                // Runs on the thread pool so the Base64 encoding happens off the
                                // main thread.
                                new SubmitFeedbackTask().executeOnExecutor
                                        (AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                Toast.makeText(FeedBackActivity.this, "Please enter comments",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FeedBackActivity.this, "Please enter Feedback type",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FeedBackActivity.this, "Please enter Email id",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FeedBackActivity.this, "Please enter name",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back opens HomeActivity without finishing, so this activity stays in the back
                // stack.
                Intent intent = new Intent(FeedBackActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_bg);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Keeps the label of the newly selected category for the next submission.
        spinnerstr = adapterView.getItemAtPosition(i).toString();

    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
