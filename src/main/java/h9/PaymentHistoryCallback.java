package h9;

import com.evmero.kidsecure.model.PaymentHistoryResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * PaymentHistoryCallback — Retrofit callback for fetching payment
 * history. Passes the response body, or null on failure, to its listener.
 */
public final class PaymentHistoryCallback implements kb.d<PaymentHistoryResponse> {

    public final RetrofitCalls calls;

    public PaymentHistoryCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<PaymentHistoryResponse> call,
                  kb.f0_2<PaymentHistoryResponse> response) {
        // Payment history goes to the notice listener and may be null.
        calls.noticeListener.onPaymentHistoryResponse(response.b);
    }

    @Override
    public void l(kb.b_2<PaymentHistoryResponse> call, Throwable t) {
        t.getMessage();
        // A null result means the request failed or returned no body.
        calls.noticeListener.onPaymentHistoryResponse(null);
    }
}
