/*
 * Wraps a full-screen, non-cancelable progress Dialog built from layout_progress, and the two
 * constructors differ only in the message text and in forcing it visible. show and dismiss check
 * the current state first, then print and swallow any exception, so callers never see a failure.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evmero.kidsecure.R;

public final class LoadingDialog {
    public final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.AppTheme);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progress);
        // A transparent background, so only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel and outside-touch disabled, neither the back key nor a tap closes the
        // dialog, and only dismiss() does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = dialog.findViewById(R.id.loading_anim);
        TextView textView = dialog.findViewById(R.id.titleTextView);
        textView.setText("Please Wait");
    }

    /**
     * This constructor sets a longer message about loading apps and makes the title view visible,
     * whatever the layout's default visibility is.
     */
    public LoadingDialog(FragmentActivity activity) {
        dialog = new Dialog(activity, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = dialog.findViewById(R.id.loading_anim);
        TextView textView = dialog.findViewById(R.id.titleTextView);
        textView.setText("Please wait, apps are loading...!");
        textView.setVisibility(View.VISIBLE);
    }

    public void show() {
        try {
            // Skipping a dialog that is already showing makes repeated show calls harmless.
            if (dialog != null && !dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * showLoading and hideLoading are aliases for show and dismiss.
     */
    public void showLoading() { show(); }

    public void hideLoading() { dismiss(); }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
