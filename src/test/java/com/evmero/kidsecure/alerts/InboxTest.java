package com.evmero.kidsecure.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.ui.NotificationAdapterHolder;
import com.evmero.kidsecure.ui.Notifcationsactivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.backend.StandInBackend;

/** The notifications inbox against the stand-in backend: list, delete one with undo, clear all, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    static StandInBackend backend;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
    }

    int serverCount(TestBackend.Parent parent) {
        return TestBackend.call(backend, "GET", "getNotifications?parent_id=" + parent.parentId
                + "&kid_id=" + parent.kidId + "&platformType=android", "Authorization", parent.bearer, null)
                .getAsJsonArray("data").size();
    }

    /** The kid asks for something: the backend keeps it as a notification for the parent. */
    void submitRequest(TestBackend.Parent parent, String title) {
        JsonObject request = new JsonObject();
        request.addProperty("kid_id", String.valueOf(parent.kidId));
        request.addProperty("parent_id", String.valueOf(parent.parentId));
        request.addProperty("title", title);
        request.addProperty("description", title + " please");
        TestBackend.call(backend, "POST", "submitRequest?platformType=android", "Authorization", parent.bearer, request);
    }

    @Test
    public void listsDeletesOneWithUndoAndClearsAll() {
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "inbox.parent@example.com", false);
        submitRequest(parent, "More time");
        submitRequest(parent, "New game");
        assertEquals(2, serverCount(parent));

        Notifcationsactivity inbox = Robolectric.buildActivity(Notifcationsactivity.class).setup().visible().get();
        assertTrue("list not loaded", TestBackend.waitFor(() -> inbox.adapter != null && inbox.adapter.getItemCount() == 2));
        RecyclerView list = inbox.findViewById(R.id.notify_recyclerview);
        assertEquals(View.VISIBLE, list.getVisibility());

        // swipe the first row away, then undo
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        new NotificationAdapterHolder(inbox, inbox).onSwiped(row, ItemTouchHelper.LEFT);
        assertEquals(1, inbox.adapter.getItemCount());
        inbox.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(2, inbox.adapter.getItemCount());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("undone, yet deleted", 2, serverCount(parent));

        // swiped away again and left until its undo bar times out: gone for good
        list.layout(0, 0, 480, 800);
        new NotificationAdapterHolder(inbox, inbox).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue("swiped row not deleted on the server", TestBackend.waitFor(() -> serverCount(parent) == 1));
        assertEquals(1, Robolectric.buildActivity(Notifcationsactivity.class).setup().get().adapter.getItemCount());

        // clear all, confirmed
        inbox.findViewById(R.id.clearall).performClick();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.constclearall).getVisibility());
        inbox.findViewById(R.id.yesbtn).performClick();
        assertTrue("not cleared on the server", TestBackend.waitFor(() -> serverCount(parent) == 0));
        assertTrue(TestBackend.waitFor(() -> inbox.findViewById(R.id.nonotifyrr).getVisibility() == View.VISIBLE));
        assertNull("cleared rows came back", Robolectric.buildActivity(Notifcationsactivity.class).setup().get().adapter);
    }

    @Test
    public void aPullToRefreshEndsAndAnEmptyReplyDropsTheCachedRows() throws Exception {
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "inbox.refresh@example.com", false);
        submitRequest(parent, "More time");
        Notifcationsactivity first = Robolectric.buildActivity(Notifcationsactivity.class).setup().get();
        assertTrue("list not loaded", TestBackend.waitFor(() -> first.adapter != null));
        TestBackend.call(backend, "DELETE", "deleteNotifications?parent_id=" + parent.parentId + "&kid_id=" + parent.kidId
                + "&platformType=android", "Authorization", parent.bearer, null);

        // the cached row is shown until the parent pulls the list down
        Notifcationsactivity inbox = Robolectric.buildActivity(Notifcationsactivity.class).setup().get();
        assertEquals(1, inbox.adapter.getItemCount());
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        inbox.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(inbox.swipeRefreshLayout)).onRefresh();

        assertTrue("refresh never ended", TestBackend.waitFor(() -> !inbox.swipeRefreshLayout.isRefreshing()));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.nonotifyrr).getVisibility());
        assertTrue(new DatabaseHelper(RuntimeEnvironment.getApplication()).getNotifications().isEmpty());
    }
}
