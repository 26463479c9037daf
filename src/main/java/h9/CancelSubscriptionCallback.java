/*
 * Relays the result of a subscription-cancel request to the data listener held by the shared
 * RetrofitCalls: the parsed body on any HTTP response, or null when the call fails.
 */
package h9;

import com.evmero.kidsecure.model.Cancel_Subscription_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CancelSubscriptionCallback — Retrofit callback for cancelling a
 * subscription. Passes the response body, or null on failure, to its listener.
 */
public final class CancelSubscriptionCallback implements Callback<Cancel_Subscription_Response_Model> {

    /**
     * The listener is read from this field only when a reply arrives, so whichever dataListener is
     * set at that moment is the one told.
     */
    public final RetrofitCalls calls;

    public CancelSubscriptionCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Cancel_Subscription_Response_Model> call,
                  Response<Cancel_Subscription_Response_Model> response) {
        // Retrofit gives a null body for a non-2xx reply, so the listener sees null here just as
        // it does on failure.
        calls.dataListener.onCancelSubscriptionResponse(response.body());
    }

    @Override
    public void onFailure(Call<Cancel_Subscription_Response_Model> call, Throwable t) {
        calls.dataListener.onCancelSubscriptionResponse(null);
    }
}
