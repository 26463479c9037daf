/*
 * Shows the parent's current subscription as an invoice screen. From here the parent can cancel,
 * change or renew the plan, open the payment history, or save the invoice card as an image with a
 * notification. onCreate loads the stored parent response, fills the views and requests the plan
 * list. onPlanIdsLoaded, onPurchasesUpdated and acknowledgeListener each write part of the shared
 * paymentRequest, and then submit it in that order; a saved payment ends in onSavePaymentResponse.
 * The cancel flow swaps two layouts, calls the cancel API and finishes in
 * onCancelSubscriptionResponse. The download flow hides controls, draws blueLayout to a file, then
 * restores the controls and posts a notification after a delay.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.analytics.AnalyticsLogger;
import h9.CancelSubscriptionCallback;
import h9.KidSecureApi;
import billing.PurchaseConsumeListener;
import com.evmero.kidsecure.listeners.DataListener;
import com.evmero.kidsecure.listeners.PaymentSaveListener;
import com.evmero.kidsecure.listeners.PlanSelectionListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Cancel_Subscription_Response_Model;
import com.evmero.kidsecure.model.Get_Plan_IDs_Response_Model;
import com.evmero.kidsecure.model.Payments_Request_Model;
import com.evmero.kidsecure.model.SavePaymentResponse_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.ParentLoginService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The activity is its own listener for network results, view clicks, billing updates, plan loading
 * and payment saving, so every asynchronous result lands in one of its callbacks below.
 */
