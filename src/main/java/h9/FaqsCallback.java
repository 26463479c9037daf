package h9;

import com.evmero.kidsecure.model.FaqsResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

public final class FaqsCallback implements kb.d<FaqsResponse> {

    public final RetrofitCalls calls;

    public FaqsCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override // kb.d
    public final void e(kb.b_2<FaqsResponse> call, kb.f0_2<FaqsResponse> response) {
        // FAQs go to the contact listener; the body may be null.
        calls.contactListener.onFaqsResponse(response.b);
    }

    @Override // kb.d
    public final void l(kb.b_2<FaqsResponse> call, Throwable t) {
        t.getMessage();
        // Failure reports null, so the screen cannot tell an error from no data.
        calls.contactListener.onFaqsResponse(null);
    }
}
