/*
 * Routes the result of KidSecureApi.kid_ImeiChange, the only method returning this type, to the
 * listener on RetrofitCalls. A parsed body is passed on for a 2xx reply. An HTTP error status
 * yields a null body from Retrofit, which is the same null that onFailure sends, so the listener
 * cannot tell the two apart.
 */
package h9;

import com.evmero.kidsecure.model.IMEI_Change_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the IMEI change result to RetrofitCalls.imeiChangeListener.
 */
public final class ImeiChangeCallback implements Callback<IMEI_Change_Response_Model> {

    public final RetrofitCalls retrofitCalls;

    public ImeiChangeCallback(RetrofitCalls retrofitCalls) {
        this.retrofitCalls = retrofitCalls;
    }

    @Override
    public final void onResponse(Call<IMEI_Change_Response_Model> call, Response<IMEI_Change_Response_Model> response) {
        retrofitCalls.imeiChangeListener.onImeiChangeResponse(response.body());
    }

    @Override
    public final void onFailure(Call<IMEI_Change_Response_Model> call, Throwable throwable) {
        throwable.getMessage();
        retrofitCalls.imeiChangeListener.onImeiChangeResponse(null);
    }
}
