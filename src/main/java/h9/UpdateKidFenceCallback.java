package h9;

import com.evmero.kidsecure.model.UpdateKidFenceModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * UpdateKidFenceCallback — Retrofit callback for updating a kid fence.
 * Passes the response body, or null on failure, to its listener.
 */
public final class UpdateKidFenceCallback implements kb.d<UpdateKidFenceModel> {

    public final RetrofitCalls calls;

    public UpdateKidFenceCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<UpdateKidFenceModel> call,
                  kb.f0_2<UpdateKidFenceModel> response) {
        // The result goes to the misc listener; a missing body arrives as null.
        calls.miscListener.onUpdateKidFenceResponse(response.b);
    }

    @Override
    public void l(kb.b_2<UpdateKidFenceModel> call, Throwable t) {
        t.getMessage();
        // Failure reaches the misc listener as null, with no error detail.
        calls.miscListener.onUpdateKidFenceResponse(null);
    }
}
