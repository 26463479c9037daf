/*
 * Shows a web page in a WebView under a header titled "Privacy Policy", with JavaScript on, no
 * caching and software rendering. onCreate wires up page loading, the header back arrow and the
 * WebView's back key. The inner WebViewClient catches mailto links in the page and turns them into
 * a send intent. Leaving depends on the "Screenfrom" extra read in onCreate: from settings the
 * screen just closes, otherwise it opens the About Us screen.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;

import app.util.AppUtils;

@SuppressLint("SetJavaScriptEnabled")
public class TermsAndConditions extends AppCompatActivity {

    public WebView webView;
    public TextView titleView;
    public WebChromeClient chromeClient;
    /**
     * Holds the "Screenfrom" extra; it is null when the extra is absent, which sends Back to the
     * About Us screen.
     */
    public String screenFrom;
    public TermsWebViewClient webClient;
    public String[] emailRecipients;
    public Intent emailIntent;

    @Override
    public void onBackPressed() {

        try {
            // The match ignores case, so "Settings" and "settings" both close this screen. Any
            // other value, null included, starts AboutUsActivity without finishing this one, so it
            // stays on the back stack. Exceptions from either path are swallowed.
            if (screenFrom != null && screenFrom.equalsIgnoreCase("settings")) {
                finish();
            } else {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(TermsAndConditions.this);
                startActivity(new Intent(TermsAndConditions.this, AboutUsActivity.class),
                        options.toBundle());
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.terms_conditions);
        AppUtils.initScreen(TermsAndConditions.this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            extras.getBoolean("IsFromCardDetails");
        }
        webView = findViewById(R.id.wv_termconditions);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                screenFrom = intent.getStringExtra("Screenfrom");
            } catch (Exception e) {
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        titleView = findViewById(R.id.textmodulename);
        ImageView backView = findViewById(R.id.headerback);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header arrow takes the same path as the system Back button.
                onBackPressed();
            }
        });

        webClient = new TermsWebViewClient();
        webView.setWebViewClient(webClient);

        // Every load fetches the page again instead of serving a cached copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        chromeClient = new WebChromeClient();

        webView.setWebChromeClient(chromeClient);
        titleView.setText("Privacy Policy");
        webView.loadUrl("https://policy-site.example/privacypolicy.html");
        // Back pressed while the WebView has focus first steps through the page history; only when
        // no earlier page exists does it reach onBackPressed.
        webView.setOnKeyListener(new WebViewBackKeyListener());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references the activity held to its WebView, its clients and the last email
        // intent once it is destroyed.
        if (webView != null) {
            webView = null;
        }
        if (webClient != null) {
            webClient = null;
        }
        if (emailIntent != null) {
            emailIntent = null;
        }

        if (emailRecipients != null) {
            emailRecipients = null;
        }
        if (chromeClient != null) {
            chromeClient = null;
        }
    }

    public class TermsWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // A mailto link is parsed into its recipient, subject, cc and body and handed to an
            // ACTION_SEND intent, and the current page is reloaded. Returning true stops the
            // WebView from loading the mailto URL itself. Other URLs fall through to the default
            // handling.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailRecipients = new String[]{mt.getTo()};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailRecipients);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mt.getSubject());
                emailIntent.putExtra(android.content.Intent.EXTRA_CC, mt.getCc());
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mt.getBody());
                startActivity(emailIntent);
                view.reload();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
