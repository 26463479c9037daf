package com.evmero.kidsecure.ui.geofencescreen;

import android.view.View;

import com.evmero.kidsecure.fragments.DispatchClickListener;

/**
 * Cancel/back clicks of the apps-per-fence screen: kind 6 closes GeofencesActivity, kind 7
 * dismisses an app row's restrict dialog (DispatchClickListener kind 4).
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CancelClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6:
                ((GeofencesActivity) target).finish();
                return;
            default:
                new DispatchClickListener(4, target).onClick(view);
                return;
        }
    }
}
