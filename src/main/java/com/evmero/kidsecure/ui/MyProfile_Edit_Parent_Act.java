/*
 * Lets a parent edit the parent profile's name, phone, email and country, verify the phone or
 * email by OTP, and change or remove the profile picture. onCreate fills the form from the saved
 * parent login and from preferences, and picks a country by matching the network ISO code against
 * the bundled country list. A new picture goes from the camera or gallery through uCrop and back
 * into onActivityResult, which holds the cropped bitmap in profileBitmap until saveProfile sends
 * it as Base64 JPEG. Server replies arrive through onParentProfileUpdateResponse,
 * onSendOtpMobileResponse, onSendOtpEmailResponse and onProfileUpdated, and each of them dismisses
 * the loading dialog that the starting action created. Verification state lives both in the two
 * status strings sent with a save and in preference flags, which onResume reads back after a
 * verification screen returns.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import com.evmero.kidsecure.model.Update_Profile_Post_Request;
import java.util.TimeZone;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.CountryCodesModel;
import com.evmero.kidsecure.model.GetProfile_Response_Model;
import com.evmero.kidsecure.model.Parent_Profie_Update_Res_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Request_Model;
import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.model.Update_Parent_Request_Model;
import com.evmero.kidsecure.model.Update_Profile_Response_Model;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.ParentLoginService;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import app.analytics.AnalyticsLogger;
import h9.KidSecureApi;
import h9.ParentProfileUpdateCallback;
import h9.SendOtpMobileWithTypeCallback;
import com.evmero.kidsecure.listeners.FragmentTransitionHelper;
import com.evmero.kidsecure.listeners.OtpScreenCallbacks;
import com.evmero.kidsecure.listeners.ProfileCallback;
import com.evmero.kidsecure.listeners.ProfileUpdateCallback;
import com.evmero.kidsecure.listeners.ReportListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

public class MyProfile_Edit_Parent_Act extends AppCompatActivity
    implements View.OnClickListener,
        ProfileUpdateCallback,
        ReportListener,
        ProfileCallback,
        PurchasesUpdatedListener,
        OtpScreenCallbacks,
        FragmentTransitionHelper {
  public ImageView shutterImageView;
  public PreferenceStore preferences;
  public EditText phoneEditText;
  public EditText countryCodeEditText;
  public ImageView galleryImageView;
  public EditText nameEditText;
  /**
   * Trimmed copies of the country code and name fields, written at the end of detectCountry.
   */
  public String countryCode;
  public String countryName;
  public TextView verifyMobileTextView;
  /**
   * Parent data loaded in onCreate from AppUtils.loadParentLogin; when it is null the form keeps
   * only the detected country.
   */
  public Save_Parent_Response_Model savedProfileResponse;
  public ImageView backImageView;
  public EditText mailEditText;
  public TextView verifyEmailTextView;
  public AutoCompleteTextView countryNameAutoComplete;
  public TextView downArrowTextView;

  public ImageView cameraImageView;

  /**
   * The cropped, EXIF-rotated picture chosen on this screen. Null means no new picture, so
   * saveProfile sends an empty image string and onProfileUpdated shows the "removed" message.
   */
  public Bitmap profileBitmap = null;

  public Button saveButton;
  public Button cancelButton;

  public LoadingDialog progressDialog;
  /**
   * Static, so every instance shares it. onCreate refills it from the asset, and detectCountry
   * searches it by ISO code.
   */
  public static ArrayList<CountryCodesModel> countryCodes = new ArrayList<>();
  public ImageView profileImageView;
  /**
   * Passed to uCrop as the JPEG quality of the cropped file; saveProfile re-encodes profileBitmap
   * with its own quality of 80.
   */
  public int compressionQuality = 80;

  /**
   * File name of the pending camera capture. It is set before the camera starts and read when the
   * result arrives, so it has to survive recreation, which onSaveInstanceState and onCreate
   * handle.
   */
  public static String capturedImageName;

  /**
   * Shown when a profile save returns status 201, with the server message as its title.
   */
  public Dialog mobileExitDialog;
  /**
   * Last trimmed address sent for email verification, kept for the verification screen.
   */
  public String email = "";
  /**
   * Stored as the strings "true" or "false" and sent unchanged in saveProfile; onCreate, onResume
   * and the phone watcher keep them in step with the verify buttons.
   */
  public String emailVerificationStatus = "false", mobileVerificationStatus = "false";
  /** Set when the number changes, and cleared when an OTP is sent for it. */
  public boolean phoneEdited;

  /**
   * Reads the whole country.json asset as UTF-8. The JSONArray parse rejects text that is not a
   * JSON array, and Gson then maps each element to a CountryCodesModel. On an IOException or
   * JSONException the empty list is returned, so callers see zero countries instead of an
   * exception.
   */
  public static ArrayList<CountryCodesModel> loadCountryCodes(Context ctx) {
    ArrayList<CountryCodesModel> arrayList = new ArrayList<>();
    try {
      InputStream is = ctx.getAssets().open("country.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      String str = new String(buffer, StandardCharsets.UTF_8);
      JSONArray jsonArray = new JSONArray(str);
      Type listType = new TypeToken<List<CountryCodesModel>>() {
      }.getType();
      Gson jsonParser = new Gson();
      arrayList = jsonParser.fromJson(jsonArray.toString(), listType);
    } catch (IOException | JSONException e) {
      e.printStackTrace();
    }
    return arrayList;
  }

  @Override
  public final void onProfileUpdated(Update_Profile_Response_Model updateProfileResponseModel) {
    try {
      if (updateProfileResponseModel != null) {
        if (updateProfileResponseModel.getStatus_code() == 200) {
          String message;
          // Only the removal path leaves profileBitmap null, so a null here selects the fixed
          // removal text over the server message.
          if (profileBitmap == null) {
            message = "Profile image removed successfully";
          } else {
            message = updateProfileResponseModel.getMessage();
          }
          Toast.makeText(MyProfile_Edit_Parent_Act.this, message, Toast.LENGTH_SHORT).show();

          try {
            // Kept in its own try so that a refused service start cannot skip storing the kid
            // values below.
            Intent serviceIntent = new Intent(this, ParentLoginService.class);
            startService(serviceIntent);
          } catch (Exception e) {
            e.printStackTrace();
          }

          preferences.putString(
              "kidimage",
              updateProfileResponseModel.getData().getKid_image());
          preferences.putString(
              "kid_name",
              updateProfileResponseModel.getData().getKid_name());
          preferences.putString(
              "profileKidName",
              updateProfileResponseModel.getData().getKid_name());
          preferences.putLong(
              "kidid",
              Long.valueOf(updateProfileResponseModel.getData().getKid_id()));

        }
      }
    } catch (Exception ex) {
    }

    // Runs for every outcome, including a null model or a status other than 200.
    progressDialog.dismiss();
    preferences.putBoolean("imageUpdation", false);
  }

  @Override
  public final void onSendOtpEmailResponse(
      Send_Otp_Email_Response_Model sendOtpModel, String type, String email) {
    try {
      if (sendOtpModel != null) {
        if (sendOtpModel.getStatus_code() == 200) {
          AnalyticsLogger.logEvent(
              MyProfile_Edit_Parent_Act.this,
              getResources().getString(R.string.verified_mail),
              getResources().getString(R.string.verified_mail));
          Toast.makeText(getApplicationContext(), sendOtpModel.getMessage(), Toast.LENGTH_SHORT)
              .show();
          // The scene-transition bundle is passed to startActivity so the verification screen
          // opens with that animation.
          ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);

          Intent intent = new Intent(MyProfile_Edit_Parent_Act.this, VerificationActivity.class);
          intent.putExtra("verficationFrom", "Email");
          intent.putExtra("verficationFromEmailorMob", MyProfile_Edit_Parent_Act.this.email);
          intent.putExtra("verificationType", type);
          intent.putExtra("countrycode", countryCodeEditText.getText().toString());
          intent.putExtra("emailIdORmobileNo", email);
          intent.putExtra("veryStatus", true);

          startActivity(intent, options.toBundle());

          progressDialog.dismiss();
        } else if (sendOtpModel != null && sendOtpModel.getStatus_code() == 500) {
          Toast.makeText(getApplicationContext(), sendOtpModel.getMessage(), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(
                  getApplicationContext(),
                  getResources().getString(R.string.servererrormsg),
                  Toast.LENGTH_SHORT)
              .show();
        }
      } else {
        Toast.makeText(
                getApplicationContext(),
                getResources().getString(R.string.servererrormsg),
                Toast.LENGTH_SHORT)
            .show();
      }
    } catch (Exception ignored) {
    }
    progressDialog.dismiss();
  }

  @Override
  public final void onSendOtpMobileResponse(Send_Otp_Mobile_Response_Model sendOtpModel, String countryCode, String mobileNo) {
    try {
      if (sendOtpModel != null) {
        if (sendOtpModel.getStatus_code() == 200) {
          AnalyticsLogger.logEvent(
              MyProfile_Edit_Parent_Act.this,
              getResources().getString(R.string.verified_mobile_number),
              getResources().getString(R.string.verified_mobile_number));
          Toast.makeText(getApplicationContext(), sendOtpModel.getMessage(), Toast.LENGTH_SHORT)
              .show();
          // The OTP went out, so Verification_Mobile_Activity offers its resends.
          preferences.putBoolean("otpsendstatus", true);
          ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);

          Intent intent = new Intent(this, Verification_Mobile_Activity.class);
          intent.putExtra("verficationFrom", "Mobile");
          intent.putExtra("verficationFromEmailorMob", mailEditText.getText().toString());
          intent.putExtra("verificationType", "Mobile");
          // Strips the display formatting formatPhoneNumber adds: spaces for +91, dashes
          // otherwise. For example "98765 43210" becomes "9876543210", and "555-123-4567" becomes
          // "5551234567".
          intent.putExtra(
              "emailIdORmobileNo",
              (countryCodeEditText.getText().toString().equalsIgnoreCase("+91")
                      ? phoneEditText.getText().toString().replaceAll(" ", "")
                      : phoneEditText.getText().toString().replaceAll("-", "")));

          intent.putExtra("countrycode", countryCodeEditText.getText().toString());
          // Verification_Mobile_Activity sets the flag again once this number is verified.
          preferences.putBoolean("mobileverifystatus", false);
          // onResume hides the verify button only while this is false, so clearing it lets a
          // verification finished on the next screen show up here.
          phoneEdited = false;
          startActivity(intent, options.toBundle());

        } else if (sendOtpModel != null && sendOtpModel.getStatus_code() == 500) {
          Toast.makeText(getApplicationContext(), sendOtpModel.getMessage(), Toast.LENGTH_SHORT)
              .show();
        } else {
          Toast.makeText(
                  getApplicationContext(),
                  getResources().getString(R.string.servererrormsg),
                  Toast.LENGTH_SHORT)
              .show();
        }
        progressDialog.dismiss();
      } else {
        Toast.makeText(
                getApplicationContext(),
                getResources().getString(R.string.servererrormsg),
                Toast.LENGTH_SHORT)
            .show();
        progressDialog.dismiss();
      }
    } catch (Exception e) {
      progressDialog.dismiss();
    }
  }

  @Override
  public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {}

  @Override
  @SuppressLint("SetTextI18n")
  public final void onProfileFetched(GetProfile_Response_Model getProfileResponseModel) {
    if (getProfileResponseModel != null && getProfileResponseModel.getStatus_code() == 200) {
      if (getProfileResponseModel.getData().getKidInfo().get(0).getKid_image() != null) {
        Glide.with(this)
            .load(getProfileResponseModel.getData().getKidInfo().get(0).getKid_image())
            .timeout(60000)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(profileImageView);
        preferences.putString(
            "kidimage",
            getProfileResponseModel.getData().getKidInfo().get(0).getKid_image());
      }
      preferences.putString(
          "profileKidName",
          getProfileResponseModel.getData().getKidInfo().get(0).getKid_name());
      preferences.putString(
          "profileMailId",
          getProfileResponseModel.getData().getParentInfo().getEmailId());
      preferences.putString(
          "parentemail",
          getProfileResponseModel.getData().getParentInfo().getEmailId());
      preferences.putString(
          "profilePhoneNo",
          getProfileResponseModel.getData().getParentInfo().getCountryCode()
              + "  "
              + getProfileResponseModel.getData().getParentInfo().getMobileNo());
      preferences.putBoolean("picupdated", true);
      nameEditText.setText(
          AppUtils.capitalize(
              getProfileResponseModel.getData().getParentInfo().getName()));
      mailEditText.setText(getProfileResponseModel.getData().getParentInfo().getEmailId());
      phoneEditText.setText(getProfileResponseModel.getData().getParentInfo().getMobileNo());

      // Reformats the fetched raw number for display, using whatever country code the code field
      // holds now.
      formatPhoneNumber();
    }
  }

  // Indian numbers are shown as 5 + 5 digits, all others as 3-3-rest.
  public final void formatPhoneNumber() {
    // Non-digits are stripped first, so a value that is already formatted comes out the same. With
    // +91, "9876543210" becomes "98765 43210", and fewer than 5 digits leaves the text untouched.
    // Otherwise "5551234567" becomes "555-123-4567", "12345" becomes "123-45", and fewer than 3
    // digits leaves the text as is.
    String raw = phoneEditText.getText().toString();
    boolean isIndian = countryCodeEditText.getText().toString().equalsIgnoreCase("+91");
    String cleaned = raw.replaceAll("[^\\d]", "");

    String formatted;
    if (isIndian) {
      if (cleaned.length() < 5) return;
      formatted = cleaned.substring(0, 5) + " " + cleaned.substring(5);
    } else {
      if (cleaned.length() >= 6) {
        formatted =
            cleaned.substring(0, 3) + "-" + cleaned.substring(3, 6) + "-" + cleaned.substring(6);
      } else if (cleaned.length() >= 3) {
        formatted = cleaned.substring(0, 3) + "-" + cleaned.substring(3);
      } else {
        return; // too short, don't format
      }
    }

    phoneEditText.setText(formatted);
  }

  /**
   * Names the crop output after the picked item's DISPLAY_NAME and opens uCrop in black toolbar,
   * status bar and widget colours. Without a row or that column the name is null, and
   * cropOutputFile falls back to a time-stamp name.
   */
  public final void startCrop(Uri uri) {
    // The crop output goes to the app's cache directory, and cropOutputFile confines it there.
    File imagePath = this.getCacheDir();
    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
    String name = cursor.moveToFirst() && nameIndex >= 0 ? cursor.getString(nameIndex) : null;
    cursor.close();
    Uri destinationUri = Uri.fromFile(cropOutputFile(imagePath, name));
    Bundle options = new Bundle();

    // These keys are uCrop's option extras; they set the output JPEG quality and the black
    // toolbar, status bar and active-widget colours.
    options.putInt("com.yalantis.ucrop.CompressionQuality", this.compressionQuality);

    options.putInt(
        "com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.black));
    options.putInt(
        "com.yalantis.ucrop.StatusBarColor",
        ContextCompat.getColor(this, R.color.black));

    options.putInt(
        "com.yalantis.ucrop.UcropColorWidgetActive",
        ContextCompat.getColor(this, R.color.black));

    // Starts UCropActivity directly, with the input and output URIs plus the options packed into
    // one extras bundle.
    Intent intent = new Intent();
    Bundle args = new Bundle();
    args.putParcelable("com.yalantis.ucrop.InputUri", uri);
    args.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
    args.putAll(options);
    intent.setClass(this, UCropActivity.class);
    intent.putExtras(args);

    // The result returns to onActivityResult under UCrop.REQUEST_CROP, with the output URI in its
    // extras.
    startActivityForResult(intent, UCrop.REQUEST_CROP);
  }

  /**
   * Keeps only the last path segment of the display name and accepts it only if its canonical path
   * stays inside dir. For example "photo.jpg" gives cacheDir/photo.jpg. A null or empty name, a
   * name like ".." that resolves outside dir, or an IOException falls back to the current millis
   * plus ".jpg".
   */
  private File cropOutputFile(File dir, String displayName) {
    String fileName = displayName == null ? "" : new File(displayName).getName();
    File file = new File(dir, fileName);
    try {
      String base = dir.getCanonicalPath() + File.separator;
      if (!fileName.isEmpty() && file.getCanonicalPath().startsWith(base)) {
        return file;
      }
    } catch (IOException ignored) {
    }
    return new File(dir, System.currentTimeMillis() + ".jpg");
  }

  /**
   * Builds the same content URI for the same file name each time, and onActivityResult relies on
   * that to find the camera capture. FileProvider resolves it only if this ".provider" authority
   * covers the external cache "camera" directory.
   */
  public final Uri getCameraImageUri(String fileName) {
    File photoFile = new File(getExternalCacheDir(), "camera");
    if (!photoFile.exists()) {
      photoFile.mkdirs();
    }
    File cameraFile = new File(photoFile, fileName);
    return FileProvider.getUriForFile(
        this, getPackageName() + ".provider", cameraFile);
  }

  /**
   * The camera writes to the EXTRA_OUTPUT URI, so the result intent carries no image and only
   * capturedImageName locates it. If no app handles the capture intent, nothing is started.
   */
  public final void openCamera() {
    capturedImageName = System.currentTimeMillis() + ".jpg";
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    cameraIntent.putExtra(
        MediaStore.EXTRA_OUTPUT, getCameraImageUri(capturedImageName));
    if (cameraIntent.resolveActivity(getPackageManager()) != null) {
      startActivityForResult(cameraIntent, 0);
    }
  }

  /**
   * Looks the network country ISO up in countryCodes and shows the matching code and name. With no
   * match the initial defaults stay. An exception on an entry sets "india" and "+91" and keeps
   * looping, so a later match can still replace them.
   */
  public final void detectCountry() {
    TelephonyManager tm = (TelephonyManager) MyProfile_Edit_Parent_Act.this.getSystemService(Context.TELEPHONY_SERVICE);
    final String isocode = tm.getNetworkCountryIso().toUpperCase();
    String countrycode = "+91";
    String countryname = "United States";
    int count = MyProfile_Edit_Parent_Act.countryCodes.size();
    for (int cc = 0; cc < count; cc++) {
      try {
        if (MyProfile_Edit_Parent_Act.countryCodes.get(cc).getIso().equalsIgnoreCase(isocode)) {
          countrycode = MyProfile_Edit_Parent_Act.countryCodes.get(cc).getCountryCode();
          countryname = MyProfile_Edit_Parent_Act.countryCodes.get(cc).getCountryName();
          countryNameAutoComplete.setText(countryname);
          break;
        }
      } catch (Exception ignored) {
        countryname = "india";
        countrycode = "+91";
      }
    }
    // Joining with a comma and splitting again puts the code in [0] and, in [1], the name up to
    // its first comma.
    String countrycountryname = countrycode + "," + countryname;
    String[] countrycountrynamevalues = countrycountryname.split(",");
    countryCodeEditText.setText(countrycountrynamevalues[0]);
    countryNameAutoComplete.setText(countrycountrynamevalues[1]);
    countryName = countryNameAutoComplete.getText().toString().trim();
    countryCode = countryCodeEditText.getText().toString().trim();
  }

  /**
   * Request code 1202 routes the picked image's URI through onActivityResult into startCrop.
   */
  public final void openGallery() {
    Intent pickIntent = new Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    startActivityForResult(pickIntent, 1202);
  }

  /**
   * Builds the parent update request from the form and enqueues it on the Retrofit service, with
   * the auth token from preferences. The loading dialog it shows is dismissed by
   * onParentProfileUpdateResponse, or right away when offline.
   */
  public final void saveProfile() {
    progressDialog = new LoadingDialog((Context) MyProfile_Edit_Parent_Act.this);
    progressDialog.show();
    Update_Parent_Request_Model updateParentRequestModel = new Update_Parent_Request_Model();
    updateParentRequestModel.setName(nameEditText.getText().toString());
    updateParentRequestModel.setFcmId(
        preferences.getString("fcm_id"));
    updateParentRequestModel.setAppversionId("1.0.24.1");
    updateParentRequestModel.setParentId(
        String.valueOf(preferences.getLong("parentid")));
    updateParentRequestModel.setCountryCode(countryCodeEditText.getText().toString());
    // Only digits are sent, so "98765 43210" goes as "9876543210" and "555-123-4567" as
    // "5551234567".
    updateParentRequestModel.setMobileNo(phoneEditText.getText().toString().replaceAll("[^\\d]", ""));
    updateParentRequestModel.setEmailId(mailEditText.getText().toString());
    updateParentRequestModel.setEmailVerificationStatus(String.valueOf(emailVerificationStatus));
    updateParentRequestModel.setMobileVerificationStatus(String.valueOf(mobileVerificationStatus));

    updateParentRequestModel.setCountryName(countryNameAutoComplete.getText().toString());

    // A new picture is sent as a JPEG at quality 80, Base64-encoded with DEFAULT flags, which
    // insert line breaks. An empty string means no new picture.
    if (profileBitmap != null) {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      profileBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
      byte[] byts = outputStream.toByteArray();
      String bitmapBytes = Base64.encodeToString(byts, Base64.DEFAULT);

      updateParentRequestModel.setProfileImage(bitmapBytes);
    } else {
      updateParentRequestModel.setProfileImage("");
    }
    if (AppUtils.isNetworkConnected(this)) {
      RetrofitCalls retrofitCalls = new RetrofitCalls();
      // ParentProfileUpdateCallback receives the RetrofitCalls whose reportListener is this
      // activity.
      retrofitCalls.reportListener = this;
      KidSecureApi apiService = ApiClient.baseApi().create(KidSecureApi.class);
      apiService
          .updateParentProfile(preferences.getString("parentauthtoken"), updateParentRequestModel, "android")
          .enqueue(new ParentProfileUpdateCallback(retrofitCalls));
    } else {
      Toast.makeText(
              MyProfile_Edit_Parent_Act.this,
              getResources().getString(R.string.nonetwork),
              Toast.LENGTH_SHORT)
          .show();
      progressDialog.dismiss();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Uri imageUri;

    if (requestCode == 0 && resultCode == RESULT_OK) {
      imageUri = getCameraImageUri(capturedImageName);
      startCrop(imageUri);
    } else if (requestCode == UCrop.REQUEST_CROP) {
      if (resultCode == RESULT_OK && data != null) {
        imageUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

        try {
          // Decodes the cropped file into profileBitmap. A failure here is only printed, so
          // profileBitmap keeps its previous value.
          profileBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
          try {
            File img = new File(imageUri.getPath());
            String absolutePath = img.getAbsolutePath();
            ExifInterface exifOrientationReader =
                new ExifInterface(absolutePath);
            // EXIF values 6, 3 and 8 are the standard rotate-90, rotate-180 and rotate-270
            // orientations. Any other value leaves the matrix as identity, so createBitmap makes
            // an unrotated copy. If reading EXIF fails, the bitmap stays as decoded.
            int i = exifOrientationReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();

            if (i == 6) {
              matrix.postRotate(90);
            } else if (i == 3) {
              matrix.postRotate(180);
            } else if (i == 8) {
              matrix.postRotate(270);
            }
            profileBitmap = Bitmap.createBitmap(profileBitmap, 0, 0,
                    profileBitmap.getWidth(), profileBitmap.getHeight(), matrix, true); // rotating bitmap
          } catch (Exception e) {
          }
          String imgPath = imageUri.toString();

          profileImageView.setVisibility(View.VISIBLE);
          // The preview loads the cropped file by its URI rather than showing profileBitmap
          // itself.
          Glide.with(this)
                  .load(imgPath)
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .into(
                          profileImageView);

        } catch (Exception e) {
          e.printStackTrace();
        }
        // Logged for every successful crop result, even when decoding the bitmap failed.
        AnalyticsLogger.logEvent(
                MyProfile_Edit_Parent_Act.this,
                getResources().getString(R.string.added_profile_picture),
                getResources().getString(R.string.added_profile_picture));
      }
    } else if (requestCode == 1202 && resultCode == RESULT_OK) {
      imageUri = data.getData();
      startCrop(imageUri);
    }
    preferences.putBoolean("toaststatus", true);
  }

  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    preferences.putBoolean("parentscreenmode", false);
    finish();
  }

  @Override
  @SuppressLint("NonConstantResourceId")
  public void onClick(View v) {
    String phone;

    switch (v.getId()) {
      // The shutter and gallery paths set imageUpdation, which onProfileUpdated clears. They
      // also set toaststatus to false, which onActivityResult sets back to true.
      case R.id.shutter:
        {
          preferences.putBoolean("imageUpdation", true);
          preferences.putBoolean("userinparentmode", true);
          preferences.putBoolean("toaststatus", false);
          if (checkSelfPermission(Manifest.permission.CAMERA)
              != PackageManager.PERMISSION_GRANTED) {
            // Request code 1203 makes onRequestPermissionsResult open the camera once the
            // permission is granted.
            requestPermissions(
                    new String[] {Manifest.permission.CAMERA},
                1203);
          } else {
            openCamera();
          }
          break;
        }
      case R.id.ivgallery:
        {
          preferences.putBoolean("userinparentmode", true);
          preferences.putBoolean("imageUpdation", true);
          preferences.putBoolean("toaststatus", false);
          // From Android 13 onward READ_EXTERNAL_STORAGE no longer governs images, so the gallery
          // opens without checking it. Earlier versions request it under code 1204.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
              || ContextCompat.checkSelfPermission(
                      this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                  == PackageManager.PERMISSION_GRANTED) {
            openGallery();
          } else {
            ActivityCompat.requestPermissions(
                this,
                new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE},
                1204);
          }
          break;
        }
      case R.id.save_myprofile_btn:
      case R.id.submitButton:
        {
          // Counts the characters as shown, formatting included: "98765 43210" has 11 and is
          // saved, "12345" has 5 and is refused. An empty field is also saved.
          if ((phoneEditText.getText().toString().length() > 6
                  && phoneEditText.getText().toString().length() < 14)
              || phoneEditText.getText().toString().isEmpty()) {
            saveProfile();
          } else {
            Toast.makeText(
              this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
          }
          break;
        }
      case R.id.cameraImageView:
        {
          final Dialog dialog = new Dialog(this, R.style.BottomSheetDialog);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.dialog_image_select);
          if (dialog.getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog takes 3.5/4 of the screen width, for example 945 px on a 1080 px screen,
            // with content height.
            dialog.getWindow().setLayout((int) (width * 3.5 / 4.0), height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          }
          Button button_Gallery = dialog.findViewById(R.id.btn_gallery);
          Button button_Camera = dialog.findViewById(R.id.btn_camera);
          Button remove = dialog.findViewById(R.id.btn_remove);
          // The remove button appears only when a kid image URL is stored.
          remove.setVisibility(
              preferences.getString("kidimage").isEmpty()
                  ? View.GONE
                  : View.VISIBLE);

          dialog.show();

          remove.setOnClickListener(
                  new DialogActionClickListener(
                          3, MyProfile_Edit_Parent_Act.this, dialog));

          button_Gallery.setOnClickListener(
                  new DialogActionClickListener2(
                          2, MyProfile_Edit_Parent_Act.this, dialog));
          button_Camera.setOnClickListener(
                  new CameraPermissionClickListener(
                          MyProfile_Edit_Parent_Act.this, dialog));

          break;
        }
      case R.id.button_back:
      case R.id.cancel:
        {
          onBackPressed();
          break;
        }
      case R.id.verifyMobileTextView:
        {
          // Removing spaces yields the digits for a +91 number. For other codes the dash-stripped
          // text replaces it in the request, though the length check and the callback's number use
          // this value.
          phone = Objects.requireNonNull(phoneEditText.getText()).toString().trim().replaceAll(" ", "");
          if (!phone.isEmpty()) {
            // For a non-+91 number the dashes count toward the 7-character minimum, so "555-123"
            // passes while "555-12" is refused.
            if (phone.length() < 7) {
              Toast.makeText(
                      this,
                      getResources().getString(R.string.invalid_number),
                      Toast.LENGTH_SHORT)
                  .show();
              break;
            } else {
              Send_Otp_Mobile_Request_Model send_otp_mobile_request_model =
                  new Send_Otp_Mobile_Request_Model();
              send_otp_mobile_request_model.setCountryCode(countryCodeEditText.getText().toString());
              send_otp_mobile_request_model.setMobileNo(phone);

              if (!countryCodeEditText.getText().toString().equalsIgnoreCase("+91")) {
                send_otp_mobile_request_model.setMobileNo(phoneEditText.getText().toString().replaceAll("-", ""));
              }

              if (AppUtils.isNetworkConnected(this)) {
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                // This local shadows the field countryCode and travels with the callback, together
                // with the space-stripped phone.
                String countryCode = countryCodeEditText.getText().toString();
                retrofitCalls.sendOtpMobileListener = this;
                KidSecureApi apiService = ApiClient.baseApi().create(KidSecureApi.class);
                apiService
                    .parentSendOtpToMoblieNo(
                            preferences.getString("parentauthtoken"),
                            send_otp_mobile_request_model, "android")
                    .enqueue(new SendOtpMobileWithTypeCallback(retrofitCalls, countryCode, phone));
              } else {
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.nonetwork),
                        Toast.LENGTH_SHORT)
                    .show();
                break;
              }
              // The loading dialog is shown after the request is queued, and onSendOtpMobileResponse
              // dismisses it.
              progressDialog = new LoadingDialog((Context) MyProfile_Edit_Parent_Act.this);
              progressDialog.show();
            }
          } else {
            Toast.makeText(
                    this, getResources().getString(R.string.please_enter_number), Toast.LENGTH_SHORT)
                .show();
            break;
          }
          break;
        }
      case R.id.verifyEmailTextView:
        {
          // The trimmed address is kept in the field because onSendOtpEmailResponse forwards it to the
          // verification screen.
          email = Objects.requireNonNull(mailEditText.getText()).toString().trim();
          if (!email.isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
              Toast.makeText(
                      this, getResources().getString(R.string.invalid_mail), Toast.LENGTH_SHORT)
                  .show();
              break;
            }

            // The dialog appears before the network check; the offline branch dismisses it, and
            // otherwise the email OTP reply does.
            progressDialog = new LoadingDialog((Context) MyProfile_Edit_Parent_Act.this);
            progressDialog.show();
            Send_Otp_Email_Request_Model send_otp_request_model = new Send_Otp_Email_Request_Model();
            send_otp_request_model.setEmailId(email);
            if (AppUtils.isNetworkConnected(this)) {
              RetrofitCalls retrofitCalls = new RetrofitCalls();
              retrofitCalls.sendOtpEmail(
                  MyProfile_Edit_Parent_Act.this, send_otp_request_model, email);
            } else {
              Toast.makeText(
                      getApplicationContext(),
                      getResources().getString(R.string.nonetwork),
                      Toast.LENGTH_SHORT)
                  .show();
              progressDialog.dismiss();
            }
          } else {
            Toast.makeText(
                    this, getResources().getString(R.string.please_enter_email), Toast.LENGTH_SHORT)
                .show();
            break;
          }
          break;
        }

      default:
        {
        }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The static name is lost only when the process was recreated, and only then is the saved copy
    // restored.
    if (savedInstanceState != null && capturedImageName == null) {
      capturedImageName = savedInstanceState.getString("capturedImageName");
    }
    setContentView(R.layout.parent_profile_edit_layout_newtheme);

    countryCodeEditText = findViewById(R.id.countryCodeAutoCompleteTextView);
    countryNameAutoComplete = findViewById(R.id.countrynameAutoCmpletTv);
    shutterImageView = findViewById(R.id.shutter);
    backImageView = findViewById(R.id.button_back);
    profileImageView = findViewById(R.id.profileImage);
    cameraImageView = findViewById(R.id.cameraImageView);
    nameEditText = findViewById(R.id.nameTextView);
    ImageView imageView = findViewById(R.id.loading_anim);
    galleryImageView = findViewById(R.id.ivgallery);
    verifyMobileTextView = findViewById(R.id.verifyMobileTextView);
    verifyEmailTextView = findViewById(R.id.verifyEmailTextView);

    // Has to run before detectCountry, which searches this static list.
    countryCodes = loadCountryCodes(getApplicationContext());

    ArrayList<String> countryNames = new ArrayList<>();

    ArrayList<CountryCodesModel> list = loadCountryCodes(this);

    for (int i = 0; i < list.size(); i++) {
      // Dropdown entries read as code, dash, name, for example "+91 - India".
      String countryName = list.get(i).getCountryCode() + " - " + list.get(i).getCountryName();
      countryNames.add(countryName);
    }

    countryNameAutoComplete.setSelection(countryNameAutoComplete.getText().toString().length());

    ArrayAdapter<String> adapter2 =
        new ArrayAdapter<>(
                this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(countryNames));
    countryNameAutoComplete.setAdapter(adapter2);

    countryNameAutoComplete.setOnFocusChangeListener(
            new DropdownFocusListener(
                    MyProfile_Edit_Parent_Act.this));

    countryNameAutoComplete.setOnTouchListener(
            new ClearFieldTouchListener(
                    MyProfile_Edit_Parent_Act.this));
    // Sets the country fields before the saved profile is read; a saved country name or code below
    // overrides them.
    detectCountry();

    countryNameAutoComplete.setOnItemClickListener(
            new SuggestionItemClickListener(
                    MyProfile_Edit_Parent_Act.this));

    countryNameAutoComplete.setOnDismissListener(
            new ProfileEditDismissListener(
                    MyProfile_Edit_Parent_Act.this));

    countryNameAutoComplete.clearFocus();

    phoneEditText = findViewById(R.id.phoneTextView);
    mailEditText = findViewById(R.id.mailTextView);
    saveButton = findViewById(R.id.save_myprofile_btn);
    cancelButton = findViewById(R.id.cancel);

    cameraImageView.setOnClickListener(this);
    profileImageView.setOnClickListener(this);
    shutterImageView.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    galleryImageView.setOnClickListener(this);
    backImageView.setOnClickListener(this);
    verifyMobileTextView.setOnClickListener(this);
    verifyEmailTextView.setOnClickListener(this);

    BillingClient billingClientService = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

    downArrowTextView = findViewById(R.id.downarrow);
    Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
    downArrowTextView.setTypeface(font);

    // Assigned here, so preference use in the other methods relies on onCreate having run first.
    preferences = PreferenceStore.init(MyProfile_Edit_Parent_Act.this);
    preferences.putBoolean("userinparentmode", true);
    savedProfileResponse = AppUtils.loadParentLogin(MyProfile_Edit_Parent_Act.this);

    if (savedProfileResponse != null) {
      nameEditText.setText(AppUtils.capitalize(savedProfileResponse.getData().getName()));
      phoneEditText.setText(savedProfileResponse.getData().getMobileNo());
      String mobileNumber = savedProfileResponse.getData().getMobileNo();

      // Applies the same display rules as formatPhoneNumber to the stored number. It decides by
      // the saved country code, not the field, and does not strip non-digits first.
      if ("+91".equalsIgnoreCase(savedProfileResponse.getData().getCountryCode())) {
        if (mobileNumber.length() >= 5) {
          mobileNumber = mobileNumber.substring(0, 5) + " " + mobileNumber.substring(5);
          phoneEditText.setText(mobileNumber);
        }
      } else {
        if (mobileNumber.length() >= 6) {
          mobileNumber = mobileNumber.substring(0, 3) + "-"
                  + mobileNumber.substring(3, 6) + "-"
                  + mobileNumber.substring(6);
          phoneEditText.setText(mobileNumber);
        } else if (mobileNumber.length() >= 3) {
          mobileNumber = mobileNumber.substring(0, 3) + "-"
                  + mobileNumber.substring(3);
          phoneEditText.setText(mobileNumber);
        }
      }

      if (savedProfileResponse.getData().getCountryName() == null
          || savedProfileResponse.getData().getCountryName().isEmpty()) {
        this.detectCountry();
      } else {
        countryNameAutoComplete.setText(savedProfileResponse.getData().getCountryName());
      }
      mailEditText.setText(savedProfileResponse.getData().getEmailId());

      if (savedProfileResponse.getData().getCountryCode() != null
          && !savedProfileResponse.getData().getCountryCode().equalsIgnoreCase("")) {
        countryCodeEditText.setText(savedProfileResponse.getData().getCountryCode());
      }

      try {
        if (preferences.getString("kidimage") != null
            && !preferences.getString("kidimage").isEmpty()) {
          Glide.with(getApplicationContext())
              .load(preferences.getString("kidimage"))
              .centerInside()
              .error(R.drawable.ic_updated_profile_icon)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(
                  profileImageView);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Copies the saved verification state into the buttons, the status strings and the
      // preference flags that onResume reads later.
      if (savedProfileResponse.getData().getMobileVerificationStatus() != null
          && savedProfileResponse.getData().getMobileVerificationStatus().equalsIgnoreCase("true")) {
        verifyMobileTextView.setVisibility(View.GONE);
        mobileVerificationStatus = "true";
        preferences.putBoolean("mobileverifystatus", true);
      } else {
        verifyMobileTextView.setVisibility(View.VISIBLE);
        mobileVerificationStatus = "false";
        preferences.putBoolean("mobileverifystatus", false);
      }
      if (savedProfileResponse.getData().getEmailVerificationStatus() != null
          && savedProfileResponse.getData().getEmailVerificationStatus().equalsIgnoreCase("true")) {
        verifyEmailTextView.setVisibility(View.GONE);
        emailVerificationStatus = "true";
        preferences.putBoolean("emailveristatus", true);
      } else {
        verifyEmailTextView.setVisibility(View.VISIBLE);
        emailVerificationStatus = "false";
        preferences.putBoolean("emailveristatus", false);
      }
    }

    // Any edit shows the verify button and marks the number unverified; setting phoneEdited stops
    // onResume from restoring a verified state for the old number.
    phoneEditText.addTextChangedListener(
            new PhoneNumberFormattingTextWatcher() {
              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyMobileTextView.setVisibility(View.VISIBLE);
                mobileVerificationStatus = "false";
                phoneEdited = true;
              }

              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                count = s.length();
                final int start_position = phoneEditText.getSelectionStart();
              }

              @Override
              public void afterTextChanged(Editable s) {}
            });
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("capturedImageName", capturedImageName);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    preferences.putBoolean("userinparentmode", false);
  }

  @Override
  public final void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

  if (requestCode == 1203 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
    openCamera();
  }
  if (requestCode == 1204) {
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      openGallery();
    }
  }
}

  @Override
  public final void onResume() {
    super.onResume();
    // This only ever moves a flag to verified. It restores state from the preference keys written
    // in onCreate and on a verification, and not for a number edited since.
    if (!phoneEdited && preferences.getBoolean("mobileverifystatus")) {
      verifyMobileTextView.setVisibility(View.GONE);
      mobileVerificationStatus = "true";
    }
    if (preferences.getBoolean("emailveristatus")) {
      verifyEmailTextView.setVisibility(View.GONE);
      emailVerificationStatus = "true";
    }
    // Set again on every resume, because onDestroy of another instance clears it.
    preferences.putBoolean("userinparentmode", true);
  }

  @Override
  public final void onParentProfileUpdateResponse(Parent_Profie_Update_Res_Model parentProfileUpdateResModel) {
    if (parentProfileUpdateResModel != null) {
      if (parentProfileUpdateResModel.getStatus_code() == 200) {
        Toast.makeText(
                MyProfile_Edit_Parent_Act.this,
                    parentProfileUpdateResModel.getMessage(),
                Toast.LENGTH_SHORT)
            .show();

        Glide.with(this)
            .load(parentProfileUpdateResModel.getData().getProfilePic())
            .into(
                profileImageView);

        nameEditText.setText(
                AppUtils.capitalize(
                    String.valueOf(parentProfileUpdateResModel.getData().getName())));
        phoneEditText.setText(parentProfileUpdateResModel.getData().getMobileNo());

        formatPhoneNumber();

        mailEditText.setText(parentProfileUpdateResModel.getData().getEmailId());
        // A missing or empty name stores the device manufacturer as parentUserName instead.
        if (parentProfileUpdateResModel.getData().getName() != null
            && !((String) parentProfileUpdateResModel.getData().getName()).equalsIgnoreCase("")) {
          preferences.putString(
              "parentUserName",
              (String) parentProfileUpdateResModel.getData().getName());
        } else {
          preferences.putString(
              "parentUserName", Build.MANUFACTURER);
        }
        try {
          Intent serviceIntent = new Intent(this, ParentLoginService.class);
          startService(serviceIntent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Closing here means the form refill above is seen only briefly, while the values remain
        // in the stored preferences.
        finish();
      } else if (parentProfileUpdateResModel != null
          && parentProfileUpdateResModel.getStatus_code() == 201) {
        String pin = parentProfileUpdateResModel.getMessage();

        try {
          mobileExitDialog = new Dialog(MyProfile_Edit_Parent_Act.this);
          mobileExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          mobileExitDialog
              .getWindow()
              .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
          mobileExitDialog.setContentView(R.layout.mobileexit);
          mobileExitDialog.setCanceledOnTouchOutside(true);
          Button btnAccept = mobileExitDialog.findViewById(R.id.btn_accept);
          TextView textViewTitle = mobileExitDialog.findViewById(R.id.titleTextView);
          textViewTitle.setText(pin);

          // The accept button only dismisses the dialog, and tapping outside or back cancels it
          // too, leaving the form as edited.
          btnAccept.setOnClickListener(
                  new DialogDismissListener(
                          mobileExitDialog));
          mobileExitDialog.setCancelable(true);
          mobileExitDialog.setCanceledOnTouchOutside(true);
          mobileExitDialog.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      progressDialog.dismiss();
    } else {
      progressDialog.dismiss();
    }
  }

  /** Called when a country is picked from the dropdown: closes the keyboard and leaves the field. */
  public final void onSuggestionSelected() {
    AppUtils.hideKeyboard(this);
    countryNameAutoComplete.clearFocus();
  }

  /**
   * Sends the kid profile with an empty image, which removes the picture on the server; the reply
   * comes back to onProfileUpdated.
   */
  public final void onProfileImageRemoved() {
    Update_Profile_Post_Request post_request = new Update_Profile_Post_Request();
    post_request.setKid_id(String.valueOf(preferences.getLong("kidid")));
    post_request.setKid_name(preferences.getString("profileKidName"));
    post_request.setFcm_id(preferences.getString("fcm_id"));
    // The battery level is read from the batteryinfo preference and sent as text.
    post_request.setBattery_status(String.valueOf(preferences.getInt("batteryinfo")));
    post_request.setModel(Build.MODEL);
    post_request.setNetwork(AppUtils.getNetworkType(this));
    post_request.setOs("android");
    post_request.setPlatform_type("android");
    post_request.setApp_version("1.0.24.1");
    post_request.setParent_id(String.valueOf(preferences.getLong("parentid")));
    TimeZone timeZone = TimeZone.getDefault();
    // Sends the short standard-time name and the zone ID joined by a comma, for example
    // "CET,Europe/Berlin" in an English locale.
    post_request.setKidTimeZone(timeZone.getDisplayName(false, TimeZone.SHORT) + "," + timeZone.getID());
    post_request.setProfileImage("");
    // Offline, only a toast appears and no dialog is created, so onProfileUpdated is not reached.
    if (AppUtils.isNetworkConnected(this)) {
      progressDialog = new LoadingDialog((Context) this);
      progressDialog.show();
      new RetrofitCalls().updateProfile(this, preferences, post_request);
    } else {
      Toast.makeText(this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
    }
  }
}
