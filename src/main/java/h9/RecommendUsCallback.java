package h9;

import com.evmero.kidsecure.model.RecommendUsData;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.util.ArrayList;

public final class RecommendUsCallback implements kb.d<ArrayList<RecommendUsData>> {

    public final RetrofitCalls calls;

    public RecommendUsCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override // kb.d
    public final void e(kb.b_2<ArrayList<RecommendUsData>> call, kb.f0_2<ArrayList<RecommendUsData>> response) {
        // The list may be null when the server sends no body.
        calls.fenceListenerB.onRecommendUsData(response.b);
    }

    /**
     * Failure is silent: the listener is never told, so a caller waiting on it gets no reply.
     */
    @Override // kb.d
    public final void l(kb.b_2<ArrayList<RecommendUsData>> call, Throwable t) {
    }
}
