package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evmero.kidsecure.ui.AboutUsActivity;

/**
 * Contact-us button of AboutUsActivity (index 3): opens a mail app addressed to the screen's
 * support e-mail.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        AboutUsActivity activity = (AboutUsActivity) this.target;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.supportEmail));
        activity.startActivity(intent);
    }
}
