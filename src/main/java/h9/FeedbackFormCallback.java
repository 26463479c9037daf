package h9;

import com.evmero.kidsecure.model.FeedbackformResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FeedbackFormCallback — Retrofit callback for submitting feedback
 * form data. Passes the response body, or null on failure, to its listener.
 */
public final class FeedbackFormCallback implements Callback<FeedbackformResponse> {

    public final RetrofitCalls calls;

    public FeedbackFormCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<FeedbackformResponse> call,
                  Response<FeedbackformResponse> response) {
        calls.feedbackSubmitListener.onFeedbackFormResponse(response.body());
    }

    @Override
    public void onFailure(Call<FeedbackformResponse> call, Throwable t) {
        t.getMessage();
        calls.feedbackSubmitListener.onFeedbackFormResponse(null);
    }
}
