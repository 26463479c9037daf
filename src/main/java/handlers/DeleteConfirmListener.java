package handlers;

import android.app.Dialog;
import android.view.View;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.KidAccessupdateactivity;

import app.analytics.AnalyticsLogger;

/**
 * Remove-picture button of KidAccessupdateactivity's image dialog (kind 2): drops the picked
 * picture and shows the placeholder; the next submit in edit mode sends an empty image.
 */
public final class DeleteConfirmListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Dialog dialog;

    public DeleteConfirmListener(int kind, Object target, Dialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        KidAccessupdateactivity activity = (KidAccessupdateactivity) this.target;
        dialog.dismiss();
        AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.deleted_profile_picture),
                activity.getResources().getString(R.string.deleted_profile_picture));
        activity.selectedBitmap = null;
        activity.imageChanged = true;
        activity.profileImage.setImageResource(R.drawable.ic_updated_profile_icon);
    }
}
