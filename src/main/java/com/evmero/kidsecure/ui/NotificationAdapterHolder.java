/*
 * Adds swipe-to-delete to the notification list. A left swipe removes the row at once and shows a
 * snackbar with an undo action. The removed item, its index and the shared list go to the undo
 * listener so it can put the item back. Only when the bar closes without undo is the notification
 * deleted from the local notifications table and through the server API.
 */
package com.evmero.kidsecure.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evmero.kidsecure.model.GetNotificationResponseModel;
import com.evmero.kidsecure.retrofit.ApiClient;

import java.util.List;

import app.adapters.SwipeDeleteCallback;
import h9.KidSecureApi;
import h9.NoOpCallback;

public final class NotificationAdapterHolder extends SwipeDeleteCallback {

    public final Notifcationsactivity activity;

    public NotificationAdapterHolder(Notifcationsactivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows are only swiped left, towards the red strip drawn by the base class.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    /**
     * Drag reordering is off; returning false rejects every move.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Read before removal; the same index is kept for undo so the item returns to its old
        // slot.
        int position = viewHolder.getAdapterPosition();
        List<GetNotificationResponseModel.Data> list = activity.adapter.mNotificationsList;
        GetNotificationResponseModel.Data item = list.get(position);
        list.remove(position);
        activity.adapter.notifyItemRemoved(position);
        // The last row gone shows the empty placeholder; undo brings the list back.
        if (list.isEmpty()) {
            activity.notifyRecyclerView.setVisibility(View.GONE);
            activity.noNotifyLayout.setVisibility(View.VISIBLE);
            activity.clearAllButton.setVisibility(View.GONE);
        }
        // The bar is stored on the activity, so a later swipe overwrites this field with its own
        // bar.
        activity.snackbar = Snackbar.make(activity.parentLayout, "Notification removed", Snackbar.LENGTH_LONG);
        activity.snackbar.setAction("UNDO", new UndoDeleteNotificationClickListener(this, item, position, list));
        // Once undo is no longer offered (the bar timed out, was swiped away or replaced), the
        // notification is deleted from the local table and on the server.
        activity.snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                if (event != DISMISS_EVENT_ACTION) {
                    // The id is used as a string both as the SQL where argument and in the API
                    // call.
                    String id = String.valueOf(item.getNotifiction_id());
                    activity.databaseHelper.getWritableDatabase().delete("notifications", "notification_id=?", new String[]{id});
                    // Sends the parent token, parent id, kid id and platform from preferences;
                    // enqueue runs it asynchronously, and the response goes to
                    // NoOpCallback.INSTANCE.
                    ApiClient.notificationApi().create(KidSecureApi.class).deleteNotifications(activity.prefs.getString("parentauthtoken"),
                            String.valueOf(activity.prefs.getLong("parentid")), String.valueOf(activity.prefs.getLong("kidid")), "android", id)
                            .enqueue(NoOpCallback.INSTANCE);
                }
            }
        });
        activity.snackbar.show();
    }
}
