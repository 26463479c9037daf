/*
 * Handles a tap on a row of the all-apps list by asking whether that app should be moved to
 * restricted apps. Rows whose model is already flagged isallowtoblockedtemp are ignored. Otherwise
 * it builds a Dialog from allowed_to_restrict_app_dialog2 and stores it in the adapter's shared
 * dialog field. The no button dismisses the dialog through DialogDismissListener. The yes button
 * gets an AppRestrictClickListener carrying the adapter, the bound position, the holder's current
 * adapter position and the row's three image views, so the confirmed move happens there.
 */
package app.adapters;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;

import com.evmero.kidsecure.fragments.DialogDismissListener;

public final class AppRestrictRowClickListener implements View.OnClickListener {
    public final AppsListAdapter adapter;
    public final int position;
    public final AppsListAdapter.AppViewHolder holder;

    public AppRestrictRowClickListener(AppsListAdapter adapter, int position, AppsListAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
     public void onClick(View view) {
        // An app already pending a move to blocked gets no dialog, so a repeated tap does nothing.
        if (((AllowedBlockedAppsModelDB) adapter.filteredApps.get(position)).isIsallowtoblockedtemp()) {
            return;
        }
        AppsListAdapter appsListAdapter = adapter;
        int i = position;
        AppsListAdapter.AppViewHolder appViewHolder = holder;
        ImageView imageView = appViewHolder.appIcon;
        // The holder's live position can differ from the position captured at bind time if items
        // moved since; both are handed to the confirm listener.
        int adapterPosition = appViewHolder.getAdapterPosition();
        AppsListAdapter.AppViewHolder appViewHolder2 = holder;
        ImageView imageView2 = appViewHolder2.transparentIcon;
        ImageView imageView3 = appViewHolder2.deleteIcon;

        try {
            Dialog dialog2 = new Dialog(appsListAdapter.context);
            // Only the most recent dialog is kept on the adapter; each tap replaces the previous
            // reference.
            appsListAdapter.dialog = dialog2;
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView
            // below.
            dialog2.requestWindowFeature(1);
            // A ColorDrawable with colour 0 is fully transparent, so only the layout's own
            // background is visible around the content.
            appsListAdapter.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            appsListAdapter.dialog.setContentView(R.layout.allowed_to_restrict_app_dialog2);
            appsListAdapter.dialog.setCanceledOnTouchOutside(true);
            Button btn_cancel = (Button) appsListAdapter.dialog.findViewById(R.id.noButton);
            Button buy_btn = (Button) appsListAdapter.dialog.findViewById(R.id.yesButton);
            TextView titleplan = (TextView) appsListAdapter.dialog.findViewById(R.id.titleTextView);
            String packager_name = ((AllowedBlockedAppsModelDB) appsListAdapter.filteredApps.get(i)).getPackagename();
            ImageView appimageview = (ImageView) appsListAdapter.dialog.findViewById(R.id.appImageView);
            // Html.fromHtml renders the app name in quotes and in the given colour, with a line
            // break before the rest of the question.
            titleplan.setText(Html.fromHtml("Do you want to move  <font color=#8B36CB> &quot;" + ((AllowedBlockedAppsModelDB) appsListAdapter.filteredApps.get(i)).getAppname() + "&quot; </font><br> to Restricted Apps?"));
            btn_cancel.setOnClickListener(new DialogDismissListener(appsListAdapter.dialog, 0));
            buy_btn.setOnClickListener(new AppRestrictClickListener(adapter, i, adapterPosition, imageView, imageView2, imageView3));
            appsListAdapter.dialog.setCancelable(true);
            appsListAdapter.dialog.setCanceledOnTouchOutside(true);
            appsListAdapter.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
