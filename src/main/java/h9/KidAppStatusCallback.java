package h9;

import com.evmero.kidsecure.model.RestrictedToAllowedAppsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ignores the reply of the fire-and-forget app status change in RetrofitCalls.postParentActionWithId.
 */
public final class KidAppStatusCallback implements Callback<RestrictedToAllowedAppsModel> {

    @Override
    public final void onResponse(Call<RestrictedToAllowedAppsModel> call, Response<RestrictedToAllowedAppsModel> response) {
    }

    @Override
    public final void onFailure(Call<RestrictedToAllowedAppsModel> call, Throwable t) {
    }
}
