package h9;

import com.evmero.kidsecure.model.GetFeatures_Info_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * FeaturesInfoCallback — Retrofit callback for fetching feature
 * information. Passes the response body, or null on failure, to its listener.
 */
public final class FeaturesInfoCallback implements kb.d<GetFeatures_Info_Model> {

    public final RetrofitCalls calls;

    public FeaturesInfoCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<GetFeatures_Info_Model> call,
                  kb.f0_2<GetFeatures_Info_Model> response) {
        // Feature info is delivered to the token listener; the body may be null.
        calls.tokenListener.onFeaturesInfoResponse(response.b);
    }

    @Override
    public void l(kb.b_2<GetFeatures_Info_Model> call, Throwable t) {
        t.getMessage();
        // A transport failure is reported the same way as an empty body: null.
        calls.tokenListener.onFeaturesInfoResponse(null);
    }
}
