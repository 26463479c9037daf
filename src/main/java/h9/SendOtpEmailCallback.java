package h9;

import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * SendOtpEmailCallback — Retrofit callback for an email OTP request.
 * Passes the response body, or null on failure, to the OTP listener
 * together with the channel "email" and the address.
 */
public final class SendOtpEmailCallback implements kb.d<Send_Otp_Email_Response_Model> {

    public final RetrofitCalls calls;
    public final String channel;
    public final String contact;

    public SendOtpEmailCallback(RetrofitCalls calls, String email) {
        this.calls = calls;
        // The channel is fixed at "email"; the mobile callbacks pass their own channel instead.
        this.channel = "email";
        this.contact = email;
    }

    @Override
    public void e(kb.b_2<Send_Otp_Email_Response_Model> call,
                  kb.f0_2<Send_Otp_Email_Response_Model> response) {
        // response.b is the body and may be null when the server returns no body, so the listener
        // sees null both here and on failure.
        calls.otpListener.onSendOtpEmailResponse(response.b, channel, contact);
    }

    @Override
    public void l(kb.b_2<Send_Otp_Email_Response_Model> call, Throwable t) {
        t.getMessage();
        // The listener is always called, with null, so the request never ends without a reply;
        // channel and address still identify which request failed.
        calls.otpListener.onSendOtpEmailResponse(null, channel, contact);
    }
}
