package com.evmero.kidsecure.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.ui.SetScreenTimeLimitsAct;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    /** Fills the add screen: title, 09:00 to 10:00 (or the given times), Monday, then save. */
    private static SetScreenTimeLimitsAct addTimeTable(String title, int fromHour, int toHour) {
        return addTimeTable(Robolectric.buildActivity(SetScreenTimeLimitsAct.class).setup().get(), title, fromHour, toHour);
    }

    private static SetScreenTimeLimitsAct addTimeTable(SetScreenTimeLimitsAct add, String title, int fromHour, int toHour) {
        ((TextInputEditText) add.findViewById(R.id.description)).setText(title);
        AppsTestSupport.pickTime(add.findViewById(R.id.fromTimeOne), fromHour, 0);
        AppsTestSupport.pickTime(add.findViewById(R.id.fromTimeTwo), toHour, 0);
        add.findViewById(R.id.tvMonday).performClick();
        add.findViewById(R.id.continueButton).performClick();
        return add;
    }

    private static FragmentTimeTable listScreen() {
        FragmentTimeTable list = Robolectric.buildActivity(FragmentTimeTable.class).setup().get();
        assertTrue(TestBackend.waitFor(() -> list.adapter != null));
        return list;
    }

    @Test
    public void anAddedTimeTableIsListed() {
        AppsTestSupport.signedInParentWithKid("timetable-add@example.com");
        SetScreenTimeLimitsAct add = addTimeTable("School", 9, 10);
        assertTrue(TestBackend.waitFor(() -> add.findViewById(R.id.constappsuccess).getVisibility() == View.VISIBLE));
        assertEquals(1, AppsTestSupport.timeTablesOnBackend().size());

        FragmentTimeTable list = listScreen();
        View row = AppsTestSupport.row((RecyclerView) list.findViewById(R.id.timetableRecyclerview), 0);
        assertEquals("09:00-10:00", ((TextView) row.findViewById(R.id.tvduratio1)).getText().toString());
        assertEquals("Monday", ((TextView) row.findViewById(R.id.tvtimelimittitle)).getText().toString());
    }

    @Test
    public void aRefusedSaveKeepsTheForm() {
        AppsTestSupport.signedInParentWithKid("timetable-refused@example.com");
        SetScreenTimeLimitsAct add = Robolectric.buildActivity(SetScreenTimeLimitsAct.class).setup().get();
        PreferenceStore.putLong("kidid", AppsTestSupport.kidId + 1000);
        addTimeTable(add, "School", 9, 10);
        assertTrue(TestBackend.waitFor(() -> add.getString(R.string.servererrormsg).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, add.findViewById(R.id.constappsuccess).getVisibility());
    }

    @Test
    public void aSelectedTimeTableIsDeleted() {
        AppsTestSupport.signedInParentWithKid("timetable-delete@example.com");
        JsonObject body = new JsonObject();
        body.addProperty("time_table_id", "");
        body.addProperty("description", "Homework");
        body.addProperty("everyday_status", "true");
        body.addProperty("start_time", "17:00");
        body.addProperty("end_time", "18:00");
        body.addProperty("days", "Tue");
        AppsTestSupport.call("POST", "saveTimeTable?kid_id=" + AppsTestSupport.kidId + "&parent_id=" + AppsTestSupport.parentId
                + "&platformType=android", "Authorization", AppsTestSupport.bearer, body);

        FragmentTimeTable list = listScreen();
        RecyclerView rows = list.findViewById(R.id.timetableRecyclerview);
        AppsTestSupport.row(rows, 0).findViewById(R.id.cardviewTimetable).performLongClick();
        AppsTestSupport.row(rows, 0).findViewById(R.id.checkboxTimeTable).performClick();
        list.findViewById(R.id.fabdelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        assertTrue(TestBackend.waitFor(() -> AppsTestSupport.timeTablesOnBackend().size() == 0));
        assertTrue(TestBackend.waitFor(() -> list.findViewById(R.id.timeTableAddLyt).getVisibility() == View.VISIBLE));

        ActivityController<FragmentTimeTable> closed = Robolectric.buildActivity(FragmentTimeTable.class).setup();
        assertTrue(TestBackend.waitFor(() -> closed.get().adapter != null));
        closed.destroy();
        assertFalse("the list receiver outlives the screen", TestBackend.isRegistered(closed.get().refreshReceiver));
    }

    @Test
    public void anOverlappingTimeTableIsRefused() {
        AppsTestSupport.signedInParentWithKid("timetable-overlap@example.com");
        new DatabaseHelper(AppsTestSupport.context()).insertOrUpdateTimetableApp(1, "School", "true", "09:00", "10:00", "Mon");
        addTimeTable("Games", 9, 11);
        assertEquals("Screen Time already Existed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppsTestSupport.timeTablesOnBackend().size());
    }
}
