/*
 * Acts as a gate before leaving the permission screen: the click goes on only if every entry in
 * the activity's permissionList is checked; otherwise a toast asks for all permissions. When all
 * are checked, it builds a borderless, untitled dialog from the background location popup layout.
 * It fills the header and message with the installed apps texts and wires the privacy link, the OK
 * button and cancel handling to their listeners.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Apppermissionpojo;

public final class AppPermissionsPopupClickListener implements View.OnClickListener {
    public final AppSettingspermctivity activity;
    public AppPermissionsPopupClickListener(AppSettingspermctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean allPermissionsChecked = true;
        // Stops at the first unchecked entry; an empty list counts as all checked.
        for (Apppermissionpojo permission : activity.permissionList) {
            if (!permission.isChecked()) {
                allPermissionsChecked = false;
                break;
            }
        }
        if (allPermissionsChecked) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.background_location_permission_popup);
            // Touches outside do not close the dialog, so only the OK button or a back press ends
            // it.
            dialog.setCanceledOnTouchOutside(false);

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The dialog takes 85% of the screen width; for example, a screen 1080 pixels wide
            // gives 918, and the cast drops any fraction.
            int widthPixels = (int) (metrics.widthPixels * 0.85);
            dialog.getWindow().setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            TextView txtMsgHeader = dialog.findViewById(R.id.msg_header);
            TextView txtMsg = dialog.findViewById(R.id.msg);

            txtMsgHeader.setText(activity.getResources().getString(R.string.installedapps));
            txtMsg.setText(activity.getResources().getString(R.string.installedappsdesc));
            TextView btnOk = dialog.findViewById(R.id.bgok);
            TextView txtPrivacy = dialog.findViewById(R.id.tv_privacypolicy);

            dialog.show();

            txtPrivacy.setOnClickListener(new TermsClickListener(activity));
            btnOk.setOnClickListener(new AppPermissionsContinueListener(activity, dialog));
            dialog.setOnCancelListener(new AppPermissionsCancelListener(activity));
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please accept all the permissions", Toast.LENGTH_SHORT).show();

        }

    }

}