public class InvoiceDetailsActivity extends AppCompatActivity
        implements DataListener, View.OnClickListener, PurchasesUpdatedListener,
                   PlanSelectionListener, PaymentSaveListener {
    public TextView amountText;
    public TextView descriptionText;
    /**
     * Assigned only when the plan-list response has status code 200, so it stays null offline or
     * after a failed fetch.
     */
    public Get_Plan_IDs_Response_Model planIdsResponse;
    public TextView planTypeText;
    public TextView planStatusLabel;
    public ConstraintLayout cancelLayout;
    public ConstraintLayout dataLayout;
    public Button submitButton;
    public Button noButton;
    public Button changePlanButton;
    public ImageView crownImage;
    /**
     * Created anew on each submit click. onCancelSubscriptionResponse dismisses it without a null
     * check, so that callback depends on the submit path having run first.
     */
    public LoadingDialog loadingDialog;
    public Button paymentHistoryButton;
    public TextView cancelAnytimeText;
    /**
     * Loaded in onCreate and reloaded in onResume. Its getData() is dereferenced throughout, so
     * the stored response must carry data.
     */
    public Save_Parent_Response_Model parentResponse;
    public TextView userNameText;
    public TextView invoiceNumberText;
    public TextView planStatusText;
    public Button downloadInvoiceButton;
    public ImageView backButton;
    /**
     * Holds the most recent invoice image. It is written by saveLayoutAsImage and read 3500 ms
     * later by the delayed runnable. If saving throws, it keeps its previous value, which is null
     * on the first attempt.
     */
    public File invoiceFile;
    public ConstraintLayout blueLayout;
    /**
     * Fetched lazily on the first call to showDownloadNotification and reused after that.
     */
    public NotificationManager notificationManager;
    public BillingClient billingClient;
    /**
     * Built up across three callbacks: onPlanIdsLoaded writes the plan fields, onPurchasesUpdated
     * writes the purchase fields, and acknowledgeListener adds the parent id and mobile number
     * just before submitting it.
     */
    public Payments_Request_Model paymentRequest;

    /**
     * Passed to acknowledgePurchase in onPurchasesUpdated. Only response code 0, the Play Billing
     * OK code, leads to a submission. Any other code drops the purchase here without a message.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener =
            new AcknowledgePurchaseResponseListener() {
                @Override
                public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        // The parent id is stored as a long and sent as its decimal string, e.g.
                        // 42 becomes "42".
                        paymentRequest.setParentId(String.valueOf(PreferenceStore.getLong("parentid")));
                        paymentRequest.setMobileNumber(PreferenceStore.getString("parentmobile"));
                        // A successful save reports back through onSavePaymentResponse, which opens the
                        // success screen and closes this one.
                        new RetrofitCalls().submitPayment(InvoiceDetailsActivity.this, AppUtils.prefs, paymentRequest);
                    }
                }
            };

    /**
     * Re-renders the header each time the screen returns to the foreground, using the same rules
     * as onCreate, so a plan changed on another screen shows here. Keep the two copies of this
     * rendering in step when editing either one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (parentResponse != null) {
            // Replaces the in-memory copy with whatever loadParentResponse returns now, so the
            // local cancelStatus set in onCancelSubscriptionResponse holds only until this reload.
            parentResponse = AppUtils.loadParentResponse(this);
            // The server name only decides whether the stored preference is used. An empty name
            // shows the device manufacturer and stores it as parentUserName. Otherwise the stored
            // parentUserName is shown, falling back to the manufacturer when that preference is
            // empty. Example: name "Anna" with an empty preference still shows the manufacturer.
            if (parentResponse.getData().getName() == null || parentResponse.getData().getName().equalsIgnoreCase("")) {
                userNameText.setText(AppUtils.formatName(Build.MANUFACTURER));
                PreferenceStore.putString("parentUserName", Build.MANUFACTURER);
            } else if (PreferenceStore.getString("parentUserName").equalsIgnoreCase("")) {
                userNameText.setText(AppUtils.formatName(Build.MANUFACTURER));
            } else {
                userNameText.setText(AppUtils.formatName(PreferenceStore.getString("parentUserName")));
            }
            if (parentResponse != null) {
                // A null plan key throws inside equalsIgnoreCase and is swallowed here, leaving
                // the plan type text as the layout set it. Any key other than "full.key" reads as
                // the basic plan.
                try {
                    invoiceNumberText.setText(parentResponse.getData().getTransactionId());
                    if (parentResponse.getData().getPlanKey().equalsIgnoreCase("full.key")) {
                        planTypeText.setText("Premium Plan");
                    } else {
                        planTypeText.setText("Basic Plan");
                    }
                } catch (Exception ignored) {
                }
                // Prefixes the price with a dollar sign, e.g. a price of 4.99 shows as "$4.99".
                amountText.setText(new StringBuilder("$").append(parentResponse.getData().getPlanPrice()).toString());
                // Remaining days choose the status. A negative count gives the expired state. 0
                // gives "Expires Today" in red, 1 gives "1 day", and anything larger gives a
                // plural, e.g. 12 gives "12 days".
                if (parentResponse.getData().getRemainingDays() < 0) {
                    planStatusText.setText(getResources().getString(R.string.planexpired));
                    cancelAnytimeText.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.GONE);
                    crownImage.setVisibility(View.VISIBLE);
                    planTypeText.setBackgroundColor(getResources().getColor(R.color.txtsplash));
                    planTypeText.setText(getResources().getString(R.string.planexpired));
                    // The button label doubles as state: onClick compares this text with the renew
                    // and change-plan strings to decide which flow to start.
                    changePlanButton.setText(getResources().getText(R.string.renewPlan));
                } else {
                    if (parentResponse.getData().getRemainingDays() == 0) {
                        planStatusText.setText("Expires Today");
                        planStatusText.setTextColor(getResources().getColor(R.color.red));
                    } else if (parentResponse.getData().getRemainingDays() == 1) {
                        planStatusText.setText(parentResponse.getData().getRemainingDays() + " day");
                    } else {
                        planStatusText.setText(parentResponse.getData().getRemainingDays() + " days");
                    }
                    paymentHistoryButton.setText(getResources().getString(R.string.btn_payment_history));
                    // The cancel option is offered unless cancelStatus equals "true" ignoring
                    // case; a null status counts as not cancelled.
                    if (parentResponse.getData().getCancelStatus() == null
                            || !parentResponse.getData().getCancelStatus().equalsIgnoreCase("true")) {
                        cancelAnytimeText.setVisibility(View.VISIBLE);
                        descriptionText.setVisibility(View.VISIBLE);
                    } else {
                        // For an already cancelled plan, the label and status together read, for
                        // example, "Expires in" / "5 days".
                        planStatusLabel.setText("Expires in");
                        cancelAnytimeText.setVisibility(View.GONE);
                        descriptionText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clears the parent screen-mode flag so that later reads of that preference see the parent
        // screen as closed.
        PreferenceStore.putBoolean("parentscreenmode", false);
        finish();
    }

    /**
     * Binds the views first, because everything after this point writes into them. It then starts
     * the plan fetch, builds the billing client, renders the stored subscription and wires the
     * click handlers.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoicedetails);
        paymentHistoryButton = findViewById(R.id.payment_history);
        cancelAnytimeText = findViewById(R.id.cancelAnytime);
        planStatusText = findViewById(R.id.planStatus);
        downloadInvoiceButton = findViewById(R.id.payment_downloadinvoice);
        amountText = findViewById(R.id.tv_amount);
        descriptionText = findViewById(R.id.desc_cards);
        planTypeText = findViewById(R.id.tvplantype);
        planStatusLabel = findViewById(R.id.textPlanStatus);
        cancelLayout = findViewById(R.id.constcacel);
        dataLayout = findViewById(R.id.constdata);
        submitButton = findViewById(R.id.submitButton);
        noButton = findViewById(R.id.btnno);
        changePlanButton = findViewById(R.id.btnchangeplan);
        crownImage = findViewById(R.id.ivcrownyellow);
        userNameText = findViewById(R.id.userName);
        invoiceNumberText = findViewById(R.id.invoiceNumber);
        // Offline, only a toast appears. planIdsResponse stays null and paymentRequest never
        // receives plan fields on this visit.
        if(AppUtils.isNetworkAvailable(this)){
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.fetchPlanIds(this, AppUtils.prefs);
        }
        else
            Toast.makeText(this,getResources().getString(R.string.nonetwork),Toast.LENGTH_SHORT).show();
        backButton = findViewById(R.id.button_back);
        blueLayout = findViewById(R.id.blueLyt);
        // Must exist before onPlanIdsLoaded or onPurchasesUpdated write into it.
        paymentRequest = new Payments_Request_Model();
        // With this activity as the listener, purchase results from this client arrive in
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // getData() is dereferenced on the next line, before the null check further down. The
        // stored response must therefore be present at this point.
        parentResponse = AppUtils.loadParentResponse(this);
        if (parentResponse.getData().getName() == null || parentResponse.getData().getName().equalsIgnoreCase("")) {
            userNameText.setText(AppUtils.formatName(Build.MANUFACTURER));
            PreferenceStore.putString("parentUserName", Build.MANUFACTURER);
        } else if (PreferenceStore.getString("parentUserName").equalsIgnoreCase("")) {
            userNameText.setText(AppUtils.formatName(Build.MANUFACTURER));
        } else {
            userNameText.setText(AppUtils.formatName(PreferenceStore.getString("parentUserName")));
        }
        if (parentResponse != null) {
            try {
                invoiceNumberText.setText(parentResponse.getData().getTransactionId());
                if (parentResponse.getData().getPlanKey().equalsIgnoreCase("full.key")) {
                    planTypeText.setText("Premium Plan");
                } else {
                    planTypeText.setText("Basic Plan");
                }
            } catch (Exception ignored) {
            }
            amountText.setText(new StringBuilder("$").append(parentResponse.getData().getPlanPrice()).toString());
 
            if (parentResponse.getData().getRemainingDays() < 0) {
                planStatusText.setText(getResources().getString(R.string.planexpired));
                cancelAnytimeText.setVisibility(View.GONE);
                descriptionText.setVisibility(View.GONE);
                crownImage.setVisibility(View.VISIBLE);
                planTypeText.setBackgroundColor(getResources().getColor(R.color.txtsplash));
                planTypeText.setText(getResources().getString(R.string.planexpired));
                changePlanButton.setText(getResources().getText(R.string.renewPlan));
            } else {
                if (parentResponse.getData().getRemainingDays() == 0) {
                    planStatusText.setText("Expires Today");
                    planStatusText.setTextColor(getResources().getColor(R.color.red));
                } else if (parentResponse.getData().getRemainingDays() == 1) {
                    planStatusText.setText(parentResponse.getData().getRemainingDays() + " day");
                } else {
                    planStatusText.setText(parentResponse.getData().getRemainingDays() + " days");
                }
                paymentHistoryButton.setText(this.getResources().getString(R.string.btn_payment_history));
                if (parentResponse.getData().getCancelStatus() == null
                        || !parentResponse.getData().getCancelStatus().equalsIgnoreCase("true")) {
                    cancelAnytimeText.setVisibility(View.VISIBLE);
                    descriptionText.setVisibility(View.VISIBLE);
                } else {
                    planStatusLabel.setText("Expires in");
                    cancelAnytimeText.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.GONE);
                }
            }
        }
        // All seven clickable views route to onClick, which dispatches on the view id.
        paymentHistoryButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        changePlanButton.setOnClickListener(this);
        downloadInvoiceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelAnytimeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case either toggles the cancel panel, starts another screen, runs the cancel
        // request or saves the invoice. Most cases also log an analytics event.
        switch (view.getId()) {
            case R.id.btnchangeplan:
                AnalyticsLogger.logEvent(
                        this, this.getResources().getString(R.string.renew_btn_clicked),
                        this.getResources().getString(R.string.renew_btn_clicked));
                // The current label selects the flow. The change-plan label opens PaymentActivity
                // only for an existing subscription flagged "true". The renew label opens it with
                // a scene transition. Any other label does nothing but log.
                if (changePlanButton.getText()
                        .toString()
                        .equalsIgnoreCase(getResources().getString(R.string.changePlan))) {
                    if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                        String currentPlan = "";
                        // Only "basic.key" (ignoring case) passes as basic; any other key is sent
                        // to PaymentActivity as "full.key".
                        if (parentResponse.getData().getPlanKey().equalsIgnoreCase("basic.key")) {
                            currentPlan = "basic.key";
                        } else {
                            currentPlan = "full.key";
                        }
                        startActivity(
                                new Intent(this, PaymentActivity.class)
                                        .putExtra("userCurrentPlan", currentPlan));
                    }
                } else if (changePlanButton.getText()
                        .toString()
                        .equalsIgnoreCase(getResources().getString(R.string.renewPlan))) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
                    Intent intent = new Intent(this, PaymentActivity.class);
                    startActivity(intent, options.toBundle());
                }
                // Logged for both labels, after the screen switch has been requested.
                AnalyticsLogger.logEvent(
                        this, this.getResources().getString(R.string.invoice_details_screen),
                        this.getResources().getString(R.string.renew_btn_clicked));
                break;
            case R.id.payment_downloadinvoice:
                // Hide the controls so they are not captured in the invoice image
                downloadInvoiceButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                paymentHistoryButton.setVisibility(View.INVISIBLE);
                // From Android 13 (TIRAMISU) on, the image is written without a storage-permission
                // check. Below that, WRITE_EXTERNAL_STORAGE must already be granted, or it is
                // requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Toast.makeText(getApplicationContext(), "Downloading Invoice.",
                                   Toast.LENGTH_SHORT).show();
                    try {
                        // The image is drawn right away, while the buttons are hidden. A failure
                        // is swallowed, and the notification is still posted with whatever
                        // invoiceFile holds.
                        invoiceFile = saveLayoutAsImage(getApplicationContext(), blueLayout);
                    } catch (Exception ignored) {
                    }
                    try {
                        // The Handler is created on the main thread, so the delayed runnable may
                        // touch views. After 3500 ms it restores the hidden buttons and posts the
                        // notification.
                        Handler handler = new Handler();
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        backButton.setVisibility(View.VISIBLE);
                                        paymentHistoryButton.setVisibility(View.VISIBLE);
                                        downloadInvoiceButton.setVisibility(View.VISIBLE);
                                        showDownloadNotification(invoiceFile);
                                        Toast.makeText(
                                                getApplicationContext(),
                                                "Download Receipt completed.", 3000)
                                                .show();
                                    }
                                },
                                3500);
                    } catch (Exception ignored) {
                    }
                } else {
                    // Without the permission, only the back button is shown again. The download
                    // and history buttons wait for onRequestPermissionsResult, and request code 0
                    // is what that callback checks.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        backButton.setVisibility(View.VISIBLE);
                        ActivityCompat.requestPermissions(
                                this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                0);
                    } else {
                        Toast.makeText(getApplicationContext(), "Downloading Invoice.",
                                       Toast.LENGTH_SHORT).show();
                        try {
                            invoiceFile = saveLayoutAsImage(getApplicationContext(), blueLayout);
                        } catch (Exception ignored) {
                        }
                        try {
                            Handler handler = new Handler();
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            backButton.setVisibility(View.VISIBLE);
                                            paymentHistoryButton.setVisibility(View.VISIBLE);
                                            downloadInvoiceButton.setVisibility(View.VISIBLE);
                                            showDownloadNotification(invoiceFile);
                                            Toast.makeText(
                                                    getApplicationContext(),
                                                    "Download Receipt completed.", 3000)
                                                    .show();
                                        }
                                    },
                                    3500);
                        } catch (Exception ignored) {
                        }
                    }
                }
                AnalyticsLogger.logEvent(
                        this, this.getResources().getString(R.string.invoice_details_screen),
                        this.getResources().getString(R.string.payment_download_icon_clicked));
                break;

            // Closes the cancel confirmation and returns to the details view, undoing the
            // cancelAnytime case.
            case R.id.btnno:
                dataLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);
                break;
            case R.id.submitButton:
                // Offline, the click does nothing. There is no toast in this branch.
                if (AppUtils.isNetworkAvailable(InvoiceDetailsActivity.this)) {
                    loadingDialog = new LoadingDialog((Context) this);
                    loadingDialog.show();
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    // RetrofitCalls reports cancel results through dataListener, so this activity
                    // receives onCancelSubscriptionResponse.
                    retrofitCalls.dataListener = this;
                    // The cancel request carries the stored auth token and the parent id converted
                    // to a string.
                    KidSecureApi api = ApiClient.paymentsApi().create(KidSecureApi.class);
                    // The result arrives through CancelSubscriptionCallback and then
                    // onCancelSubscriptionResponse, which dismisses loadingDialog.
                    api.cancelGooglePay(
                                    PreferenceStore.getString("parentauthtoken"),
                                    String.valueOf(PreferenceStore.getLong("parentid")))
                            .enqueue(new CancelSubscriptionCallback(retrofitCalls));
                }
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.cancelAnytime:
                // Swaps the details layout for the cancel confirmation layout. Its two buttons
                // then either submit the cancellation or return to the details view.
                dataLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.payment_history:
                Intent historyIntent = new Intent(this, PaymentHistoryActivity.class);
                startActivity(historyIntent);
                AnalyticsLogger.logEvent(
                        this, this.getResources().getString(R.string.invoice_details_screen),
                        this.getResources().getString(R.string.payment_history_btn_clicked));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request from onClick uses code 0. The notification request made with
        // code 5 in showDownloadNotification is not handled here.
        if (requestCode == 0) {
            // Android delivers an empty grantResults array when the request is interrupted, so the
            // length check comes first. Only a granted result saves the image and restores the
            // download and history buttons.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Downloading Invoice.",
                               Toast.LENGTH_SHORT).show();
                try {
                    invoiceFile = saveLayoutAsImage(getApplicationContext(), blueLayout);
                } catch (Exception ignored) {
                }

                try {
                    Handler handler = new Handler();
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // As in the click paths, the hidden download and history
                                    // buttons are shown again.
                                    backButton.setVisibility(View.VISIBLE);
                                    paymentHistoryButton.setVisibility(View.VISIBLE);
                                    downloadInvoiceButton.setVisibility(View.VISIBLE);
                                    showDownloadNotification(invoiceFile);
                                }
                            },
                            3500);
                } catch (Exception ignored) {
                }
            } else {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Creates a folder named KidSecure under the public Pictures directory and names each image by
     * the current time in milliseconds, so successive saves do not overwrite each other. It draws
     * the layout into a bitmap, writes it out and asks the media scanner to index it. I/O failures
     * are logged rather than thrown, so the returned File may be empty or missing.
     */
    public final File saveLayoutAsImage(Context context, ConstraintLayout layoutView) {
        File dirFile = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "KidSecure");

        // The result of mkdirs is only logged. If the folder cannot be created, the later file
        // writes fail into the catch blocks.
        if (!dirFile.isDirectory()) {
            boolean created = dirFile.mkdirs();
            Log.e("ypp", "file creted " + created);
        }
        File file = new File(
                dirFile.getPath() + File.separator + System.currentTimeMillis() + ".jpg");

        try {
            // Creates an empty file up front. The write below creates it again if it is missing.
            file.createNewFile();
        } catch (IOException e_1) {
            e_1.printStackTrace();
            Log.e("ypp", "There was an issue saving the image.");

        }
        Log.e("ypp", "creted file before  " + file);

        // Uses the layout's current measured size. Bitmap.createBitmap throws
        // IllegalArgumentException when either side is 0, for example before layout, and the
        // callers' catch blocks absorb that.
        int width = layoutView.getWidth();
        int height = layoutView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = layoutView.getBackground();
        // Without a background drawable, the canvas is filled white so the saved image has no
        // transparent areas behind the card.
        if (drawable != null) {
            drawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        layoutView.draw(canvas);

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            Log.e("ypp", "creted file after  " + file);

            FileOutputStream outputStream = new FileOutputStream(file);
            // The PNG format is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e_2) {
            e_2.printStackTrace();
            Log.e("ypp", "There was an issue saving the image.");
        }

        String filePath = String.valueOf(file);

        try {
            // Scanning the path registers the new image with the media store so gallery apps can
            // list it.
            MediaScannerConnection.scanFile(context, new String[] {filePath}, null,
                                            new MediaScanCompletedListener());
        } catch (Exception e_4) {
            e_4.printStackTrace();
        }

        return file;
    }

    /**
     * Posts one notification whose tap opens the saved image. The image is shared through a
     * FileProvider content URI whose authority is the package name plus ".provider". The two
     * branches differ only in three ways: newer releases first request POST_NOTIFICATIONS and give
     * the channel lights, and the pending-intent flags differ. The channel is created only when it
     * is missing, and later calls reuse it.
     */
    public final void showDownloadNotification(File imageFile) {
        String NOTIFICATION_CHANNEL_ID = "my_package_channel_1";

        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        int sdkInt = Build.VERSION.SDK_INT;
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;
        NotificationCompat.BigTextStyle style;

        // S_V2 is API 32, so this branch runs on Android 13 and later, where posting notifications
        // needs the POST_NOTIFICATIONS runtime permission.
        if (sdkInt > Build.VERSION_CODES.S_V2) {
            if (!this.shouldShowRequestPermissionRationale("112") && sdkInt > Build.VERSION_CODES.S_V2) {
                try {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{"android.permission.POST_NOTIFICATIONS"}, 5);
                } catch (Exception ignored) {
                }
            }

            // Channel settings are fixed once the channel exists, so this branch's lights and
            // color apply only if this branch created the channel first.
            if (this.notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(NOTIFICATION_CHANNEL_ID, "my_package_channel",
                                NotificationManager.IMPORTANCE_HIGH);

                notificationChannel.setDescription("my_package_first_channel");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLACK);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }

            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            Intent intent = null;

            try {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                // If getUriForFile throws, for example when the file lies outside the provider's
                // configured paths, the intent keeps its VIEW action but has no data or type.
                File file = new File(String.valueOf(imageFile));

                intent.setDataAndType(
                        FileProvider.getUriForFile(this,
                                this.getApplicationContext().getPackageName() + ".provider",
                                file),
                        "image/*");
                // Lets the viewer app read the file through the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception ignored) {
            }

            // Android 12 and up require FLAG_IMMUTABLE or FLAG_MUTABLE.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

            builder.setContentTitle("Download Invoice Completed.");
            builder.setSmallIcon(R.mipmap.ic_launcher_icon);
            // This later call replaces the title set two lines above, so the shown title is the
            // app name and the message comes from the content text and big text.
            builder.setContentTitle("KidSecure");

            style = new NotificationCompat.BigTextStyle();
        } else {

            if (this.notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(NOTIFICATION_CHANNEL_ID, "my_package_channel",
                                NotificationManager.IMPORTANCE_HIGH);

                notificationChannel.setDescription("my_package_first_channel");
                this.notificationManager.createNotificationChannel(notificationChannel);
            }

            builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            Intent intent = null;

            try {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");

                File file = new File(String.valueOf(imageFile));

                intent.setDataAndType(
                        FileProvider.getUriForFile(this,
                                this.getApplicationContext().getPackageName() + ".provider",
                                file),
                        "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception ignored) {
            }

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            pendingIntent = PendingIntent.getActivity(
                    this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            builder.setContentTitle("Download Invoice Completed.");
            builder.setSmallIcon(R.mipmap.ic_launcher_icon);
            builder.setContentTitle("KidSecure");

            style = new NotificationCompat.BigTextStyle();
        }

        // The big-text style shows the same message when the notification is expanded.
        style.bigText("Download Invoice Completed.");
        builder.setStyle(style);

        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE
                | NotificationCompat.DEFAULT_LIGHTS);
        builder.setContentText("Download Invoice Completed.");
        // Tapping the notification removes it.
        builder.setAutoCancel(true);

        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // The notification id is fixed at 2, so each new download replaces the previous
        // notification rather than stacking.
        this.notificationManager.notify(2, notification);
    }

    @Override
    public final void onCancelSubscriptionResponse(Cancel_Subscription_Response_Model response) {
        // Success requires a non-null response with status code 200. It hides the cancel prompt,
        // returns to the details view, marks the local copy as cancelled, restarts
        // ParentLoginService and relabels the status. Any other result shows the cancel option
        // again and leaves the confirmation panel open. The loading dialog is dismissed either
        // way.
        if (response != null && response.getStatus_code() == 200) {
            cancelAnytimeText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
            parentResponse.getData().setCancelStatus("true");
            try {
                // startService can throw IllegalStateException when the app is not in the
                // foreground on newer Android releases. Here it is only printed, so the rest of
                // the success handling still runs.
                startService(new Intent(this, ParentLoginService.class));
            } catch (Exception e_1) {
                e_1.printStackTrace();
            }
            AnalyticsLogger.logEvent(
                    this, this.getResources().getString(R.string.invoice_details_screen),
                    this.getResources().getString(R.string.cancel_any_time_btn_clicked));
            planStatusLabel.setText("Expires in ");
        } else {
            cancelAnytimeText.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
        }
        loadingDialog.dismiss();
    }

    @Override
    public final void onSavePaymentResponse(SavePaymentResponse_Model response) {
        // A null response leaves the parent on this screen with no message. The model goes into
        // the intent as an extra, so it must be Parcelable or Serializable.
        if (response != null) {
            Intent i = new Intent(InvoiceDetailsActivity.this, PaymentSuccessActivity.class);
            i.putExtra("saveresponse", response);
            startActivity(i);
            finish();
        }
    }

    @Override
    public final void onPlanIdsLoaded(Get_Plan_IDs_Response_Model planIds) {
        Get_Plan_IDs_Response_Model responseModel = planIds;
        // Fills paymentRequest only for a 200 response and an existing subscription flagged
        // "true". It looks for an "active" plan whose key matches the parent's key. The loop has
        // no break, so when several plans match, the last one's values remain. When none match,
        // paymentRequest keeps no plan fields.
        if (responseModel != null && responseModel.getStatus_code() == 200) {
            planIdsResponse = planIds;
            if (parentResponse != null
                    && parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                // Any plan key other than "basic.key" takes the full.key branch below.
                if (parentResponse.getData().getPlanKey().equalsIgnoreCase("basic.key")) {
                    for (Get_Plan_IDs_Response_Model.Data plans : planIdsResponse.getData()) {
                        if (plans.getPlanKey().equalsIgnoreCase("basic.key")
                                && plans.getSubscripitonStatus().equalsIgnoreCase("active")) {

                            paymentRequest.setProductId(plans.getAndroidPlanId());
                            paymentRequest.setOrderItemId(plans.getAndroidPlanId());
                            // The plan type receives the subscription status string as the server
                            // spells it, which matched "active" ignoring case.
                            paymentRequest.setPlanType(plans.getSubscripitonStatus());

                            paymentRequest.setPlanAmount(plans.getPlanPrice());
                            paymentRequest.setPlanKey(plans.getPlanKey());
                            paymentRequest.setTypeOfPlan("2");
                            String currentPacthPlanID = plans.getAndroidPlanId();

                        }
                    }

                } else {
                    for (Get_Plan_IDs_Response_Model.Data plans : planIdsResponse.getData()) {
                        if (plans.getPlanKey().equalsIgnoreCase("full.key")
                                && plans.getSubscripitonStatus().equalsIgnoreCase("active")) {

                            paymentRequest.setProductId(plans.getAndroidPlanId());
                            paymentRequest.setOrderItemId(plans.getAndroidPlanId());
                            paymentRequest.setPlanType(plans.getSubscripitonStatus());
                            paymentRequest.setPlanAmount(plans.getPlanPrice());
                            paymentRequest.setPlanKey(plans.getPlanKey());
                            paymentRequest.setTypeOfPlan("3");
                            String currentPacthPlanID = plans.getAndroidPlanId();


                        }
                    }
                }
            }


        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult,
                                         List<Purchase> purchases) {
        // Acts only on response code 0, the Play Billing OK code. Each purchase is consumed first,
        // whatever its state. Purchases in the PURCHASED state are then checked with
        // verifyPurchase against their original JSON and signature. A verified purchase that is
        // not yet acknowledged has its details copied into paymentRequest and is acknowledged;
        // acknowledgeListener then submits it.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.consumeAsync(consumeParams, new PurchaseConsumeListener());
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        boolean isVerified = false;
                        String signedData = purchase.getOriginalJson();
                        String signature = purchase.getSignature();
                        try {
                            // An IOException leaves isVerified false, so the purchase is reported
                            // as invalid.
                            isVerified = AnalyticsLogger.verifyPurchase(signedData, signature);
                        } catch (IOException e) {
                        }
                        if (!isVerified) {
                            Toast.makeText(getApplicationContext(), "invalid purchase", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // An already acknowledged purchase is neither acknowledged nor
                            // submitted again.
                            if (!purchase.isAcknowledged()) {
                                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                                // The order id fills the order, subscription and transaction
                                // fields alike.
                                paymentRequest.setOrderId(purchase.getOrderId());
                                paymentRequest.setSubscriptionId(purchase.getOrderId());
                                paymentRequest.setTransactionId(purchase.getOrderId());
                                // getPurchaseTime is in epoch milliseconds and is stored as its
                                // decimal string.
                                paymentRequest.setPlanPurchaseDate(
                                        String.valueOf(purchase.getPurchaseTime()));
                                paymentRequest.setPurchaseToken(purchase.getPurchaseToken());
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                            }
                        }
                    }
                }
            }
        }
    }
}
