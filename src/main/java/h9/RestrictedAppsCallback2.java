package h9;

import com.evmero.kidsecure.model.RestrictedToAllowedAppsModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

public final class RestrictedAppsCallback2 implements kb.d<RestrictedToAllowedAppsModel> {

    public final RetrofitCalls calls;

    public RestrictedAppsCallback2(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override // kb.d
    public final void e(kb.b_2<RestrictedToAllowedAppsModel> call, kb.f0_2<RestrictedToAllowedAppsModel> response) {
        Object obj = response.b;
        // With a null body the listener is not called, although it is called on failure.
        if (obj != null) {
            ((RestrictedToAllowedAppsModel) obj).getMessage();
            calls.limitsListener.onRestrictedAppsUpdated();
        }
    }

    @Override // kb.d
    public final void l(kb.b_2<RestrictedToAllowedAppsModel> call, Throwable t) {
        t.getMessage();
        // Failure still notifies the listener, which receives no data either way.
        calls.limitsListener.onRestrictedAppsUpdated();
    }
}
