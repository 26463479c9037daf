/*
 * Forwards the FAQ response body to the contact listener on RetrofitCalls, or null when the
 * request fails, so the listener handles both outcomes through one method.
 */
package h9;

import com.evmero.kidsecure.model.FaqsResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FaqsCallback implements Callback<FaqsResponse> {

    public final RetrofitCalls calls;

    public FaqsCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<FaqsResponse> call, Response<FaqsResponse> response) {
        calls.contactListener.onFaqsResponse(response.body());
    }

    @Override
    public final void onFailure(Call<FaqsResponse> call, Throwable t) {
        // The message is read and dropped; the listener learns of the failure only through the
        // null argument.
        t.getMessage();
        calls.contactListener.onFaqsResponse(null);
    }
}
