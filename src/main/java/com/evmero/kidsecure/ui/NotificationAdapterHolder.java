package com.evmero.kidsecure.ui;

import android.content.Context;

import app.adapters.SwipeDeleteCallback;

/**
 * A swipe-to-delete callback that keeps a reference to the notifications activity, so undo
 * listeners can reach its adapter and views.
 */
public final class NotificationAdapterHolder extends SwipeDeleteCallback {

    public final Notifcationsactivity activity;

    public NotificationAdapterHolder(Notifcationsactivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
}
