package api;

import com.evmero.kidsecure.model.Fense_Remove_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RemoveFenceCallback — Retrofit callback for deleting a kid fence.
 * Reports the body, or null on failure, to the fence screen set on the calls instance.
 */
public final class RemoveFenceCallback implements Callback<Fense_Remove_Response_Model> {

    public final RetrofitCalls calls;

    public RemoveFenceCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Fense_Remove_Response_Model> call,
                           Response<Fense_Remove_Response_Model> response) {
        calls.geofenceActivity.onFenceRemoved(response.body());
    }

    @Override
    public void onFailure(Call<Fense_Remove_Response_Model> call, Throwable t) {
        calls.geofenceActivity.onFenceRemoved(null);
    }
}
