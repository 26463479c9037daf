package h9;

import com.evmero.kidsecure.model.GetFeatures_Info_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FeaturesInfoCallback — Retrofit callback for fetching feature
 * information. Passes the response body, or null on failure, to its listener.
 */
public final class FeaturesInfoCallback implements Callback<GetFeatures_Info_Model> {

    public final RetrofitCalls calls;

    public FeaturesInfoCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<GetFeatures_Info_Model> call,
                  Response<GetFeatures_Info_Model> response) {
        // Feature info is delivered to the token listener; the body may be null.
        calls.featuresInfoListener.onFeaturesInfoResponse(response.body());
    }

    @Override
    public void onFailure(Call<GetFeatures_Info_Model> call, Throwable t) {
        t.getMessage();
        // A transport failure is reported the same way as an empty body: null.
        calls.featuresInfoListener.onFeaturesInfoResponse(null);
    }
}
