/*
 * Receives a Glide bitmap load for MainActivity and hands the finished bitmap to the activity
 * through the loader it was built with.
 */
package com.evmero.kidsecure.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapResultCallback extends CustomTarget<Bitmap> {
    public final MainActivity.BitmapLoader holder;
    public BitmapResultCallback(MainActivity.BitmapLoader holder){
        this.holder = holder;
    }
    @Override
    public void onResourceReady(Bitmap response, Transition<? super Bitmap> transition) {
        // Stores the loaded bitmap on the main activity.
        holder.mainActivity.bitmap = response;
    }

    /**
     * Left empty, so the activity's bitmap field is not reset when Glide clears this target.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
