package h9;

import com.evmero.kidsecure.model.PaymentHistoryResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PaymentHistoryCallback — Retrofit callback for fetching payment
 * history. Passes the response body, or null on failure, to its listener.
 */
public final class PaymentHistoryCallback implements Callback<PaymentHistoryResponse> {

    public final RetrofitCalls calls;

    public PaymentHistoryCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<PaymentHistoryResponse> call,
                  Response<PaymentHistoryResponse> response) {
        // Payment history goes to the notice listener and may be null.
        calls.noticeListener.onPaymentHistoryResponse(response.body());
    }

    @Override
    public void onFailure(Call<PaymentHistoryResponse> call, Throwable t) {
        t.getMessage();
        // A null result means the request failed or returned no body.
        calls.noticeListener.onPaymentHistoryResponse(null);
    }
}
