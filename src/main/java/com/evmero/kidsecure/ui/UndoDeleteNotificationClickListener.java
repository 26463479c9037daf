/*
 * Undo action for a swiped-away notification: puts the saved item back at its old index, tells the
 * adapter about the insert and scrolls to it.
 */
package com.evmero.kidsecure.ui;

import android.view.View;

import app.adapters.NotificationsAdapter;

import com.evmero.kidsecure.model.GetNotificationResponseModel;

import java.util.List;

public final class UndoDeleteNotificationClickListener implements View.OnClickListener {
    public final NotificationAdapterHolder adapterHolder;
    public final GetNotificationResponseModel.Data data;
    public final int position;
    /**
     * With the shown caller, this is the adapter's own mNotificationsList, so its size already
     * includes the restored item.
     */
    public final List list;

    public UndoDeleteNotificationClickListener(NotificationAdapterHolder adapterHolder, GetNotificationResponseModel.Data data, int position, List list) {
        this.adapterHolder = adapterHolder;
        this.data = data;
        this.position = position;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        NotificationsAdapter adapter = adapterHolder.activity.adapter;
        GetNotificationResponseModel.Data item = data;
        int pos = position;
        adapter.mNotificationsList.add(pos, item);
        adapter.notifyItemInserted(pos);
        adapterHolder.activity.notifyRecyclerView.scrollToPosition(position);

        // A size of 1 means the list was empty before the undo, so the list and clear-all button
        // come back and the placeholder hides.
        if (list.size() == 1) {
            adapterHolder.activity.notifyRecyclerView.setVisibility(View.VISIBLE);
            adapterHolder.activity.noNotifyLayout.setVisibility(View.GONE);
            adapterHolder.activity.clearAllButton.setVisibility(View.VISIBLE);
        }
    }
}
