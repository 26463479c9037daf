package h9;

import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * SendOtpMobileCallback — Retrofit callback for a mobile OTP request
 * without a channel type. Passes the response body, or null on failure,
 * to the listener.
 */
public final class SendOtpMobileCallback implements kb.d<Send_Otp_Mobile_Response_Model> {

    public final RetrofitCalls calls;
    public final String channel;
    public final String contact;

    public SendOtpMobileCallback(RetrofitCalls calls, String mobileNo) {
        this.calls = calls;
        // No channel type exists on this path, so the listener always receives null for the
        // channel and must tolerate it.
        this.channel = null;
        this.contact = mobileNo;
    }

    @Override
    public void e(kb.b_2<Send_Otp_Mobile_Response_Model> call,
                  kb.f0_2<Send_Otp_Mobile_Response_Model> response) {
        // The body may be null when the server returns none, just as on failure.
        calls.alertListener.onSendOtpMobileResponse(response.b, channel, contact);
    }

    @Override
    public void l(kb.b_2<Send_Otp_Mobile_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure still reports back, with a null body, keeping the same mobile number.
        calls.alertListener.onSendOtpMobileResponse(null, channel, contact);
    }
}
