package h9;

import com.evmero.kidsecure.model.FeedbackformResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * FeedbackFormCallback — Retrofit callback for submitting feedback
 * form data. Passes the response body, or null on failure, to its listener.
 */
public final class FeedbackFormCallback implements kb.d<FeedbackformResponse> {

    public final RetrofitCalls calls;

    public FeedbackFormCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<FeedbackformResponse> call,
                  kb.f0_2<FeedbackformResponse> response) {
        calls.feedbackSubmitListener.onFeedbackFormResponse(response.b);
    }

    @Override
    public void l(kb.b_2<FeedbackformResponse> call, Throwable t) {
        t.getMessage();
        calls.feedbackSubmitListener.onFeedbackFormResponse(null);
    }
}
