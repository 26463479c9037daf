/*
 * Makes the Back key step back through a WebView's page history before the key reaches the
 * activity.
 */
package com.evmero.kidsecure.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {
  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    // Acts only on key-down, and the cast requires the listener to be attached to a WebView.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      WebView webView = (WebView) v;
      if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
        webView.goBack();
        return true;
      }
    }
    return false;
  }
}
