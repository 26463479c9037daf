package h9;

import com.evmero.kidsecure.model.SetTimeBased_Response;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the message of the time-based lock reply to the time limits screen; failure passes the
 * error text.
 */
public final class LockUpdateCallback implements Callback<SetTimeBased_Response> {

    public final RetrofitCalls calls;

    public LockUpdateCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<SetTimeBased_Response> call, Response<SetTimeBased_Response> response) {
        SetTimeBased_Response body = response.body();
        calls.applockTimeLimitsAct.onMessage(body != null ? body.getMessage() : response.message());
    }

    @Override
    public final void onFailure(Call<SetTimeBased_Response> call, Throwable t) {
        calls.applockTimeLimitsAct.onMessage(t.getMessage());
    }
}
