package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.DispatchClickListener;

import app.analytics.AnalyticsLogger;
import app.util.AppUtils;
import app.util.PreferenceStore;

/**
 * The kid device's home: its menu (About us, FAQ, Features, Feedback, Notifications), the kid's SOS
 * and request screens, and the way into the parent's sign-in.
 */
public class HomeActivity extends AppCompatActivity {
    public PreferenceStore prefs;
    public Dialog dialog;
    public Intent lastIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppUtils.applyStatusBarColor(this);
        prefs = PreferenceStore.getInstance(this);
        AnalyticsLogger.logEvent(this, getString(R.string.home_screen), getString(R.string.home_screen));
        findViewById(R.id.menuButton).setOnClickListener(this::showMenu);
        findViewById(R.id.parentAccessButton).setOnClickListener(v ->
                startActivity(new Intent(this, ParentNewSignInActivity.class)));
        findViewById(R.id.sosButton).setOnClickListener(v -> startActivity(new Intent(this, SosAlertAct.class)));
        findViewById(R.id.requestButton).setOnClickListener(v -> startActivity(new Intent(this, KidSubmitRequest.class)));
        // A paired kid's device first grants what the blocking engine needs.
        if (prefs.getLong("kidid") > 0 && !prefs.getBoolean("appsettingspermissions")) {
            startActivity(new Intent(this, AppSettingspermctivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A push message or a payment put the device in parent mode: offer to leave it.
        if (prefs.getBoolean("userinparentmode") && (dialog == null || !dialog.isShowing())) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.home_parent_mode_dialog);
            dialog.findViewById(R.id.okButton).setOnClickListener(new DispatchClickListener(3, this));
            dialog.show();
        }
    }

    public void showMenu(View anchor) {
        View menu = LayoutInflater.from(this).inflate(R.layout.home_popup_menu, null);
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu.findViewById(R.id.menuAboutUs).setOnClickListener(new HomeAboutUsClickListener(this, popupWindow));
        menu.findViewById(R.id.menuFaq).setOnClickListener(new HomeFaqClickListener(this, popupWindow));
        menu.findViewById(R.id.menuFeatures).setOnClickListener(new HomeFeaturesClickListener(this, popupWindow));
        menu.findViewById(R.id.menuFeedback).setOnClickListener(new HomeFeedbackClickListener(this, popupWindow));
        menu.findViewById(R.id.menuNotifications).setOnClickListener(new HomeNotificationsClickListener(this, popupWindow));
        popupWindow.showAsDropDown(anchor);
    }
}
