package h9;

import com.evmero.kidsecure.model.Verify_Otp_Response;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * VerifyOtpCallback — Retrofit callback for OTP verification.
 * Passes the response body, or null on failure, to the verify listener.
 */
public final class VerifyOtpCallback implements kb.d<Verify_Otp_Response> {

    public final RetrofitCalls calls;

    /**
     * The device id is accepted but not stored or used.
     */
    public VerifyOtpCallback(RetrofitCalls calls, String deviceId) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<Verify_Otp_Response> call,
                  kb.f0_2<Verify_Otp_Response> response) {
        calls.otpVerifyListener.onVerifyOtpResponse(response.b);
    }

    @Override
    public void l(kb.b_2<Verify_Otp_Response> call, Throwable t) {
        t.getMessage();
        // Failure is reported as a null result; the message is read and discarded.
        calls.otpVerifyListener.onVerifyOtpResponse(null);
    }
}
