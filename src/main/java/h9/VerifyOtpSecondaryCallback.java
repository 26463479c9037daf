package h9;

import com.evmero.kidsecure.model.Verify_Otp_Response;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VerifyOtpSecondaryCallback — Retrofit callback for a second OTP
 * verification path. Passes the response body, or null on failure,
 * to its listener.
 */
public final class VerifyOtpSecondaryCallback implements Callback<Verify_Otp_Response> {

    public final RetrofitCalls calls;

    public VerifyOtpSecondaryCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Verify_Otp_Response> call,
                  Response<Verify_Otp_Response> response) {
        // The result goes to the push listener, not the one VerifyOtpCallback uses.
        calls.verifyOtpResultListener.onVerifyOtpResult(response.body());
    }

    @Override
    public void onFailure(Call<Verify_Otp_Response> call, Throwable t) {
        t.getMessage();
        // The push listener gets null on failure, so it must handle both outcomes.
        calls.verifyOtpResultListener.onVerifyOtpResult(null);
    }
}
