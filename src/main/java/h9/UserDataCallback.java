package h9;

import com.evmero.kidsecure.model.GetuserData;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UserDataCallback — Retrofit callback for fetching user data.
 * Passes the response body, or null on failure, to its listener.
 */
public final class UserDataCallback implements Callback<GetuserData> {

    public final RetrofitCalls calls;

    public UserDataCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<GetuserData> call,
                  Response<GetuserData> response) {
        // User data goes to the kid listener and may be null without a body.
        calls.userDataListener.onUserDataResponse(response.body());
    }

    @Override
    public void onFailure(Call<GetuserData> call, Throwable t) {
        t.getMessage();
        // A null result is the only failure signal the listener receives.
        calls.userDataListener.onUserDataResponse(null);
    }
}
