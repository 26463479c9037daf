package h9;

import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SaveParentCallback — Retrofit callback for saving the parent account.
 * Passes the response body, or null on failure, to its listener.
 */
public final class SaveParentCallback implements Callback<Save_Parent_Response_Model> {

    public final RetrofitCalls calls;

    public SaveParentCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Save_Parent_Response_Model> call,
                  Response<Save_Parent_Response_Model> response) {
        // The body may be null, so the listener must check before use.
        calls.parentSaveListener.onSaveParentResponse(response.body());
    }

    @Override
    public void onFailure(Call<Save_Parent_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure is reported as null; the error itself is not passed on.
        calls.parentSaveListener.onSaveParentResponse(null);
    }
}
