package h9;

import com.evmero.kidsecure.model.Send_Otp_Mobile_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * SendOtpMobileWithTypeCallback — Retrofit callback for a mobile OTP
 * request with a country code. Passes the response body, or null on
 * failure, to the listener.
 */
public final class SendOtpMobileWithTypeCallback implements Callback<Send_Otp_Mobile_Response_Model> {

    public final RetrofitCalls calls;
    public final String countryCode;
    public final String contact;

    /**
     * The country code is supplied by the caller.
     */
    public SendOtpMobileWithTypeCallback(RetrofitCalls calls, String countryCode, String mobileNo) {
        this.calls = calls;
        this.countryCode = countryCode;
        this.contact = mobileNo;
    }

    @Override
    public void onResponse(Call<Send_Otp_Mobile_Response_Model> call,
                  Response<Send_Otp_Mobile_Response_Model> response) {
        calls.sendOtpMobileListener.onSendOtpMobileResponse(response.body(), countryCode, contact);
    }

    @Override
    public void onFailure(Call<Send_Otp_Mobile_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure passes null with the same country code and number so the listener can match the
        // request.
        calls.sendOtpMobileListener.onSendOtpMobileResponse(null, countryCode, contact);
    }
}
