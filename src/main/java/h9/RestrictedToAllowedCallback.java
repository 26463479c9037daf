/*
 * Tells the restricted-to-allowed listener that a request has completed; the listener gets no data
 * from this class, only the signal.
 */
package h9;

import com.evmero.kidsecure.model.RestrictedToAllowedAppsModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RestrictedToAllowedCallback implements Callback<RestrictedToAllowedAppsModel> {

    public final RetrofitCalls calls;

    public RestrictedToAllowedCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<RestrictedToAllowedAppsModel> call, Response<RestrictedToAllowedAppsModel> response) {
        Object obj = response.body();
        // Only a non-null body fires the signal. Retrofit gives a null body for a non-2xx reply,
        // so such a reply notifies no one, while a network failure below does notify.
        if (obj != null) {
            ((RestrictedToAllowedAppsModel) obj).getMessage();
            calls.restrictedToAllowedListener.onRestrictedAppsUpdated();
        }
    }

    @Override
    public final void onFailure(Call<RestrictedToAllowedAppsModel> call, Throwable t) {
        t.getMessage();
        calls.restrictedToAllowedListener.onRestrictedAppsUpdated();
    }
}
