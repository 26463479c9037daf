/*
 * Shows an about screen that, on each resume, fetches a list of recommended apps over Retrofit and
 * lays them out in a two-column grid. onCreate only binds views and click handlers. onResume
 * starts the request when the network is up, and the answer comes back through RecommendUsCallback
 * into onRecommendUsData by way of the RetrofitCalls listener field. The two link views open
 * WebViewActivity with a URL extra, and back navigation launches HomeActivity with a scene
 * transition. The Retrofit instance for this request is kept in a static field on ApiClient and
 * reused on later visits.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.DispatchClickListener;
import com.evmero.kidsecure.model.RecommendUsData;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapters.RecommendAdapter;
import app.analytics.AnalyticsLogger;
import h9.KidSecureApi;
import h9.RecommendUsCallback;
import handlers.IndexedClickListener;
import com.evmero.kidsecure.listeners.RecommendListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.util.AppUtils;
import app.util.PreferenceStore;

public class AboutUsActivity extends AppCompatActivity implements RecommendListener, View.OnClickListener {

    ArrayList<RecommendUsData> recommendUsDataList = new ArrayList<>();
    public RecyclerView recommendRecyclerView;
    public Button termsOfServiceButton;
    public Button contactUsButton;
    public RecommendAdapter recommendAdapter;
    public ImageView backButton;
    public static final int DEFAULT_ID = 0;
    public CircularProgressIndicator progressIndicator;
    public String supportEmail = "support@company.example";
    public TextView evmeRoLinkView;
    public TextView kidSecureLinkView;


    @Override
    public final void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        AppUtils.prepareActivity(this);
        recommendRecyclerView = findViewById(R.id.recommendUsRecyclerView);
        termsOfServiceButton = findViewById(R.id.terms_of_service);
        contactUsButton = findViewById(R.id.contact_us);
        backButton = findViewById(R.id.button_back);
        progressIndicator = findViewById(R.id.cirindi);
        // Fade-in of 500 ms for the window enter transition; overlap is disabled so this screen's
        // fade waits for the previous screen's exit transition to finish.
        Fade fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
        evmeRoLinkView = findViewById(R.id.tv_evmero_weblink);
        kidSecureLinkView = findViewById(R.id.tv_kidSecure_weblink);
        // Both link views open the in-app WebViewActivity, passing the target address under the
        // "weburl" extra key.
        evmeRoLinkView.setOnClickListener(view -> {
            Context context = this;
            context.getClass();
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("weburl", "https://company.example/");
            context.startActivity(intent);
        });

        kidSecureLinkView.setOnClickListener(view -> {
            Context context = this;
            context.getClass();
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("weburl", "https://product.example/");
            context.startActivity(intent);
        });
        // Contact and terms clicks go through wrapper listeners built with the numbers 3 and 2 and
        // this activity, not through onClick below.
        contactUsButton.setOnClickListener(new IndexedClickListener(3,this));
        termsOfServiceButton.setOnClickListener(new DispatchClickListener(2, this));
        // Called only for its effect; the returned instance is not kept here.
        PreferenceStore.getInstance(getApplicationContext());
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }



    /**
     * Back does not finish this activity; it launches HomeActivity with a scene transition built
     * from this window.
     */
    @Override
    public final void onBackPressed() {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
        startActivity(new Intent(this, HomeActivity.class), options.toBundle());
    }

    /**
     * Receives the server list once the request completes. The spinner is hidden first, so it
     * disappears even when the list is null or empty, and in that case the grid is left as it was.
     */
    @Override
    public final void onRecommendUsData(ArrayList<RecommendUsData> list) {
        progressIndicator.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            // Filters a copy while looping over the original, since removing from the list being
            // looped over would throw ConcurrentModificationException. Entries whose package name
            // matches either listed name, ignoring case, are dropped; for example, a 5-item list
            // with one match shows 4.
            ArrayList<RecommendUsData> filteredList = new ArrayList<>();
            filteredList.addAll(list);
            for (RecommendUsData data : list) {
                if (data.getPackageName().equalsIgnoreCase("com.evmero.kidsecure") ||
                        data.getPackageName().equalsIgnoreCase("com.evmero.redgreen")) {
                    filteredList.remove(data);
                }
            }
            // A new adapter and a 2-column GridLayoutManager are set on every response.
            recommendAdapter = new RecommendAdapter(filteredList, this);
            recommendRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recommendRecyclerView.setAdapter(recommendAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            onBackPressed();
        }
    }
    /**
     * Runs on every resume, so the list is requested again each time the screen comes back to the
     * front; with no network it only shows a toast.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils.isNetworkAvailable(this)) {
            progressIndicator.setVisibility(View.VISIBLE);
            RetrofitCalls calls = new RetrofitCalls();
            calls.recommendListener = this;
            Retrofit client = ApiClient.spareClient;
            // Read timeout of 5 minutes; this builder is used only when the cached client does not
            // exist yet.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.readTimeout(5L, TimeUnit.MINUTES);
            // The about-us client is built once and reused
            if (ApiClient.aboutUsClient == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // Callbacks run on ApiClient.MAIN_THREAD instead of Retrofit's default callback
                // executor.
                retrofitBuilder.callbackExecutor(ApiClient.MAIN_THREAD);
                retrofitBuilder.baseUrl(ApiClient.ABOUTUSBASEURL());
                retrofitBuilder.client(clientBuilder.build());
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                ApiClient.aboutUsClient = retrofitBuilder.build();
            }
            // Requests the app list for the "android" platform; RecommendUsCallback holds the
            // RetrofitCalls object whose recommendListener points back at this activity.
            ApiClient.aboutUsClient.create(KidSecureApi.class).getAppsInfo("android").enqueue(new RecommendUsCallback(calls));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
        }
        // Logged on every resume, online or not, with the same string as both event name and
        // value.
        AnalyticsLogger.logEvent(this, this.getResources().getString(R.string.looked_at_Aboutus), this.getResources().getString(R.string.looked_at_Aboutus));
    }
}
