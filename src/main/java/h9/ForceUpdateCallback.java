/*
 * Feeds the result of KidSecureApi.getForce_Update, the only method returning GetForceUpdateModel,
 * to the listener held by RetrofitCalls. That listener field must therefore be set before the call
 * is enqueued.
 */
package h9;

import com.evmero.kidsecure.model.GetForceUpdateModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the force-update check to forceUpdateListener.
 */
public final class ForceUpdateCallback implements Callback<GetForceUpdateModel> {
    public final RetrofitCalls retrofitCalls;

    public ForceUpdateCallback(RetrofitCalls retrofitCalls) {
        this.retrofitCalls = retrofitCalls;
    }

    @Override
    public final void onResponse(Call<GetForceUpdateModel> call, Response<GetForceUpdateModel> response) {
        // body() is null on a non-2xx status, so the listener gets null here as well as on network
        // failure.
        retrofitCalls.forceUpdateListener.onForceUpdateResponse(response.body());
    }

    @Override
    public final void onFailure(Call<GetForceUpdateModel> call, Throwable t) {
        t.getMessage();
        retrofitCalls.forceUpdateListener.onForceUpdateResponse(null);
    }
}
