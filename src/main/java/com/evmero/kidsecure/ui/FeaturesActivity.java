/*
 * Shows the app's feature list and an embedded YouTube video loaded from the server. Each onStart
 * shows a loading dialog and, when online, enqueues the features request through a
 * FeaturesInfoCallback holding a RetrofitCalls whose featuresInfoListener is this activity.
 * onFeaturesInfoResponse fills the list, dismisses the loader and writes an iframe pointing at the
 * first YouTube id into the WebView. CustomViewChromeClient moves the video into a full-window
 * view over the decor view when the player goes fullscreen and back when it leaves. Both on-screen
 * buttons and system back open HomeActivity rather than finishing.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsLogger;
import app.adapters.FeaturesAdapter;
import h9.KidSecureApi;
import h9.FeaturesInfoCallback;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import com.google.android.material.button.MaterialButton;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetFeatures_Info_Model;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.listeners.TokenCallback;
import com.evmero.kidsecure.listeners.FeaturesListener;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class FeaturesActivity extends AppCompatActivity implements TokenCallback, View.OnClickListener, FeaturesListener {

    public RecyclerView recyclerView;
    public MaterialButton kidsecurefeatures;
    public ImageView backImageview;
    /**
     * Replaced with a new dialog on every onStart; each response path dismisses it.
     */
    public LoadingDialog progressLoader;
    /**
     * Id of the first YouTube entry in the response, inserted into the embed URL.
     */
    public String youtubevideoid;
    public WebView youTubePlayer;

    @Override
    public final void onFeaturesInfoResponse(GetFeatures_Info_Model response) {

        try {
            String status_code = String.valueOf(response.getStatus_code());
            if (status_code.equals("200")) {
                // Only a non-empty feature list gets an adapter; an empty one leaves the list as
                // it was.
                List<?> data = response.getData().getFeatureInfo();
                if (data.size() > 0) {

                    FeaturesAdapter mAdapter = new FeaturesAdapter(this, response, this);
                    recyclerView.setAdapter(mAdapter);
                }
                // The loader is dismissed here on the 200 path.
                if (progressLoader != null)
                    progressLoader.dismiss();

                // get(0) needs at least one YouTube entry; with none it throws, and the catch
                // shows the server-error toast after the feature list has already been set.
                youtubevideoid = response.getData().getYouTubeUrls().get(0).getUrl();
                // The iframe fills the whole WebView body with no padding or margin and requests
                // autoplay through the query string.
                String frameVideo = "<body style=\"padding: 0; margin: 0;\"><iframe class=\"youtube-player\" " +
                        "style=\"width: 100%; height: 100%;\" " +
                        "id=\"ytplayer\" type=\"text/html\" " +
                        "src=\"https://www.youtube.com/embed/"
                        + youtubevideoid
                        + "?autoplay=1&vq=small\" " +
                        "frameborder=\"0\" allowfullscreen></iframe></body>";
                youTubePlayer.setBackgroundColor(Color.TRANSPARENT);
                // loadData renders the markup directly; the iframe then loads the player from the
                // embed URL.
                youTubePlayer.loadData(frameVideo, "text/html", "utf-8");
            } else {
                if (progressLoader != null)
                    progressLoader.dismiss();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (progressLoader != null)
                progressLoader.dismiss();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onBackPressed() {
        // System back does not call super or finish; it starts HomeActivity with a scene
        // transition, leaving this activity in the back stack.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void onClick(View view) {
        // The features button and the back button share one action, both going to onBackPressed.
        switch (view.getId()) {
            case R.id.btn_kidsecurefeatures:
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features);
        PreferenceStore.init(this);
        AppUtils.applyStatusBarColor(this);
        recyclerView = findViewById(R.id.features_recyclerview);
        kidsecurefeatures = findViewById(R.id.btn_kidsecurefeatures);
        backImageview = findViewById(R.id.button_back);
        ImageView loadingView = findViewById(R.id.loading_anim);
        youTubePlayer = findViewById(R.id.ytPlayer);
        // JavaScript must be on for the embedded YouTube player in the iframe to run.
        youTubePlayer.getSettings().setJavaScriptEnabled(true);
        // The custom chrome client handles the player's fullscreen requests; a plain WebViewClient
        // keeps navigation inside this WebView.
        youTubePlayer.setWebChromeClient(new CustomViewChromeClient());
        youTubePlayer.setWebViewClient(new WebViewClient());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // On Screen Transition
        Transition fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        kidsecurefeatures.setOnClickListener(this);
        backImageview.setOnClickListener(this);
        // Logs an analytics event using the verified_mail string for both of its arguments.
        AnalyticsLogger.logEvent(this, getResources().getString(R.string.verified_mail), getResources().getString(R.string.verified_mail));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        progressLoader = new LoadingDialog(this);
        progressLoader.show();
        // The request is repeated on every start, so returning to this screen reloads the list and
        // the video.
        if (AppUtils.isNetworkConnected(this)) {
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.featuresInfoListener = this;
            ApiClient.baseApi().create(KidSecureApi.class).getFeatures_info(retrofitCalls.parentaccessName(), "android")
                    .enqueue(new FeaturesInfoCallback(retrofitCalls));

        } else {
            // When offline the loader is closed at once, since no response will come to dismiss
            // it.
            progressLoader.dismiss();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fullscreen handler for the WebView: the player's custom view is laid over the whole window
     * while the WebView is hidden.
     */
    public final class CustomViewChromeClient extends WebChromeClient {

        /**
         * The fullscreen view currently or last attached to the decor view; null until the first
         * fullscreen request.
         */
        public View customView = null;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            youTubePlayer.setVisibility(View.GONE);
            // A view left from an earlier fullscreen is removed first so only one custom view
            // stays attached to the decor view.
            if (customView != null) {
                FrameLayout parentView = (FrameLayout) getWindow().getDecorView();
                parentView.removeView(customView);
            }
            customView = view;
            // The decor view is cast to FrameLayout so the new view can be added at MATCH_PARENT
            // over all window content.
            FrameLayout parentView = (FrameLayout) getWindow().getDecorView();
            parentView.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            customView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // The custom view is only hidden, not removed; it stays attached until the next
            // onShowCustomView removes it.
            customView.setVisibility(View.GONE);
            youTubePlayer.setVisibility(View.VISIBLE);
        }

    }

}
