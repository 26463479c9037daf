package h9;

import com.evmero.kidsecure.model.Parent_Profie_Update_Res_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * ParentProfileUpdateCallback — Retrofit callback for updating the
 * parent profile. Passes the response body, or null on failure, to its listener.
 */
public final class ParentProfileUpdateCallback implements kb.d<Parent_Profie_Update_Res_Model> {

    public final RetrofitCalls calls;

    public ParentProfileUpdateCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<Parent_Profie_Update_Res_Model> call,
                  kb.f0_2<Parent_Profie_Update_Res_Model> response) {
        // The profile result goes to the report listener; the body may be null.
        calls.reportListener.onParentProfileUpdateResponse(response.b);
    }

    @Override
    public void l(kb.b_2<Parent_Profie_Update_Res_Model> call, Throwable t) {
        t.getMessage();
        // On failure the listener is still called, with null, and the cause is discarded.
        calls.reportListener.onParentProfileUpdateResponse(null);
    }
}
