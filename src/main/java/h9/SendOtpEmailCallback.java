package h9;

import com.evmero.kidsecure.model.Send_Otp_Email_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SendOtpEmailCallback — Retrofit callback for an email OTP request.
 * Passes the response body, or null on failure, to the OTP listener
 * together with the channel "email" and the address.
 */
public final class SendOtpEmailCallback implements Callback<Send_Otp_Email_Response_Model> {

    public final RetrofitCalls calls;
    public final String channel;
    public final String contact;

    public SendOtpEmailCallback(RetrofitCalls calls, String email) {
        this.calls = calls;
        // The channel is fixed at "email".
        this.channel = "email";
        this.contact = email;
    }

    @Override
    public void onResponse(Call<Send_Otp_Email_Response_Model> call,
                  Response<Send_Otp_Email_Response_Model> response) {
        // The body may be null when the server returns no body, so the listener
        // sees null both here and on failure.
        calls.sendOtpEmailListener.onSendOtpEmailResponse(response.body(), channel, contact);
    }

    @Override
    public void onFailure(Call<Send_Otp_Email_Response_Model> call, Throwable t) {
        t.getMessage();
        // The listener is always called, with null, so the request never ends without a reply;
        // channel and address still identify which request failed.
        calls.sendOtpEmailListener.onSendOtpEmailResponse(null, channel, contact);
    }
}
