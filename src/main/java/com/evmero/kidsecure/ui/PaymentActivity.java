/*
 * Runs the subscription screen: it shows plan pages in a ViewPager2, loads plan prices from a
 * bundled JSON asset and plan ids from the server, and drives a Google Play Billing subscription
 * purchase. Launched with a "userCurrentPlan" extra, it shows a single page for the other plan;
 * otherwise it shows three pages, one per tab. Tapping subscribe connects the BillingClient,
 * copies the matching plan entry from planIdsResponse into paymentRequest and selectedProductId,
 * and queries that product's details. The purchase result arrives in onPurchasesUpdated, which
 * verifies and acknowledges it, and purchaseCallback then sends paymentRequest to the server
 * before a save callback opens PaymentSuccessActivity. paymentRequest is the state shared across
 * these steps, so they must run in that order.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.FreePlanFeaturesFragment;
import com.evmero.kidsecure.fragments.Plan1DescFragment;
import com.evmero.kidsecure.fragments.Plan2DescFragment;
import com.evmero.kidsecure.model.Get_Plan_IDs_Response_Model;
import com.evmero.kidsecure.model.Payments_Request_Model;
import com.evmero.kidsecure.model.PlaninfoFeaturesModel;
import com.evmero.kidsecure.model.SavePaymentResponse_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.ParentLoginService;

import h9.KidSecureApi;
import h9.SavePaymentAltCallback;
import billing.PurchaseConsumeListener;
import app.analytics.AnalyticsLogger;
import com.evmero.kidsecure.listeners.PaymentSaveListener;
import com.evmero.kidsecure.listeners.PaymentSuccessListener;
import com.evmero.kidsecure.listeners.PlanSelectionListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for purchases, clicks, plan-id loading and payment saving, and
 * every callback acts on the fields below, so each one assumes onCreate has already run.
 */
public class PaymentActivity extends AppCompatActivity implements PurchasesUpdatedListener, View.OnClickListener, PlanSelectionListener, PaymentSaveListener, PaymentSuccessListener {
    public Button subscribeButton;
    /**
     * featuresText starts invisible and is shown together with subscribeButton and crownImage
     * whenever a paid plan page is showing.
     */
    public TextView skipView, freeTab, basicTab, premiumTab, featuresText;
    /**
     * Created in onCreate with this activity as its purchase listener. onDestroy ends its
     * connection, so an instance is never connected again after the screen is destroyed.
     */
    public BillingClient billingClient;
    /**
     * Holds one page in upgrade mode or three in the default mode; onClick uses its size to tell
     * the two modes apart.
     */
    public ArrayList<Fragment> fragments;
    public ImageView backButton,crownImage;
    public ConstraintLayout optionsLayout;

    /**
     * Shown while a purchase is acknowledged and saved; within this class only
     * onSavePaymentResponse and onPaymentSaved dismiss it.
     */
    public LoadingDialog progressHelper;
    /**
     * Supplies the parent id, mobile number and auth token for the payment request, and holds the
     * "userinparentmode" flag that a subscribe tap sets and onDestroy clears.
     */
    public PreferenceStore prefs;
    /**
     * Set only by onPlanIdsLoaded for a status 200 response; while it is null a subscribe tap
     * matches no plan and selectedProductId keeps its earlier value.
     */
    public Get_Plan_IDs_Response_Model planIdsResponse;
    private ArrayList<Purchase> pastSubscribedDataList = new ArrayList<>();
    /**
     * Prices for the subscribe button text, taken from the asset at the end of onCreate.
     */
    public PlaninfoFeaturesModel planInfo;
    /**
     * Filled in stages: plan fields on the subscribe tap, order fields in onPurchasesUpdated,
     * parent id and mobile in purchaseCallback, after which it is sent to the server.
     */
    public Payments_Request_Model paymentRequest;
    /**
     * Its subscription status decides between the "active" and "freetrail" plan entries and
     * between the plain subscribe text and a price; when it is null the button text stays empty
     * and no plan is chosen.
     */
    public Save_Parent_Response_Model parentResponse;

