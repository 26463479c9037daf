package h9;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ignores the reply of RetrofitCalls.sendLowBatteryAlert, a fire-and-forget low-battery alert.
 */
public final class KidActionCallback implements Callback<Void> {

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
    }
}
