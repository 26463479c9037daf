package h9;

import com.evmero.kidsecure.model.AddKid_Respone;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * AddKidCallback — Retrofit callback for adding a kid profile.
 * Passes the response body, or null on failure, to its listener.
 */
public final class AddKidCallback implements kb.d<AddKid_Respone> {

    public final RetrofitCalls calls;

    public AddKidCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<AddKid_Respone> call,
                  kb.f0_2<AddKid_Respone> response) {
        // The add-kid result goes to the access listener; the body may be null.
        calls.accessListener.onAddKidResponse(response.b);
    }

    @Override
    public void l(kb.b_2<AddKid_Respone> call, Throwable t) {
        // Exceptions thrown by the listener on this path are swallowed, so a failed handler goes
        // unnoticed.
        try {
            t.getMessage();
            calls.accessListener.onAddKidResponse(null);
        } catch (Exception e) {
            // exceptions on the failure path are ignored
        }
    }
}
