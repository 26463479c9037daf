package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.listeners.AccessListener;
import com.evmero.kidsecure.model.AddKid_Respone;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.io.ByteArrayOutputStream;

import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import h9.AddKidCallback;
import h9.KidSecureApi;

/**
 * Adds a kid profile for the signed-in parent: name and an optional picture from the gallery,
 * after location access has been granted on this device. The reply comes back through
 * AddKidCallback to onAddKidResponse; on success a dialog offers to add another kid or to go on
 * to picking the kid for this device.
 */
public class KidSetupActivity extends AppCompatActivity implements View.OnClickListener, AccessListener {
    public PreferenceStore prefs;
    public TextInputEditText inputField;
    public ImageView profileImage;
    public Bitmap selectedImage;
    public LoadingDialog progressDialog;
    public Dialog accessDialog;

    public final ActivityResultLauncher<String> imagePicker = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri != null) {
                    try {
                        selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        profileImage.setImageBitmap(selectedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid_setup);
        AppUtils.applyStatusBarColor(this);
        prefs = PreferenceStore.getInstance(this);
        inputField = findViewById(R.id.kidordeviceNameEditText);
        profileImage = findViewById(R.id.img_profile);
        profileImage.setOnClickListener(this);
        findViewById(R.id.submitButton).setOnClickListener(this);
        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.tv_terms).setOnClickListener(new KidSetupTermsClickListener(this));
        askLocationPermission();
    }

    /**
     * Fine and coarse location (with background) first, request code 6; when only background
     * location is missing, code 7. Cancelling either dialog closes this screen.
     */
    public final void askLocationPermission() {
        boolean foreground = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean background = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (foreground && background) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.background_location_permission_popup);
        dialog.setCanceledOnTouchOutside(false);
        TextView title = dialog.findViewById(R.id.msg_header);
        TextView message = dialog.findViewById(R.id.msg);
        TextView ok = dialog.findViewById(R.id.bgok);
        dialog.findViewById(R.id.tv_privacypolicy).setOnClickListener(new KidSetupTermsClickListener(this));
        if (!foreground) {
            title.setText(getResources().getString(R.string.kidlocation));
            message.setText(getResources().getString(R.string.kidlocationtext));
            ok.setOnClickListener(new LocationPermissionClickListener(this, dialog));
            dialog.setOnCancelListener(new KidSetupCancelListener(this));
        } else {
            title.setText(getResources().getString(R.string.backgroundlocation));
            message.setText(getResources().getString(R.string.backgrojndlocationtext));
            ok.setOnClickListener(new BackgroundLocationClickListener(this, dialog));
            dialog.setOnCancelListener(new KidSetupCancelListener(this));
        }
        dialog.show();
    }

    public final void openGallery() {
        imagePicker.launch("image/*");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_profile) {
            BottomSheetDialog sheet = new BottomSheetDialog(this);
            sheet.setContentView(R.layout.bottom_sheet_layout);
            sheet.findViewById(R.id.constcamera).setVisibility(View.GONE);
            View remove = sheet.findViewById(R.id.constremove);
            remove.setVisibility(selectedImage != null ? View.VISIBLE : View.GONE);
            remove.setOnClickListener(new DialogActionClickListener2(0, this, sheet));
            sheet.findViewById(R.id.constgallery).setOnClickListener(new OptionClickListener(this, sheet, 1));
            sheet.show();
        } else if (id == R.id.submitButton) {
            String kidName = inputField.getText() == null ? "" : inputField.getText().toString().trim();
            if (kidName.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please Enter " + getResources().getString(R.string.kidnameordevicename), Toast.LENGTH_SHORT).show();
            } else if (!AppUtils.isNetworkConnected(this)) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            } else {
                addKid(kidName);
            }
        } else if (id == R.id.button_back) {
            finish();
        }
    }

    public final void addKid(String kidName) {
        progressDialog = new LoadingDialog(this);
        progressDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("parent_id", String.valueOf(prefs.getLong("parentid")));
        params.addProperty("kid_name", kidName);
        params.addProperty("fcm_id", prefs.getString("fcm_id"));
        params.addProperty("battery_status", String.valueOf(prefs.getInt("batteryinfo")));
        params.addProperty("model", Build.MODEL);
        params.addProperty("network", AppUtils.getCarrierName(this));
        params.addProperty("os", "android");
        params.addProperty("app_version", "1.0.24.1");
        String image = "";
        if (selectedImage != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            selectedImage.compress(Bitmap.CompressFormat.JPEG, 80, out);
            image = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
        params.addProperty("profileImage", image);
        RetrofitCalls retrofitCalls = new RetrofitCalls();
        retrofitCalls.addKidListener = this;
        KidSecureApi api = ApiClient.baseApi().create(KidSecureApi.class);
        api.addKid(retrofitCalls.parentaccessName(), params, "android").enqueue(new AddKidCallback(retrofitCalls));
    }

    @Override
    public final void onAddKidResponse(AddKid_Respone response) {
        progressDialog.dismiss();
        if (response == null || response.getStatus_code() == null || response.getStatus_code() != 200) {
            Toast.makeText(getApplicationContext(), response != null && response.getMessage() != null
                    ? response.getMessage() : getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        accessDialog = new Dialog(this);
        accessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        accessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        accessDialog.setContentView(R.layout.logout_popup);
        accessDialog.setCancelable(false);
        ((TextView) accessDialog.findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.kidadded));
        Button another = accessDialog.findViewById(R.id.yesButton);
        Button next = accessDialog.findViewById(R.id.noButton);
        another.setText(getResources().getString(R.string.addanotherkid));
        next.setText(getResources().getString(R.string.continuetxt));
        another.setOnClickListener(new KidSetupClickListener(this));
        next.setOnClickListener(v -> {
            accessDialog.dismiss();
            // Reopens the kid list (recreated by CLEAR_TOP) so the new kid can be picked.
            startActivity(new Intent(this, KidDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
        accessDialog.show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 6 && granted) {
            // Background location is asked for separately when the first request did not grant it.
            askLocationPermission();
        } else if ((requestCode == 6 || requestCode == 7) && !granted) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.backgrojndlocationtext), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 1204 && granted) {
            openGallery();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
