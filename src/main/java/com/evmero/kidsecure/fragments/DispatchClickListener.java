/*
 * One click listener serves several screens. The kind fixed at construction picks a switch branch,
 * and that branch casts the target object to the type it expects, so pairing a kind with the wrong
 * target throws ClassCastException on click. Kinds 0 to 4 handle the app-access fragment, the
 * overlay service, the about screen, the home screen and a geofence list row. Every other kind
 * treats the target as a BubbleTabBar. Several branches record flags through static
 * PreferenceStore writes.
 */
package com.evmero.kidsecure.fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.service.BackgroundService;
import com.evmero.kidsecure.ui.AboutUsActivity;
import com.evmero.kidsecure.ui.HomeActivity;
import com.evmero.kidsecure.ui.TermsAndConditions;
import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter;

import app.analytics.AnalyticsLogger;

import io.ak1.Bubble;
import io.ak1.BubbleTabBar;
import io.ak1.OnBubbleClickListener;

import app.util.PreferenceStore;

public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The type must match the kind: AppAccessFragment, BackgroundService, AboutUsActivity,
     * HomeActivity, GeofenceAppsAdapter.AppViewHolder, or BubbleTabBar for any other kind.
     */
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                AppAccessFragment fragment = (AppAccessFragment) this.target;
                if (fragment.dialog.isShowing()) {
                    fragment.dialog.dismiss();
                }
                // After the dialog closes, both action views are hidden and the check box is
                // cleared before the list is reloaded.
                fragment.actionLayout.setVisibility(View.GONE);
                fragment.checkBox.setChecked(false);
                fragment.actionView.setVisibility(View.GONE);
                fragment.preferenceStore.getClass();
                // Marks that the allowed set changed. It then reloads the app list on the shared
                // thread pool and posts a refresh runnable to a Handler bound to the calling
                // thread's looper.
                PreferenceStore.putBoolean("allowedchanged", true);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                fragment.new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                final Handler handler = new Handler();
                handler.post(new AppAccessRefreshRunnable(fragment));
                Context context = PreferenceStore.appContext;
                // The same string resource is passed as both the event name and its value.
                AnalyticsLogger.logEvent(context, context.getResources().getString(R.string.allowed_to_restricted), PreferenceStore.appContext.getResources().getString(R.string.allowed_to_restricted));
                return;
            case 1:
                BackgroundService backgroundService = (BackgroundService) this.target;
                // The overlay is removed only when a window manager exists and the overlay is on
                // screen. In every other case the click does nothing.
                if (backgroundService.windowManager != null) {
                    View overlay = backgroundService.overlayView;
                    if (overlay != null && overlay.isShown()) {
                        backgroundService.windowManager.removeView(backgroundService.overlayView);
                        backgroundService.preferenceStore.getClass();
                        PreferenceStore.putBoolean("windowManager", false);
                        // Sends the user to the home screen. FLAG_ACTIVITY_NEW_TASK is required
                        // because the activity is started from a service context rather than an
                        // activity.
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        backgroundService.startActivity(startMain);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) this.target;
                AnalyticsLogger.logEvent(aboutUsActivity, aboutUsActivity.getResources().getString(R.string.used_terms_of_service), aboutUsActivity.getResources().getString(R.string.used_terms_of_service));
                Intent intent = new Intent(aboutUsActivity, TermsAndConditions.class);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(aboutUsActivity);
                // Opens the terms screen with a scene transition and the boolean extra
                // IsFromCardDetails set to true.
                intent.putExtra("IsFromCardDetails", true);
                aboutUsActivity.startActivity(intent, options.toBundle());
                return;
            case 3:
                HomeActivity homeActivity = (HomeActivity) this.target;
                homeActivity.prefs.getClass();
                // Clears the parent-mode flag, then dismisses the dialog without first checking
                // isShowing.
                PreferenceStore.putBoolean("userinparentmode", false);
                homeActivity.dialog.dismiss();
                return;
            case 4:
                GeofenceAppsAdapter.AppViewHolder adapter = (GeofenceAppsAdapter.AppViewHolder) this.target;
                // Closes the adapter's restrict dialog only if it is showing.
                if (adapter.adapter.restrictDialog.isShowing()) {
                    adapter.adapter.restrictDialog.dismiss();
                }
                return;
            default:
                BubbleTabBar bubbleTabBar = (BubbleTabBar) this.target;
                // Tab-bar branch, where v must be a Bubble because it is cast without a check.
                // Example: with bubble A selected, clicking B toggles B, deselects A, stores B and
                // reports B's id. Clicking A again skips the toggling but still reports A. When
                // nothing is selected yet, only the storing and reporting happen.
                int clickedId = v.getId();
                Bubble current = bubbleTabBar.selectedBubble;
                if (current != null && current.getId() != clickedId) {
                    Bubble clicked = (Bubble) v;
                    clicked.setSelected(!clicked.isSelected());
                    Bubble previous = bubbleTabBar.selectedBubble;
                    previous.setSelected(false);
                }
                Bubble selected = (Bubble) v;
                bubbleTabBar.selectedBubble = selected;
                // The listener is optional; with none registered, the selection is still stored.
                OnBubbleClickListener listener = bubbleTabBar.onBubbleClickListener;
                if (listener != null) {
                    listener.onBubbleClick(selected.getId());
                    return;
                }
                return;
        }
    }
}
