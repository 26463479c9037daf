package h9;

import com.evmero.kidsecure.model.Parent_Profie_Update_Res_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ParentProfileUpdateCallback — Retrofit callback for updating the
 * parent profile. Passes the response body, or null on failure, to its listener.
 */
public final class ParentProfileUpdateCallback implements Callback<Parent_Profie_Update_Res_Model> {

    public final RetrofitCalls calls;

    public ParentProfileUpdateCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Parent_Profie_Update_Res_Model> call,
                  Response<Parent_Profie_Update_Res_Model> response) {
        // The profile result goes to the report listener; the body may be null.
        calls.reportListener.onParentProfileUpdateResponse(response.body());
    }

    @Override
    public void onFailure(Call<Parent_Profie_Update_Res_Model> call, Throwable t) {
        t.getMessage();
        // On failure the listener is still called, with null, and the cause is discarded.
        calls.reportListener.onParentProfileUpdateResponse(null);
    }
}
