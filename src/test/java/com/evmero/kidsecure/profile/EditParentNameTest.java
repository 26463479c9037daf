package com.evmero.kidsecure.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.service.ParentLoginService;
import com.evmero.kidsecure.ui.MyProfile_Edit_Parent_Act;
import com.evmero.kidsecure.ui.MyProfile_Parent_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.StandInBackend;

/** Editing the parent's name saves it on the backend and the profile then shows it. */
@RunWith(RobolectricTestRunner.class)
public class EditParentNameTest {
    static StandInBackend backend;

    @Before
    public void startBackend() {
        backend = TestBackend.start();
    }

    @Test
    public void newNameIsSavedAndShown() {
        TestBackend.Parent parent = TestBackend.signedInParentWithKid(backend, "edit.parent@example.com", false);

        ActivityController<MyProfile_Parent_Act> profile = Robolectric.buildActivity(MyProfile_Parent_Act.class).setup();
        profile.get().findViewById(R.id.editprofile).performClick();
        Intent editIntent = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(MyProfile_Edit_Parent_Act.class.getName(), editIntent.getComponent().getClassName());

        MyProfile_Edit_Parent_Act edit = Robolectric.buildActivity(MyProfile_Edit_Parent_Act.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.nameTextView)).setText("Jordan");
        edit.findViewById(R.id.save_myprofile_btn).performClick();
        assertTrue("profile not saved", TestBackend.waitFor(edit::isFinishing));
        String serverName = TestBackend.call(backend, "GET", "getParentInfoByParentId?parent_id=" + parent.parentId
                + "&platformType=android", "Authorization", parent.bearer, null)
                .getAsJsonObject("data").getAsJsonObject("parentInfo").get("name").getAsString();
        assertEquals("Jordan", serverName);

        // the edit screen refreshes the stored parent data through ParentLoginService
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(refresh);
        assertEquals(ParentLoginService.class.getName(), refresh.getComponent().getClassName());
        Robolectric.buildIntentService(ParentLoginService.class, refresh).create().handleIntent();
        assertTrue("parent data not refreshed", TestBackend.waitFor(() ->
                app.util.PreferenceStore.getString("parentlogindata").contains("Jordan")));

        // back on the profile screen
        profile.pause().resume();
        TextView name = profile.get().findViewById(R.id.nameTextView);
        assertTrue("name not shown", TestBackend.waitFor(() -> "Jordan".contentEquals(name.getText())));
        profile.destroy();
        assertFalse("the profile receiver outlives the screen", TestBackend.isRegistered(profile.get().updateReceiver));
    }
}
