// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop:ucrop, not loadable here): reads the image
// at EXTRA_INPUT_URI, crops it around its centre to the requested aspect ratio (if any), writes it
// as JPEG to EXTRA_OUTPUT_URI and returns that URI with RESULT_OK; on any failure it returns
// RESULT_CANCELED. No crop UI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream is = getContentResolver().openInputStream(input)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            float rx = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float ry = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            if (rx > 0 && ry > 0) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cw = Math.min(w, Math.round(h * rx / ry));
                int ch = Math.min(h, Math.round(cw * ry / rx));
                bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            int quality = in.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
            try (OutputStream os = getContentResolver().openOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
