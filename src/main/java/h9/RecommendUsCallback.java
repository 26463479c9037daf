package h9;

import com.evmero.kidsecure.model.RecommendUsData;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RecommendUsCallback implements Callback<ArrayList<RecommendUsData>> {

    public final RetrofitCalls calls;

    public RecommendUsCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<ArrayList<RecommendUsData>> call, Response<ArrayList<RecommendUsData>> response) {
        // The list may be null when the server sends no body.
        calls.recommendListener.onRecommendUsData(response.body());
    }

    /**
     * On failure the listener is told with a null list, as when the server sends no body.
     */
    @Override
    public final void onFailure(Call<ArrayList<RecommendUsData>> call, Throwable t) {
        calls.recommendListener.onRecommendUsData(null);
    }
}
