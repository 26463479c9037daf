/*
 * Glide target that receives a loaded bitmap and stores it as the kid access update screen's
 * selectedBitmap, reached through the owner's activity field.
 */
package com.evmero.kidsecure.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class KidAccessImageCallback extends CustomTarget<Bitmap> {
    public final KidAccessupdateactivity.AvatarLoadCallbackOwner owner;
    public KidAccessImageCallback(KidAccessupdateactivity.AvatarLoadCallbackOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap bm, Transition<? super Bitmap> transition) {

        owner.activity.selectedBitmap = bm;

    }

    /**
     * Nothing is cleared here, so selectedBitmap keeps the last loaded bitmap after Glide clears
     * the load.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

}
