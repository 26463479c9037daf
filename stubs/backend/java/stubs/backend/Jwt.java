// Stand-in for the KidSecure app's backend, for tests and the local start: HS256 JSON web tokens.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Issues and checks tokens of the form base64url(header).base64url(payload).base64url(signature),
 * signed with HMAC-SHA256 and a secret drawn at random for each run.
 */
final class Jwt {

    static final String ISSUER = "kidsecure-stand-in";

    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();
    private static final Base64.Decoder DECODER = Base64.getUrlDecoder();

    private final byte[] secret = new byte[32];
    private final long lifetimeSeconds;

    Jwt(long lifetimeSeconds) {
        new SecureRandom().nextBytes(secret);
        this.lifetimeSeconds = lifetimeSeconds;
    }

    String issue(int parentId, String email) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", ISSUER);
        payload.addProperty("sub", String.valueOf(parentId));
        payload.addProperty("email", email);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + lifetimeSeconds);
        String signingInput = encode(header.toString()) + "." + encode(payload.toString());
        return signingInput + "." + ENCODER.encodeToString(sign(signingInput));
    }

    /** Returns the parent id of a valid, unexpired token, or null. */
    Integer verify(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] expected = sign(parts[0] + "." + parts[1]);
            if (!MessageDigest.isEqual(expected, DECODER.decode(parts[2]))) {
                return null;
            }
            JsonObject header = JsonParser.parseString(decode(parts[0])).getAsJsonObject();
            if (!"HS256".equals(header.get("alg").getAsString())) {
                return null;
            }
            JsonObject payload = JsonParser.parseString(decode(parts[1])).getAsJsonObject();
            if (!ISSUER.equals(payload.get("iss").getAsString())) {
                return null;
            }
            if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
                return null;
            }
            return Integer.valueOf(payload.get("sub").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] sign(String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return mac.doFinal(input.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    private static String encode(String json) {
        return ENCODER.encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String part) {
        return new String(DECODER.decode(part), StandardCharsets.UTF_8);
    }
}
