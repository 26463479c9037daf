package h9;

import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * SaveParentCallback — Retrofit callback for saving the parent account.
 * Passes the response body, or null on failure, to its listener.
 */
public final class SaveParentCallback implements kb.d<Save_Parent_Response_Model> {

    public final RetrofitCalls calls;

    public SaveParentCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<Save_Parent_Response_Model> call,
                  kb.f0_2<Save_Parent_Response_Model> response) {
        // The body may be null, so the listener must check before use.
        calls.parentSaveListener.onSaveParentResponse(response.b);
    }

    @Override
    public void l(kb.b_2<Save_Parent_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure is reported as null; the error itself is not passed on.
        calls.parentSaveListener.onSaveParentResponse(null);
    }
}
