/*
 * Scan-completion callback for media scanner requests that ignores both the scanned path and the
 * resulting URI.
 */
package com.evmero.kidsecure.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCompletedListener() {

    }

    @Override

    public void onScanCompleted(String path, Uri uri) {

    }
}
