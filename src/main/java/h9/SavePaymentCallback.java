package h9;

import android.util.Log;

import com.evmero.kidsecure.model.SavePaymentResponse_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SavePaymentCallback — Retrofit callback for recording a payment.
 * Passes the response body, or null on failure, to the payment listener.
 */
public final class SavePaymentCallback implements Callback<SavePaymentResponse_Model> {

    public final RetrofitCalls calls;

    public SavePaymentCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<SavePaymentResponse_Model> call,
                  Response<SavePaymentResponse_Model> response) {
        calls.paymentListener.onSavePaymentResponse(response.body());
    }

    @Override
    public void onFailure(Call<SavePaymentResponse_Model> call, Throwable t) {
        // A null body tells the listener the call failed; the log line follows the listener call,
        // so a listener exception skips it.
        calls.paymentListener.onSavePaymentResponse(null);
        Log.e("TAG", "onFailure:====================>Called ");
    }
}
