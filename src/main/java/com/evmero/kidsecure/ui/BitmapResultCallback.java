package com.evmero.kidsecure.ui;

import android.graphics.Bitmap;

public final class BitmapResultCallback extends image.ImageTarget<Bitmap>{
    public final MainActivity_New.BitmapLoader holder;
    public BitmapResultCallback(MainActivity_New.BitmapLoader holder){
        this.holder = holder;
    }
    @Override
    public void onResourceReady(Object response) {
        // Stores the loaded bitmap on the main activity. A non-Bitmap result throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) response;

        holder.mainActivity.bitmap = bitmap;
    }
}
