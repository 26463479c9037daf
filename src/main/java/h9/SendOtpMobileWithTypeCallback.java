package h9;

import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * SendOtpMobileWithTypeCallback — Retrofit callback for a mobile OTP
 * request with a channel type. Passes the response body, or null on
 * failure, to the listener.
 */
public final class SendOtpMobileWithTypeCallback implements kb.d<Send_Otp_Mobile_Response_Model> {

    public final RetrofitCalls calls;
    public final String channel;
    public final String contact;

    /**
     * The channel is supplied by the caller, unlike the email callback's fixed value.
     */
    public SendOtpMobileWithTypeCallback(RetrofitCalls calls, String channel, String mobileNo) {
        this.calls = calls;
        this.channel = channel;
        this.contact = mobileNo;
    }

    @Override
    public void e(kb.b_2<Send_Otp_Mobile_Response_Model> call,
                  kb.f0_2<Send_Otp_Mobile_Response_Model> response) {
        calls.alertListener.onSendOtpMobileResponse(response.b, channel, contact);
    }

    @Override
    public void l(kb.b_2<Send_Otp_Mobile_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure passes null with the same channel and number so the listener can match the
        // request.
        calls.alertListener.onSendOtpMobileResponse(null, channel, contact);
    }
}
