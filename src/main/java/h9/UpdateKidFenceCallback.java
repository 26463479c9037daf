package h9;

import com.evmero.kidsecure.model.UpdateKidFenceModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UpdateKidFenceCallback — Retrofit callback for updating a kid fence.
 * Passes the response body, or null on failure, to its listener.
 */
public final class UpdateKidFenceCallback implements Callback<UpdateKidFenceModel> {

    public final RetrofitCalls calls;

    public UpdateKidFenceCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<UpdateKidFenceModel> call,
                  Response<UpdateKidFenceModel> response) {
        // The result goes to the misc listener; a missing body arrives as null.
        calls.updateKidFenceListener.onUpdateKidFenceResponse(response.body());
    }

    @Override
    public void onFailure(Call<UpdateKidFenceModel> call, Throwable t) {
        t.getMessage();
        // Failure reaches the misc listener as null, with no error detail.
        calls.updateKidFenceListener.onUpdateKidFenceResponse(null);
    }
}
