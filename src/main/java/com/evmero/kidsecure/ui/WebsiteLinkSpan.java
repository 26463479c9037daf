/*
 * Clickable text span on the how-it-works details screen that opens WebViewActivity with a fixed
 * site address in "weburl", the extra that activity reads.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public final class WebsiteLinkSpan extends ClickableSpan {

    public final HowitworksDetailsAct activity;

    public WebsiteLinkSpan(HowitworksDetailsAct activity) {

        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("weburl", "https://family-guard.example/");
        activity.startActivity(i);
    }
}