    /**
     * Mirrors the pager position reported to onPageSelected; 0 until the user changes page.
     */
    public int selectedPage=0;
    public static ViewPager2 pager;
    /**
     * Product id handed to the billing query; it stays "" until some plan entry matches, and a
     * later tap with no match reuses the previous id.
     */
    public String selectedProductId="";
    /**
     * The intent that started the activity, captured once in onCreate and read later for its
     * "userCurrentPlan" and "from" extras.
     */
    public Intent launchIntent;

    /**
     * Sets up the views, requests the plan ids, builds the pages for the launch mode, ties page
     * changes to tab styling and button text, creates the billing client and loads the plan
     * prices.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_new);
        subscribeButton = findViewById(R.id.btnsubscribe);
        pager = findViewById(R.id.imageviewPager);
        backButton = findViewById(R.id.button_back);
        featuresText = findViewById(R.id.tv_desc_features);
        crownImage = findViewById(R.id.ivcrownyellow);
        freeTab = findViewById(R.id.tvfree);
        basicTab = findViewById(R.id.tvbasic);
        premiumTab = findViewById(R.id.tvpremium);
        optionsLayout = findViewById(R.id.constoption);
        featuresText.setVisibility(View.INVISIBLE);

        // Uses a 100 ms fade for entering and returning, and the enter transition does not overlap
        // the previous activity's exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition fade = new Fade();
            fade.setDuration(100);
            getWindow().setEnterTransition(fade);
            getWindow().setReturnTransition(fade);
            getWindow().setAllowEnterTransitionOverlap(false);

        }

        skipView = findViewById(R.id.tvskip);


        progressHelper = new LoadingDialog((Context) this);
        prefs = PreferenceStore.getInstance(this);
        paymentRequest = new Payments_Request_Model();
        // Saved parent data, read once here; getPriceText and onClick read its subscription status
        // and do nothing further when it is null.
        parentResponse = AppUtils.getParentResponse(this);
        launchIntent = getIntent();
        // Without a network the plan ids are never fetched, so planIdsResponse stays null and a
        // subscribe tap finds no product.
        if (AppUtils.isNetworkAvailable(this)) {
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            // The activity is passed along so the answer can come back to it; onPlanIdsLoaded
            // keeps a status 200 response.
            retrofitCalls.fetchPlanIds(this, prefs);
        }else {
            Toast.makeText(this, getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        }


        fragments = new ArrayList<>();
        // Upgrade mode: a "userCurrentPlan" extra hides the tab row and shows a single page with
        // the subscribe button, features text and crown already visible.
        if (launchIntent!=null && launchIntent!=null && launchIntent.getStringExtra("userCurrentPlan")!=null){
            optionsLayout.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.VISIBLE);
            featuresText.setVisibility(View.VISIBLE);
            crownImage.setVisibility(View.VISIBLE);
            // A current plan of "basic.key" in any letter case shows Plan2DescFragment and any
            // other value shows Plan1DescFragment; onClick follows the same split, buying
            // "full.key" in the first case and "basic.key" in the second.
            if (launchIntent.getStringExtra("userCurrentPlan").equalsIgnoreCase("basic.key")){
                fragments.clear();
                fragments.add(new Plan2DescFragment());
            }else {
                fragments.clear();
                fragments.add(new Plan1DescFragment());
            }
        }else{
            // Default mode: three pages in tab order, with free at 0, basic at 1 and premium at 2.
            optionsLayout.setVisibility(View.VISIBLE);
            fragments.add(new FreePlanFeaturesFragment());
            fragments.add(new Plan1DescFragment());
            fragments.add(new Plan2DescFragment());
        }
        // The adapter keeps a reference to this same list, so the pager shows one page or three.
        PlanPagerAdapter adapter = new PlanPagerAdapter(this, fragments);
        pager.setAdapter(adapter);
        // Starts on page 0 without animation, which is the free page in default mode.
        pager.setCurrentItem(0,false);
if (launchIntent!=null){
    try {
        // When the "from" extra is missing, calling equalsIgnoreCase on null throws, and the empty
        // catch leaves the skip link as the layout set it.
        if (launchIntent.getStringExtra("from").equalsIgnoreCase("addkid")){
            skipView.setVisibility(View.VISIBLE);
        }
    } catch (Exception e) {
    }
}
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                Log.d("TAG", "Page selected: " + position);
                // Kept so that onClick and onPlanIdsLoaded know which plan page is showing.
                selectedPage=position;
                // Tab styling and button visibility change only in default mode; in upgrade mode
                // the single page is always position 0.
                if (launchIntent == null || launchIntent.getStringExtra("userCurrentPlan") == null) {

                    Log.d("TAG", "Updating tab selection for position: " + position);
                    // Update tab selection when page changes
                    freeTab.setBackground(position == 0 ? ContextCompat.getDrawable(PaymentActivity.this, R.drawable.tab_selected_background) : null);
                    freeTab.setTextColor(ContextCompat.getColor(PaymentActivity.this, position == 0 ? R.color.white : R.color.black));


                    basicTab.setBackground(position == 1 ? ContextCompat.getDrawable(PaymentActivity.this, R.drawable.tab_selected_background) : null);
                    basicTab.setTextColor(ContextCompat.getColor(PaymentActivity.this, position == 1 ? R.color.white : R.color.black));

                    premiumTab.setBackground(position == 2 ? ContextCompat.getDrawable(PaymentActivity.this, R.drawable.tab_selected_background) : null);
                    premiumTab.setTextColor(ContextCompat.getColor(PaymentActivity.this, position == 2 ? R.color.white : R.color.black));
                    // Only the two paid pages show the subscribe button, features text and crown;
                    // page 0 hides them with INVISIBLE, so they keep their layout space.
                    if (position==2||position==1){
                        subscribeButton.setVisibility(View.VISIBLE);
                        featuresText.setVisibility(View.VISIBLE);
                        crownImage.setVisibility(View.VISIBLE);
                    }else{
                        subscribeButton.setVisibility(View.INVISIBLE);
                        featuresText.setVisibility(View.INVISIBLE);
                        crownImage.setVisibility(View.INVISIBLE);
                    }
                }
                // Runs in both modes; in upgrade mode position 0 takes the non-1 branch of
                // getPriceText and shows the planb price.
                subscribeButton.setText(getPriceText(position));

            }
        });

        // Pending purchases are enabled and purchase results come back through onPurchasesUpdated;
        // the client is not connected here, because each subscribe tap starts its own connection.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();


        PlaninfoFeaturesModel planInfoModel = new PlaninfoFeaturesModel();
        try {
            // Reads the whole asset into one buffer sized by available() and decodes it as UTF-8.
            InputStream inputStream = getAssets().open("paymentplansinfo.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            // Parsing with JSONObject first makes malformed text raise JSONException, which the
            // catch below handles; Gson then maps the text to the model.
            JSONObject jsonObject = new JSONObject(json);
            Type parsetype = new TypeToken<PlaninfoFeaturesModel>() {
            }.getType();
            planInfoModel = (PlaninfoFeaturesModel) new Gson().fromJson(jsonObject.toString(), parsetype);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // After a failed read or parse, planInfoModel is still the empty model created above, so
        // planInfo is never null once this line has run.
        planInfo = planInfoModel;


        // All five clickable views share onClick, which switches on the view id.
        subscribeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        freeTab.setOnClickListener(this);
        basicTab.setOnClickListener(this);
        premiumTab.setOnClickListener(this);
        skipView.setOnClickListener(this);

    }

    /**
     * Serves the activity's prebuilt fragments by position rather than constructing a new one on
     * each call.
     */
    public final class PlanPagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        public PlanPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Positions run from 0 to fragments.size() - 1, matching getItemCount.
            return fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            // Sets how many pages the pager shows: 1 in upgrade mode and 3 otherwise.
            return fragments.size();
        }
    }

    /**
     * Builds the subscribe button text for a page: position 1 uses the plana price and every other
     * position uses the planb price, while an already-subscribed parent gets the plain subscribe
     * string. Example: with a plana price of 4.99, position 1 for a new user gives "30 Days Free
     * Trial+4.99/month".
     */
    public final String getPriceText(int position) {
        String priceText="";

        if (position == 1) {
            // Without the saved parent response the button shows no text; the other branch repeats
            // the same early returns.
            if (parentResponse == null) {
                return "";
            }

            if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                return getResources().getString(R.string.subscribe);
            }
            // planInfo is null only until onCreate assigns it from the asset.
            if (planInfo == null) return "";
            priceText = new StringBuilder("30 Days Free Trial+").append(planInfo.getData().getPlana().getPrice()).append("/month").toString();
        } else {
            if (parentResponse == null) {
                return "";
            }

            if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                return getResources().getString(R.string.subscribe);
            }
            if (planInfo == null) return "";

            priceText = new StringBuilder("30 Days Free Trial+").append(planInfo.getData().getPlanb().getPrice()).append("/month").toString();

        }

        return priceText;
    }


    /**
     * Receives the server's plan-id list and keeps it only when its status code is 200; a null or
     * any other response leaves planIdsResponse unchanged. The button text for the current page is
     * then rebuilt.
     */
    @Override
    public final void onPlanIdsLoaded(Get_Plan_IDs_Response_Model modelResponse) {
        if (modelResponse == null) return;
        if (modelResponse.getStatus_code() == 200) {
            planIdsResponse = modelResponse;
            subscribeButton.setText(getPriceText(selectedPage));
        }
    }



    /**
     * On a non-null response it starts ParentLoginService, opens PaymentSuccessActivity with the
     * response in the "saveresponse" extra and finishes. The dialog is dismissed either way, so a
     * null response leaves the user on this screen.
     */
    @Override
    public final void onSavePaymentResponse(SavePaymentResponse_Model modelResponse) {
        if (modelResponse != null) {

            try {
                // A failure to start the service is only printed, so the move to the success
                // screen still happens.
                startService(new Intent(PaymentActivity.this, ParentLoginService.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Intent intent = new Intent(this, PaymentSuccessActivity.class);
            intent.putExtra("saveresponse", modelResponse);
            startActivity(intent);
            finish();

        }
        progressHelper.dismiss();
    }

    /**
     * Called by the billing client with purchase results; anything other than OK with a non-null
     * list is ignored. Every purchase in the list writes its order fields into the one shared
     * paymentRequest, so each overwrites the fields of the one before it.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {

                ConsumeParams paramsConsumePurchase = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                // Consume with a listener that ignores the result
                PurchaseConsumeListener listener = new PurchaseConsumeListener();
                billingClient.consumeAsync(paramsConsumePurchase, listener);

                // Pending purchases are skipped. Everything else goes through signature
                // verification.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Stays false when verification throws IOException, so that purchase is
                    // treated as invalid and the toast is shown.
                    boolean validSignature = false;
                    try {
                        validSignature = AnalyticsLogger.verifyPurchase(purchase.getOriginalJson(), purchase.getSignature());
                    } catch (IOException ignored) {
                    }
                    if (validSignature) {
                        // Only purchases not yet acknowledged are recorded and acknowledged.
                        if (!purchase.isAcknowledged()) {

                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                            // The order id serves as both order id and transaction id, and the
                            // purchase time is sent as its epoch milliseconds in text form.
                            paymentRequest.setOrderId(purchase.getOrderId());
                            paymentRequest.setTransactionId(purchase.getOrderId());
                            paymentRequest.setPlanPurchaseDate(String.valueOf(purchase.getPurchaseTime()));
                            paymentRequest.setPurchaseToken(purchase.getPurchaseToken());

                            // The dialog stays up through acknowledgement and the server call;
                            // only the save callbacks dismiss it.
                            progressHelper.show();
                            // The acknowledgement result arrives in purchaseCallback, which then
                            // sends paymentRequest.
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseCallback);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "invalid purchase", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    /**
     * Runs once a purchase is acknowledged. On OK it completes paymentRequest from prefs and sends
     * it: upgrade mode calls updateUserSelectedPlanGooglePay with the stored auth token, and
     * default mode calls submitPayment. Any other response code does nothing.
     */
    public AcknowledgePurchaseResponseListener purchaseCallback = new AcknowledgePurchaseResponseListener() {
        @Override
        public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                // The parent id is stored as a long and sent as decimal text, so 42 becomes "42".
                paymentRequest.setParentId(String.valueOf(prefs.getLong("parentid")));
                paymentRequest.setMobileNumber(prefs.getString("parentmobile"));
                progressHelper.show();

                // Upgrade mode is detected from the same "userCurrentPlan" extra that onCreate
                // checks.
                if (launchIntent!=null && launchIntent!=null && launchIntent.getStringExtra("userCurrentPlan")!=null) {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    PreferenceStore store = prefs;
                    Payments_Request_Model request = paymentRequest;
                    // The activity becomes the listener on the RetrofitCalls given to
                    // SavePaymentAltCallback, so the server reply can reach this activity.
                    retrofitCalls.settingsListener = PaymentActivity.this;
                    KidSecureApi api = ApiClient.paymentsApi().create(KidSecureApi.class);
                    api.updateUserSelectedPlanGooglePay(store.getString("parentauthtoken"), request).enqueue(new SavePaymentAltCallback(retrofitCalls));
                }else {
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    // The activity is passed as the listener for the save result.
                    retrofitCalls.submitPayment(PaymentActivity.this, prefs, paymentRequest);
                }
            }

        }
    };

    /**
     * Back follows the same rule as the back button view: when launched with "from" equal to
     * "addkid" it opens MainActivity, then finishes. A missing "from" extra throws inside the try,
     * and the catch only finishes.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        try {
            if (launchIntent!=null) {
                if (launchIntent.getStringExtra("from").equalsIgnoreCase("addkid")){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
            }
            finish();
        }catch(Exception e){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the subscribe button, the back button, the three tabs and the
        // skip link.
        switch (v.getId()) {
            case R.id.btnsubscribe: {
                BillingClient client = billingClient;

                // Picks the plan to buy and queries its product details once the connection
                // attempt has finished, whatever its result.
                BillingClientStateListener taskBuy = new BillingClientStateListener() {
                    @Override
                    public final void onBillingServiceDisconnected() {
                    }

                    @Override
                    public final void onBillingSetupFinished(BillingResult setupResult) {
                        // Set before each purchase attempt and cleared in onDestroy.
                        prefs.putBoolean("userinparentmode", true);

                        // One page means upgrade mode, so the plan to buy comes from the current
                        // plan and not from the visible page.
                        if (fragments.size()==1){
                            if (launchIntent!=null && launchIntent!=null && launchIntent.getStringExtra("userCurrentPlan")!=null) {
                                // A current plan of "basic.key" buys "full.key" with plan type
                                // "3"; of all the branches, only the "active" one here also sets
                                // the subscription id.
                                if (launchIntent.getStringExtra("userCurrentPlan").equalsIgnoreCase("basic.key")){
                                    if (parentResponse != null) {
                                        // An existing subscriber matches the plan entry whose
                                        // status is "active". A new user matches the "freetrail"
                                        // entry, and that branch does not set the order item id.
                                        // If several entries match, the last one
                                        // wins.
                                        if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                                            if (planIdsResponse != null) {
                                                // Every entry in the server list is compared by plan
                                                // key and status, ignoring letter case.
                                                for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                    if (donationPlan.getPlanKey().equalsIgnoreCase("full.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("active")) {
                                                        paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                        paymentRequest.setOrderItemId(donationPlan.getAndroidPlanId());
                                                        // planType receives the status text itself, which is
                                                        // "active" in this branch.
                                                        paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                        paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                        paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                        paymentRequest.setTypeOfPlan("3");
                                                        paymentRequest.setSubscriptionId(donationPlan.getAndroidPlanId());
                                                        selectedProductId = donationPlan.getAndroidPlanId();
                                                    }
                                                }
                                            }

                                        } else {
                                            if (planIdsResponse != null) {
                                                for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                    if (donationPlan.getPlanKey().equalsIgnoreCase("full.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("freetrail")) {
                                                        paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                        paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                        paymentRequest.setTypeOfPlan("3");
                                                        paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                        paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                        selectedProductId = donationPlan.getAndroidPlanId();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }else{
                                    // Any other current plan buys "basic.key" with plan type "2",
                                    // again using the "active" entry for existing subscribers and
                                    // the "freetrail" entry otherwise.
                                    if (parentResponse != null) {
                                        if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                                            if (planIdsResponse != null) {
                                                for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                    if (donationPlan.getPlanKey().equalsIgnoreCase("basic.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("active")) {
                                                        paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                        paymentRequest.setOrderItemId(donationPlan.getAndroidPlanId());
                                                        paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                        paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                        paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                        paymentRequest.setTypeOfPlan("2");
                                                        selectedProductId = donationPlan.getAndroidPlanId();
                                                    }
                                                }
                                            }

                                        } else {
                                            if (planIdsResponse != null) {
                                                for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                    if (donationPlan.getPlanKey().equalsIgnoreCase("basic.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("freetrail")) {
                                                        paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                        paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                        paymentRequest.setTypeOfPlan("2");
                                                        paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                        paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                        selectedProductId = donationPlan.getAndroidPlanId();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            // Default mode chooses by page: page 1 buys "basic.key" with type "2",
                            // and every other page buys "full.key" with type "3". Page 0 hides the
                            // button, so that branch is reached from page 2.
                            if (selectedPage == 1) {
                                if (parentResponse != null) {
                                    if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                                        if (planIdsResponse != null) {
                                            for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                if (donationPlan.getPlanKey().equalsIgnoreCase("basic.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("active")) {
                                                    paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                    paymentRequest.setOrderItemId(donationPlan.getAndroidPlanId());
                                                    paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                    paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                    paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                    paymentRequest.setTypeOfPlan("2");

                                                    selectedProductId = donationPlan.getAndroidPlanId();
                                                }
                                            }
                                        }

                                    } else {
                                        if (planIdsResponse != null) {
                                            for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                if (donationPlan.getPlanKey().equalsIgnoreCase("basic.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("freetrail")) {
                                                    paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                    paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                    paymentRequest.setTypeOfPlan("2");
                                                    paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());
                                                    paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                    selectedProductId = donationPlan.getAndroidPlanId();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (parentResponse != null) {
                                    if (parentResponse.getData().getAlreadySubscriptionStatus().equalsIgnoreCase("true")) {
                                        if (planIdsResponse != null) {
                                            for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                if (donationPlan.getPlanKey().equalsIgnoreCase("full.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("active")) {
                                                    paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                    paymentRequest.setOrderItemId(donationPlan.getAndroidPlanId());
                                                    paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                    paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                    paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                    paymentRequest.setTypeOfPlan("3");
                                                    selectedProductId = donationPlan.getAndroidPlanId();
                                                }
                                            }
                                        }

                                    } else {
                                        if (planIdsResponse != null) {
                                            for (Get_Plan_IDs_Response_Model.Data donationPlan : planIdsResponse.getData()) {
                                                if (donationPlan.getPlanKey().equalsIgnoreCase("full.key") && donationPlan.getSubscripitonStatus().equalsIgnoreCase("freetrail")) {
                                                    paymentRequest.setProductId(donationPlan.getAndroidPlanId());
                                                    paymentRequest.setPlanKey(donationPlan.getPlanKey());
                                                    paymentRequest.setTypeOfPlan("3");
                                                    paymentRequest.setPlanType(donationPlan.getSubscripitonStatus());

                                                    paymentRequest.setPlanAmount(donationPlan.getPlanPrice());
                                                    selectedProductId = donationPlan.getAndroidPlanId();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Builds the query parameters for one product of type "subs"; a null id
                        // is rejected.
                        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(selectedProductId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build();
                        // Only one product is queried per tap: the one in selectedProductId.
                        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(Collections.singletonList(product))
                                .build();

                        // Get Product Details. If the client is not connected, the receiver gets
                        // an empty list instead of an answer from the service.
                        BillingClient queryClient = PaymentActivity.this.billingClient;
                        // The receiver is given the activity reference and handles the product
                        // details that come back.
                        ProductDetailsReceiver detailsReceiver = new ProductDetailsReceiver(PaymentActivity.this);
                        queryClient.queryProductDetailsAsync(queryProductDetailsParams, detailsReceiver);
                    }
                };

                // Connect to the billing service; taskBuy runs when the attempt has finished, also
                // when the service is unavailable on the device.
                client.startConnection(taskBuy);
                break;
            }
            // Opens MainActivity only when "from" is "addkid", and finishes in every case,
            // including when the extra is missing and the call throws.
            case R.id.button_back:
                try {
                    if (launchIntent!=null) {
                        if (launchIntent.getStringExtra("from").equalsIgnoreCase("addkid")){
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                    finish();
                }catch(Exception e){
                    finish();
                }
                break;
            case R.id.tvfree:
                // Handle click for "Free" tab
                Log.d("TAG", "tvfree clicked");
                // Tab clicks only move the pager; onPageSelected then restyles the tabs and
                // updates the button.
                pager.setCurrentItem(0, true);
                break;
            case R.id.tvbasic:
                // Handle click for "Basic" tab
                Log.d("TAG", "tvbasic clicked");
                pager.setCurrentItem(1, true);

                break;
            case R.id.tvpremium:
                // Handle click for "Premium" tab
                Log.d("TAG", "tvpremium clicked");
                pager.setCurrentItem(2, true);
                break;
            // Skip opens MainActivity with a scene transition and logs the skip event; this
            // activity is not finished.
            case R.id.tvskip:
                ActivityOptions options = null;
                options = ActivityOptions.makeSceneTransitionAnimation(this);
                startActivity(new Intent(this, MainActivity.class), options.toBundle());
                AnalyticsLogger.logEvent(this, getResources().getString(R.string.payment_screen), getResources().getString(R.string.skip_btn_clicked));
                break;

        }
    }

    /**
     * Ends the billing connection and clears "userinparentmode", which a subscribe tap sets.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingClient client = billingClient;
        if (client != null) {
            client.endConnection();
        }
        prefs.putBoolean("userinparentmode", false);


    }

    /**
     * Follows the same success path as onSavePaymentResponse, but also passes "from" as "addkid"
     * to PaymentSuccessActivity and logs the pay event. A null response only dismisses the dialog.
     */
    @Override
    public final void onPaymentSaved(SavePaymentResponse_Model modelResponse) {
        if (modelResponse != null) {

            try {
                startService(new Intent(PaymentActivity.this, ParentLoginService.class));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Intent intent = new Intent(this, PaymentSuccessActivity.class);
            intent.putExtra("saveresponse", modelResponse);
            intent.putExtra("from","addkid");
            startActivity(intent);
            finish();
            // Logged after finish(); the call still runs because finish only schedules the end of
            // the activity and does not return early.
            AnalyticsLogger.logEvent(this, getResources().getString(R.string.payment_screen), getResources().getString(R.string.pay_btn_clicked));

        }
        progressHelper.dismiss();
    }

}
