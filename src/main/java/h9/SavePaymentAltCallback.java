/*
 * Hands the payment-save result to the settings listener on RetrofitCalls: the body on any HTTP
 * response, or null plus an error log line when the call fails.
 */
package h9;

import android.util.Log;

import com.evmero.kidsecure.model.SavePaymentResponse_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SavePaymentAltCallback — Retrofit callback for recording a payment
 * that reports to the settings listener instead of the payment listener.
 */
public final class SavePaymentAltCallback implements Callback<SavePaymentResponse_Model> {

    public final RetrofitCalls calls;

    public SavePaymentAltCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<SavePaymentResponse_Model> call,
                  Response<SavePaymentResponse_Model> response) {
        // A non-2xx reply also arrives here with a null body, but it writes no log line.
        calls.settingsListener.onPaymentSaved(response.body());
    }

    @Override
    public void onFailure(Call<SavePaymentResponse_Model> call, Throwable t) {
        calls.settingsListener.onPaymentSaved(null);
        // The log runs after the listener, so if the listener throws, no line is written.
        Log.e("TAG", "onFailure:====================>Called ");
    }
}
