/*
 * When the callback's onComplete runs, it writes four flags to PreferenceStore: kidmode and
 * parentscreenmode become true, and imageUpdation and userinparentmode become false.
 */
package com.evmero.kidsecure.ui;

import android.util.Log;

import app.util.PreferenceStore;

public final class MainActivityHomePressListener implements ActionCallback
{
    public final MainActivity mainActivity;

    public MainActivityHomePressListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onComplete()
    {
        Log.e("ypp", " main activity onHomePressed");
        this.mainActivity.context.getClass();
        // The four writes are independent static calls, so their order changes nothing.
        PreferenceStore.putBoolean("kidmode", true);
        this.mainActivity.context.getClass();
        PreferenceStore.putBoolean("parentscreenmode", true);
        this.mainActivity.context.getClass();
        PreferenceStore.putBoolean("imageUpdation", false);
        this.mainActivity.context.getClass();
        PreferenceStore.putBoolean("userinparentmode", false);
    }
}
