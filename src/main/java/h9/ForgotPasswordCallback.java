package h9;

import com.evmero.kidsecure.model.ForgotPasswordResponseModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the forgot-password result to forgotPasswordListener.
 */
public final class ForgotPasswordCallback implements Callback<ForgotPasswordResponseModel> {

    public final RetrofitCalls retrofitCalls;

    public ForgotPasswordCallback(RetrofitCalls retrofitCalls) {
        this.retrofitCalls = retrofitCalls;
    }

    // Call when response arrives
    @Override
    public final void onResponse(Call<ForgotPasswordResponseModel> call,
                                 Response<ForgotPasswordResponseModel> response) {
        ForgotPasswordResponseModel body = response.body();
        // When the body is null the listener gets a null body and the status as the message.
        if (body != null) {
            // An empty message means success.
            retrofitCalls.forgotPasswordListener.onForgotPasswordResponse(body, "");
        } else {
            retrofitCalls.forgotPasswordListener.onForgotPasswordResponse(null,
                    response.code() + " " + response.message());
        }
    }

    // Call when response fails
    @Override
    public final void onFailure(Call<ForgotPasswordResponseModel> call, Throwable t) {
        // On failure the body is null and the message carries the reason. The message itself may
        // be null.
        retrofitCalls.forgotPasswordListener.onForgotPasswordResponse(null, t.getMessage());
    }
}
