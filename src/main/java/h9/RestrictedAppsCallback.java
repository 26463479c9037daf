/*
 * Handles the result type that only KidSecureApi.removeKidApps returns, and signals completion to
 * the listener held by RetrofitCalls without passing any data. Success, HTTP error and network
 * failure all produce the same no-argument call, so the listener learns only that the request has
 * ended.
 */
package h9;

import com.evmero.kidsecure.model.AllowedToRestrcitedAppsModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifies allowedToRestrictedListener once the app move request has completed.
 */
public final class RestrictedAppsCallback implements Callback<AllowedToRestrcitedAppsModel> {

    public final RetrofitCalls retrofitCalls;

    public RestrictedAppsCallback(RetrofitCalls retrofitCalls) {
        this.retrofitCalls = retrofitCalls;
    }

    @Override
    public final void onResponse(Call<AllowedToRestrcitedAppsModel> call, Response<AllowedToRestrcitedAppsModel> response) {
        retrofitCalls.allowedToRestrictedListener.onAllowedToRestrictedResponse();
    }

    @Override
    public final void onFailure(Call<AllowedToRestrcitedAppsModel> call, Throwable t) {
        t.getMessage();
        retrofitCalls.allowedToRestrictedListener.onAllowedToRestrictedResponse();
    }
}
