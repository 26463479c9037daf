package h9;

import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SendOtpMobileCallback — Retrofit callback for a mobile OTP request
 * without a country code. Passes the response body, or null on failure,
 * to the listener.
 */
public final class SendOtpMobileCallback implements Callback<Send_Otp_Mobile_Response_Model> {

    public final RetrofitCalls calls;
    public final String countryCode;
    public final String contact;

    public SendOtpMobileCallback(RetrofitCalls calls, String mobileNo) {
        this.calls = calls;
        // No country code exists on this path, so the listener always receives null for the
        // country code and must tolerate it.
        this.countryCode = null;
        this.contact = mobileNo;
    }

    @Override
    public void onResponse(Call<Send_Otp_Mobile_Response_Model> call,
                  Response<Send_Otp_Mobile_Response_Model> response) {
        // The body may be null when the server returns none, just as on failure.
        calls.sendOtpMobileListener.onSendOtpMobileResponse(response.body(), countryCode, contact);
    }

    @Override
    public void onFailure(Call<Send_Otp_Mobile_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure still reports back, with a null body, keeping the same mobile number.
        calls.sendOtpMobileListener.onSendOtpMobileResponse(null, countryCode, contact);
    }
}
