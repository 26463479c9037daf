package h9;

import com.evmero.kidsecure.model.AllowedToRestrcitedAppsModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the session listener that the time limits of an app were removed on the server; the reply
 * has no members, so the HTTP status text (or the error text on failure) is passed on.
 */
public final class LockRemovalCallback implements Callback<AllowedToRestrcitedAppsModel> {

    public final RetrofitCalls calls;

    public LockRemovalCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<AllowedToRestrcitedAppsModel> call, Response<AllowedToRestrcitedAppsModel> response) {
        calls.lockRemovalListener.onMessage(response.message());
    }

    @Override
    public final void onFailure(Call<AllowedToRestrcitedAppsModel> call, Throwable t) {
        calls.lockRemovalListener.onMessage(t.getMessage());
    }
}
