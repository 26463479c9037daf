/*
 * Handles the reply of KidSecureApi.saveDeviceAnalytics, the only method returning this response
 * type. It ignores the result and tells RetrofitCalls' deviceDetailsListener that the save has
 * finished.
 */
package h9;

import com.evmero.kidsecure.model.SaveDeviceDetails_Response;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeviceDetailsCallback implements Callback<SaveDeviceDetails_Response> {

    public final RetrofitCalls retrofitCalls;

    public DeviceDetailsCallback(RetrofitCalls retrofitCalls) {
        this.retrofitCalls = retrofitCalls;
    }

    @Override
    public final void onResponse(Call<SaveDeviceDetails_Response> call, Response<SaveDeviceDetails_Response> response) {
        // Retrofit calls onResponse for error statuses too, so every outcome, including the
        // network failure below, ends in this same notification.
        retrofitCalls.deviceDetailsListener.onDeviceAnalyticsSaved();
    }

    @Override
    public final void onFailure(Call<SaveDeviceDetails_Response> call, Throwable t) {
        t.getMessage();
        retrofitCalls.deviceDetailsListener.onDeviceAnalyticsSaved();
    }
}
