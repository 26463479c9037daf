package h9;

import com.evmero.kidsecure.model.Fense_Remove_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the fence removal result to RetrofitCalls.geofenceActivity; null on failure.
 */
public final class RemoveFenceCallback implements Callback<Fense_Remove_Response_Model> {

    public final RetrofitCalls calls;

    public RemoveFenceCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<Fense_Remove_Response_Model> call, Response<Fense_Remove_Response_Model> response) {
        calls.geofenceActivity.onFenceRemoved(response.body());
    }

    @Override
    public final void onFailure(Call<Fense_Remove_Response_Model> call, Throwable t) {
        t.getMessage();
        calls.geofenceActivity.onFenceRemoved(null);
    }
}
