/*
 * A single shared callback that ignores both success and failure. It is declared as a raw
 * Callback, so it can be passed to a Call of any response type.
 */
package h9;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoOpCallback implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onResponse(Call call, Response response) {
    }

    @Override
    public void onFailure(Call call, Throwable t) {
    }
}
