package h9;

import com.evmero.kidsecure.model.getKidFenceResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SaveFenceCallback — Retrofit callback for saving a kid fence.
 * Reports the body, or null with the error message, tagged "SaveFence".
 */
public final class SaveFenceCallback implements Callback<getKidFenceResponse> {

    public final RetrofitCalls calls;

    public SaveFenceCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<getKidFenceResponse> call,
                  Response<getKidFenceResponse> response) {
        // An empty message string marks success; the tag lets the shared listener tell this save
        // apart from other fence calls.
        calls.geofenceAct.onSuccessKidGetFences(
                response.body(),
                "",
                "SaveFence");
    }

    @Override
    public void onFailure(Call<getKidFenceResponse> call, Throwable t) {
        // Failure sends null with the throwable's message, which may itself be null.
        calls.geofenceAct.onSuccessKidGetFences(
                null,
                t.getMessage(),
                "SaveFence");
    }
}
