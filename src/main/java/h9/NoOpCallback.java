package h9;

import app.analytics.events.f9_2;

import java.util.List;

import p5.n2_2;
import p5.q2_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A shared stateless instance that can be passed wherever a callback is required and the result
 * does not matter.
 */
public final class NoOpCallback implements Callback, n2_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }

    /**
     * values is read but not used; only the returned value matters.
     */
    @Override
    public Object zza() {
        List values = q2_2.a_5;
        return f9_2.n.zza().k();
    }

}
