package h9;

import com.evmero.kidsecure.model.AddKid_Respone;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * AddKidCallback — Retrofit callback for adding a kid profile.
 * Passes the response body, or null on failure, to its listener.
 */
public final class AddKidCallback implements Callback<AddKid_Respone> {

    public final RetrofitCalls calls;

    public AddKidCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<AddKid_Respone> call,
                  Response<AddKid_Respone> response) {
        // The add-kid result goes to the access listener; the body may be null.
        calls.addKidListener.onAddKidResponse(response.body());
    }

    @Override
    public void onFailure(Call<AddKid_Respone> call, Throwable t) {
        // Exceptions thrown by the listener on this path are swallowed, so a failed handler goes
        // unnoticed.
        try {
            t.getMessage();
            calls.addKidListener.onAddKidResponse(null);
        } catch (Exception e) {
            // exceptions on the failure path are ignored
        }
    }
}
