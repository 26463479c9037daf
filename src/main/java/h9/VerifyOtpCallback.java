package h9;

import com.evmero.kidsecure.model.Verify_Otp_Response;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VerifyOtpCallback — Retrofit callback for OTP verification.
 * Passes the response body, or null on failure, to the verify listener.
 */
public final class VerifyOtpCallback implements Callback<Verify_Otp_Response> {

    public final RetrofitCalls calls;

    /**
     * The device id is accepted but not stored or used.
     */
    public VerifyOtpCallback(RetrofitCalls calls, String deviceId) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Verify_Otp_Response> call,
                  Response<Verify_Otp_Response> response) {
        calls.verifyOtpListener.onVerifyOtpResponse(response.body());
    }

    @Override
    public void onFailure(Call<Verify_Otp_Response> call, Throwable t) {
        t.getMessage();
        // Failure is reported as a null result; the message is read and discarded.
        calls.verifyOtpListener.onVerifyOtpResponse(null);
    }
}
