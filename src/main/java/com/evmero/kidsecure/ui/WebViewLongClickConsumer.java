/*
 * Consumes every long press by returning true, so the view's default long-press action is blocked.
 */
package com.evmero.kidsecure.ui;

import android.view.View;

public final class WebViewLongClickConsumer implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
