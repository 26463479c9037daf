package androidx.activity;

import android.app.ActivityOptions;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.evmero.kidsecure.fragments.AppListFragment;
import com.evmero.kidsecure.fragments.AppListFragment$RefreshCallback;
import com.evmero.kidsecure.fragments.SecondaryListFragment$RefreshCallback;
import com.evmero.kidsecure.ui.KidSetupActivity;
import com.evmero.kidsecure.ui.VerificationSuccessActivity;

import app.adapters.TimeBasedAppsAdapter;

import dropdown.DropdownToggle;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs one of several actions picked by m against n. Any m not listed runs the
 * verification-success navigation.
 */
public final class k_2 implements Runnable {

    public final int m;

    public final Object n;

    public k_2(int i, Object obj) {
        this.m = i;
        this.n = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.m) {
            case 0:
                ((OnBackPressedDispatcher) this.n).b();
                break;
            case 1:
                Toolbar.f_2 menuPresenter = ((Toolbar) this.n).b0;
                // With no presenter or no expanded item, nothing is collapsed.
                androidx.appcompat.view.menu.h_2 expandedItem = menuPresenter == null ? null : menuPresenter.n;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    break;
                }
                break;
            case 2:
                DropdownToggle dropdownToggle = (DropdownToggle) this.n;
                boolean popupShowing = dropdownToggle.autoCompleteView.isPopupShowing();
                // Mirrors the real popup state into both the toggle's setter and its field.
                dropdownToggle.setPopupOpen(popupShowing);
                dropdownToggle.popupShowing = popupShowing;
                break;
            case 3:
                AppListFragment appListFragment = (AppListFragment) this.n;
                int defaultValue = AppListFragment.DEFAULT_VALUE;
                // Any Exception, including one raised while sorting, ends the update and leaves
                // the views as they were.
                try {
                    Collections.sort(appListFragment.timedApps);
                    Collections.sort(appListFragment.otherApps);
                    // Header and divider appear only with two or more timed apps.
                    if (appListFragment.timedApps.size() > 1) {
                        appListFragment.listHeader.setVisibility(0);
                        appListFragment.listDivider.setVisibility(0);
                    } else {
                        appListFragment.listHeader.setVisibility(8);
                        appListFragment.listDivider.setVisibility(8);
                    }
                    if (appListFragment.timedApps.size() > 0) {
                        TimeBasedAppsAdapter timeBasedAppsAdapter = appListFragment.adapter;
                        ArrayList timedApps = appListFragment.timedApps;
                        // Both adapter lists are replaced with the same contents before the
                        // adapter is notified.
                        timeBasedAppsAdapter.visibleApps.clear();
                        timeBasedAppsAdapter.visibleApps.addAll(timedApps);
                        timeBasedAppsAdapter.originalApps.clear();
                        timeBasedAppsAdapter.originalApps.addAll(timedApps);
                        timeBasedAppsAdapter.notifyDataSetChanged();
                        appListFragment.recyclerView.setVisibility(0);
                        appListFragment.emptyView.setVisibility(8);
                    } else {
                        appListFragment.recyclerView.setVisibility(8);
                        appListFragment.emptyView.setVisibility(0);
                    }
                } catch (Exception ignored) {
                }
                break;
            case 4:
                ((AppListFragment$RefreshCallback) this.n).this$0.refreshList();
                break;
            case 5:
                ((SecondaryListFragment$RefreshCallback) this.n).this$0.refreshList();
                break;
            default:
                VerificationSuccessActivity verificationSuccessActivity = (VerificationSuccessActivity) this.n;
                int defaultResult = VerificationSuccessActivity.DEFAULT_RESULT;
                // Scene-transition options are built from this activity. finish() follows
                // startActivity, so Back does not return here.
                ActivityOptions transitionOptions = ActivityOptions.makeSceneTransitionAnimation(verificationSuccessActivity);
                verificationSuccessActivity.startActivity(new Intent(verificationSuccessActivity, (Class<?>) KidSetupActivity.class), transitionOptions.toBundle());
                verificationSuccessActivity.finish();
                break;
        }
    }
}
