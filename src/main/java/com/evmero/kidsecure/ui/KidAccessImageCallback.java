package com.evmero.kidsecure.ui;

import android.graphics.Bitmap;

import callback.ResultCallback;

/**
 * Stores a loaded avatar bitmap on the owning activity; a null result is stored as is.
 */
public final class KidAccessImageCallback extends ResultCallback<Bitmap> {
    public final KidAccessupdateactivity.AvatarLoadCallbackOwner owner;
    public KidAccessImageCallback(KidAccessupdateactivity.AvatarLoadCallbackOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(Bitmap bm) {

        KidAccessupdateactivity fragment = owner.activity;
        fragment.profileBitmap = bm;

    }

}
