package com.evmero.kidsecure.fragments;

/**
 * Posted after the reload starts: redraws whatever grids the fragment shows at that moment.
 */
public final class AppAccessRefreshRunnable implements Runnable {
    public final AppAccessFragment fragment;

    public AppAccessRefreshRunnable(AppAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.allowedAdapter != null) {
            fragment.allowedAdapter.notifyDataSetChanged();
        }
        if (fragment.restrictedAdapter != null) {
            fragment.restrictedAdapter.notifyDataSetChanged();
        }
    }
}
