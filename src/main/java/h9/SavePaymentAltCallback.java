package h9;

import android.util.Log;

import com.evmero.kidsecure.model.SavePaymentResponse_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * SavePaymentAltCallback — Retrofit callback for recording a payment
 * that reports to the settings listener instead of the payment listener.
 */
public final class SavePaymentAltCallback implements kb.d<SavePaymentResponse_Model> {

    public final RetrofitCalls calls;

    public SavePaymentAltCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<SavePaymentResponse_Model> call,
                  kb.f0_2<SavePaymentResponse_Model> response) {
        // Same request as SavePaymentCallback, but this result goes to the settings listener.
        calls.settingsListener.onPaymentSaved(response.b);
    }

    @Override
    public void l(kb.b_2<SavePaymentResponse_Model> call, Throwable t) {
        // A null body signals failure to the settings listener before logging.
        calls.settingsListener.onPaymentSaved(null);
        Log.e("TAG", "onFailure:====================>Called ");
    }
}
