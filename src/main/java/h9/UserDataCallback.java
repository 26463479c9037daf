package h9;

import com.evmero.kidsecure.model.GetuserData;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * UserDataCallback — Retrofit callback for fetching user data.
 * Passes the response body, or null on failure, to its listener.
 */
public final class UserDataCallback implements kb.d<GetuserData> {

    public final RetrofitCalls calls;

    public UserDataCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<GetuserData> call,
                  kb.f0_2<GetuserData> response) {
        // User data goes to the kid listener and may be null without a body.
        calls.kidListener.onUserDataResponse(response.b);
    }

    @Override
    public void l(kb.b_2<GetuserData> call, Throwable t) {
        t.getMessage();
        // A null result is the only failure signal the listener receives.
        calls.kidListener.onUserDataResponse(null);
    }
}
