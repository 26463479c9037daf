package com.evmero.kidsecure.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.listeners.SaveParentListener;
import com.evmero.kidsecure.listeners.TokenResponseListener;
import com.evmero.kidsecure.model.GetProfile_Response_Model;
import com.evmero.kidsecure.model.Save_Parent_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import h9.KidSecureApi;

/** Sign-up, login and JWT through RetrofitCalls against the stand-in backend, as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTokenTest {

    /** A screen as RetrofitCalls sees it: the Context passed in is the listener of the call. */
    static final class Screen extends ContextWrapper implements SaveParentListener, TokenResponseListener {
        final List<Save_Parent_Response_Model> parentReplies = new ArrayList<>();
        final List<ServerResponse> tokenReplies = new ArrayList<>();

        Screen() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSaveParentResponse(Save_Parent_Response_Model model) {
            parentReplies.add(model);
        }

        @Override
        public void onServerResponse(ServerResponse response) {
            tokenReplies.add(response);
        }
    }

    final Screen screen = new Screen();
    final String email = "net-" + System.nanoTime() + "@example.com";

    @Before
    public void signUp() {
        TestBackend.start();
        Save_Parent_Model parent = new Save_Parent_Model();
        parent.setName("Parent");
        parent.setEmailId(email);
        parent.setPassword("1234");
        new RetrofitCalls().saveParent(screen, parent);
        assertTrue(TestBackend.waitFor(() -> screen.parentReplies.size() == 1));
        assertEquals(Integer.valueOf(200), screen.parentReplies.get(0).getStatus_code());
    }

    private Save_Parent_Response_Model logIn(String password) {
        JsonObject login = new JsonObject();
        login.addProperty("emailIdORmobileNo", email);
        login.addProperty("password", password);
        new RetrofitCalls().loginParent(screen, login);
        assertTrue(TestBackend.waitFor(() -> screen.parentReplies.size() == 2));
        return screen.parentReplies.get(1);
    }

    @Test
    public void signUpLogInAndGetAJwt() throws Exception {
        Save_Parent_Response_Model loggedIn = logIn("1234");
        assertEquals(Integer.valueOf(200), loggedIn.getStatus_code());
        assertEquals(email, loggedIn.getData().getEmailId());

        new RetrofitCalls().fetchServerResponse(screen, email);
        assertTrue(TestBackend.waitFor(() -> screen.tokenReplies.size() == 1));
        String jwt = screen.tokenReplies.get(0).getData();
        assertEquals(3, jwt.split("\\.").length);

        // The screens store "Bearer " + the JWT as parentauthtoken; the backend accepts it.
        GetProfile_Response_Model profile = ApiClient.baseApi().create(KidSecureApi.class)
                .getParentInfo("Bearer " + jwt, String.valueOf(loggedIn.getData().getParentId()), "android")
                .execute().body();
        assertEquals(Integer.valueOf(200), profile.getStatus_code());
        assertEquals(email, profile.getData().getParentInfo().getEmailId());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Save_Parent_Response_Model refused = logIn("9999");
        assertEquals(Integer.valueOf(500), refused.getStatus_code());
        assertNull(refused.getData());
    }
}
