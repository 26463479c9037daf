/*
 * Shows the parent's payment history in a list. onCreate sets up the RecyclerView and, when a
 * network is available, requests the history with the stored bearer token and parent id. It shows
 * a loader while waiting. The request is enqueued with a PaymentHistoryCallback built around a
 * RetrofitCalls whose noticeListener is this activity. onPaymentHistoryResponse, the
 * PaymentHistoryListener callback, binds the adapter on status 200 and always dismisses the
 * loader.
 */
package com.evmero.kidsecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.PaymentHistoryResponse;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import app.adapters.PaymentHistoryAdapter;
import com.evmero.kidsecure.listeners.PaymentHistoryListener;
import h9.KidSecureApi;
import h9.PaymentHistoryCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.util.ArrayList;

public class PaymentHistoryActivity extends AppCompatActivity implements PaymentHistoryListener, View.OnClickListener {
    public RecyclerView historyList;
    public ImageView backButton;
    public PreferenceStore prefs;
    public LoadingDialog progressHelper;

    public PaymentHistoryActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_payment_history);
        this.historyList = findViewById(R.id.paymentHistoryList);
        this.backButton = findViewById(R.id.button_back);
        this.progressHelper = new LoadingDialog((Context) this);
        this.prefs = PreferenceStore.getInstance(this);
        this.historyList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls with its parent, and fixed size lets
        // changes to the adapter's items skip resizing the RecyclerView.
        this.historyList.setNestedScrollingEnabled(false);
        this.historyList.setHasFixedSize(true);
        PaymentHistoryResponse paymentHistoryResponse = new PaymentHistoryResponse();
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        } else {
            this.progressHelper.show();
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            PreferenceStore preferenceStore = this.prefs;
            // The listener is set before enqueueing, so the callback can reach this activity when
            // the response arrives.
            retrofitCalls.noticeListener = this;
            // parentid is stored as a long and sent as its decimal string; the token already
            // carries the "Bearer " prefix.
            ApiClient.paymentsApi().create(KidSecureApi.class).getPaymentHistory(preferenceStore.getString("parentauthtoken"), String.valueOf(preferenceStore.getLong("parentid"))).enqueue(new PaymentHistoryCallback(retrofitCalls));
        }
        this.backButton.setOnClickListener(this);
    }

    @Override
    public final void onPaymentHistoryResponse(PaymentHistoryResponse paymentHistoryResponse) {
        try {
            // A non-200 status leaves the list empty, and any exception, such as one from a null
            // response, is ignored before the loader is dismissed.
            if (paymentHistoryResponse.getStatus_code().intValue() == 200) {
                PaymentHistoryAdapter paymentHistoryAdapter = new PaymentHistoryAdapter(this, paymentHistoryResponse);
                this.historyList.setAdapter(paymentHistoryAdapter);
            }
        } catch (Exception ignored) {
        }
        this.progressHelper.dismiss();
    }
}
