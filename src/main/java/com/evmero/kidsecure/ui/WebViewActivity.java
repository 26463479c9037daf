/*
 * Shows a full-screen web page whose address arrives in the "weburl" intent extra, with a loading
 * dialog covering each page load. PageLoadClient shows the dialog when a page starts and dismisses
 * it when the page finishes. Long presses on the page are consumed by WebViewLongClickConsumer.
 * JavaScript is enabled and pages are fetched without the cache.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;
import app.util.AppUtils;
import app.util.LoadingDialog;

/**
 * Suppresses the lint warning for enabling JavaScript further down.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public ImageView backButton;

    public PageLoadClient pageClient;
    public WebChromeClient chromeClient;
    // Progress dialog box
    public LoadingDialog loadingDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        AppUtils.applyScreenSettings(this);

        int layoutSize = this.getResources().getConfiguration().screenLayout;

        webView = findViewById(R.id.terms_conditions);
        backButton = findViewById(R.id.back);
        // Shown before any load starts, so the screen stays covered until the first onPageFinished
        // dismisses it.
        loadingDialog = new LoadingDialog((Context) this);
        loadingDialog.show();
        webView.getSettings().setJavaScriptEnabled(true);

        String url = "";

        // A missing intent leaves the URL empty; an intent that is present must carry extras,
        // otherwise getExtras returns null and getString throws.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            url = extras.getString("weburl");
        } else {
            url = "";
        }
        Log.e("ypp", "uRL loaded" + url);
        webView.loadUrl(url);

        pageClient = new PageLoadClient();
        webView.setWebViewClient(pageClient);


        // LOAD_NO_CACHE fetches from the network, so each visit shows the current page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        chromeClient = new WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
        // The consumer returns true, which stops default long-press handling such as text
        // selection.
        webView.setOnLongClickListener(new WebViewLongClickConsumer());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the view and both clients once the activity is destroyed.
        if (webView != null) {
            webView = null;
        }
        if (pageClient != null) {
            pageClient = null;
        }
        if (chromeClient != null) {
            chromeClient = null;
        }
    }

    public final class PageLoadClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so links load inside this WebView rather than in another
            // app.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
