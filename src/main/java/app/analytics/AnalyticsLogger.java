package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's analytics events (screen and action names, written to the log) and its Play purchase check.
 */
public final class AnalyticsLogger {

    public static void logEvent(Context context, String screen, String action) {
        Log.i("AnalyticsLogger", context.getClass().getSimpleName() + ": " + screen + " / " + action);
    }

    /**
     * The app's Google Play licence key (base64 X.509). It is not in the source tree, and none is
     * made up here, so every purchase check refuses.
     */
    private static final String BASE64_PUBLIC_KEY = "";

    /**
     * Checks a Play purchase: signature must be the base64 SHA1withRSA signature of signedData
     * (the purchase's original JSON) under the app's licence key.
     */
    public static boolean verifyPurchase(String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            Log.w("AnalyticsLogger", "Purchase verification failed: missing data or key.");
            return false;
        }
        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w("AnalyticsLogger", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(key);
            signatureAlgorithm.update(signedData.getBytes());
            return signatureAlgorithm.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Log.w("AnalyticsLogger", "Purchase signature verification failed.");
            return false;
        }
    }
}
