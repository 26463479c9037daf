package tasks;

import com.evmero.kidsecure.model.ChangePIN_Response;
import com.evmero.kidsecure.model.ChangePinRequestModel;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.ui.ChangePinAct;

import h9.KidSecureApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the new parent passcode (changePIN, sent with the native token) and hands the reply to
 * ChangePinAct.onChangePinResponse; null is reported on a network failure.
 */
public final class PinChangeRunnable implements Runnable {

    public final Object target;
    public final ChangePinRequestModel model;

    public PinChangeRunnable(int kind, Object target, ChangePinRequestModel model) {
        this.target = target;
        this.model = model;
    }

    @Override
    public final void run() {
        final ChangePinAct activity = (ChangePinAct) target;
        RetrofitCalls retrofitCalls = new RetrofitCalls();
        KidSecureApi apiInterface = ApiClient.baseApi().create(KidSecureApi.class);
        apiInterface.changePIN(retrofitCalls.parentaccessName(), model).enqueue(new Callback<ChangePIN_Response>() {
            @Override
            public void onResponse(Call<ChangePIN_Response> call, Response<ChangePIN_Response> response) {
                activity.onChangePinResponse(response.body());
            }

            @Override
            public void onFailure(Call<ChangePIN_Response> call, Throwable t) {
                activity.onChangePinResponse(null);
            }
        });
    }
}
