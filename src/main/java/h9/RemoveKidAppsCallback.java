package h9;

import com.evmero.kidsecure.model.AllowedToRestrcitedAppsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ignores the reply of the fire-and-forget app move in RetrofitCalls.postParentAction.
 */
public final class RemoveKidAppsCallback implements Callback<AllowedToRestrcitedAppsModel> {

    @Override
    public final void onResponse(Call<AllowedToRestrcitedAppsModel> call, Response<AllowedToRestrcitedAppsModel> response) {
    }

    @Override
    public final void onFailure(Call<AllowedToRestrcitedAppsModel> call, Throwable t) {
    }
}
