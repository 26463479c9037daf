/*
 * Static helpers plus instance callbacks for one app. The statics parse bounded numeric system
 * properties, map Java values and tagged entities into g5 script values, escape byte strings,
 * check a permission together with its app-op, and wrap map factories, which must be assigned to
 * the static fields before use. Other helpers build US-locale date formats, pick a strategy
 * object, and tint, animate or offset views. The instance methods filter logging under one tag by
 * level, encode a report to bytes, parse a settings JSON whose expiry uses now(), and copy a
 * buffer-backed resource into a byte array. AppHelper has no instance fields, so every instance
 * behaves the same.
 */
package app.support;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.n;

import com.bumptech.glide.manager.o_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.CameraPosition;

import d2.g_2;

import f4.m_2;

import app.analytics.events.f9_2;
import app.analytics.events.f_2;
import app.analytics.events.h_2;
import app.analytics.events.i_2;
import app.analytics.events.r3_2;
import app.analytics.events.s7_2;
import app.analytics.events.t7_2;

import h5.d2_2;
import h5.v_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kb.f0_2;

import l4.p_2;

import m0.b0_2;
import m0.k0_2;

import org.json.JSONException;
import org.json.JSONObject;

import p5.n2_2;
import p5.q2_2;
import p5.z3_2;

import q1.q_2;

import sa.r_2;

import v5.k_2;
import v5.l_2;
import v5.y;

import w8.j_2;

public class AppHelper implements v5.c_2, kb.d, d3.b_2, o_2, y7.d, n2_2, k_2, o3.e_2, s4.a_2, j_2 {

    /**
     * Mutable shared references. Nothing in this class assigns them.
     */
    public static AppHelper instance;
    public static AppHelper helper;

    /**
     * Both factories start out null. toCameraUpdate and fromBitmap read them and fail with their
     * "not initialized" messages until something assigns them.
     */
    public static m5.a_2 cameraUpdateFactory;
    public static f5.j_2 bitmapDescriptorFactory;

    /**
     * Ordered lists of attribute resource ids. The arrays are final, but their elements can still
     * be written at runtime.
     */
    public static final int[] colorAttrs = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, com.evmero.kidsecure.R.attr.alpha, com.evmero.kidsecure.R.attr.lStar};
    public static final int[] fontProviderAttrs = {com.evmero.kidsecure.R.attr.fontProviderAuthority, com.evmero.kidsecure.R.attr.fontProviderCerts, com.evmero.kidsecure.R.attr.fontProviderFetchStrategy, com.evmero.kidsecure.R.attr.fontProviderFetchTimeout, com.evmero.kidsecure.R.attr.fontProviderPackage, com.evmero.kidsecure.R.attr.fontProviderQuery, com.evmero.kidsecure.R.attr.fontProviderSystemFontFamily};
    public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.evmero.kidsecure.R.attr.font, com.evmero.kidsecure.R.attr.fontStyle, com.evmero.kidsecure.R.attr.fontVariationSettings, com.evmero.kidsecure.R.attr.fontWeight, com.evmero.kidsecure.R.attr.ttcIndex};
    public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] gradientColorAttrs = {android.R.attr.color, android.R.attr.offset};
    public static final int[] dotsIndicatorAttrs = {com.evmero.kidsecure.R.attr.dotsClickable, com.evmero.kidsecure.R.attr.dotsColor, com.evmero.kidsecure.R.attr.dotsCornerRadius, com.evmero.kidsecure.R.attr.dotsElevation, com.evmero.kidsecure.R.attr.dotsSize, com.evmero.kidsecure.R.attr.dotsSpacing, com.evmero.kidsecure.R.attr.dotsWidthFactor, com.evmero.kidsecure.R.attr.progressMode, com.evmero.kidsecure.R.attr.selectedDotColor};
    public static final int[] springDotsAttrs = {com.evmero.kidsecure.R.attr.dampingRatio, com.evmero.kidsecure.R.attr.dotsClickable, com.evmero.kidsecure.R.attr.dotsColor, com.evmero.kidsecure.R.attr.dotsCornerRadius, com.evmero.kidsecure.R.attr.dotsSize, com.evmero.kidsecure.R.attr.dotsSpacing, com.evmero.kidsecure.R.attr.dotsStrokeColor, com.evmero.kidsecure.R.attr.dotsStrokeWidth, com.evmero.kidsecure.R.attr.stiffness};
    public static final int[] dotsStrokeAttrs = {com.evmero.kidsecure.R.attr.dotsClickable, com.evmero.kidsecure.R.attr.dotsColor, com.evmero.kidsecure.R.attr.dotsCornerRadius, com.evmero.kidsecure.R.attr.dotsSize, com.evmero.kidsecure.R.attr.dotsSpacing, com.evmero.kidsecure.R.attr.dotsStrokeColor, com.evmero.kidsecure.R.attr.dotsStrokeWidth};

    /**
     * The constructors do nothing and the class has no instance fields, so these preset instances
     * differ only in identity.
     */
    public static final AppHelper fallback = new AppHelper();
    public static final s7_2 nullRef = new s7_2();
    public static final t7_2 zeroFlag = new t7_2(0);
    public static final d2_2 dataHolder = new d2_2();
    public static final t7_2 oneFlag = new t7_2(1);

    public static final int[] artvRatioAttrs = {com.evmero.kidsecure.R.attr.ucrop_artv_ratio_title, com.evmero.kidsecure.R.attr.ucrop_artv_ratio_x, com.evmero.kidsecure.R.attr.ucrop_artv_ratio_y};
    public static final int[] cropAttrs = {com.evmero.kidsecure.R.attr.ucrop_aspect_ratio_x, com.evmero.kidsecure.R.attr.ucrop_aspect_ratio_y, com.evmero.kidsecure.R.attr.ucrop_circle_dimmed_layer, com.evmero.kidsecure.R.attr.ucrop_dimmed_color, com.evmero.kidsecure.R.attr.ucrop_frame_color, com.evmero.kidsecure.R.attr.ucrop_frame_stroke_size, com.evmero.kidsecure.R.attr.ucrop_grid_color, com.evmero.kidsecure.R.attr.ucrop_grid_column_count, com.evmero.kidsecure.R.attr.ucrop_grid_row_count, com.evmero.kidsecure.R.attr.ucrop_grid_stroke_size, com.evmero.kidsecure.R.attr.ucrop_show_frame, com.evmero.kidsecure.R.attr.ucrop_show_grid, com.evmero.kidsecure.R.attr.ucrop_show_oval_crop_frame};

    public static final AppHelper firstInstance = new AppHelper();
    public static final AppHelper secondInstance = new AppHelper();
    public static final AppHelper thirdInstance = new AppHelper();
    public static final AppHelper fourthInstance = new AppHelper();

    public static final int[] orientationAttrs = {android.R.attr.orientation};
    public static final int[] barAttrs = {com.evmero.kidsecure.R.attr.bar_color, com.evmero.kidsecure.R.attr.bar_max_value, com.evmero.kidsecure.R.attr.bar_show_animation, com.evmero.kidsecure.R.attr.bar_show_auto_color, com.evmero.kidsecure.R.attr.bar_show_value, com.evmero.kidsecure.R.attr.bar_spaces, com.evmero.kidsecure.R.attr.bar_text_color, com.evmero.kidsecure.R.attr.bar_text_size, com.evmero.kidsecure.R.attr.bar_type, com.evmero.kidsecure.R.attr.bar_width};

    /**
     * If the property is unset, or reading it raises SecurityException, defaultValue is returned
     * unchecked. A set value must parse as a decimal long and lie within minValue..maxValue, or an
     * IllegalStateException is thrown. This also covers an empty string, which fails to parse.
     */
    public static final long getSystemPropertyLong(String key, long defaultValue, long minValue, long maxValue) {
        int ignored = r_2.a;
        String value = null;
        try {
            value = System.getProperty(key);
        } catch (SecurityException e) {
        }
        if (value != null) {
            Long parsedValue = null;
            if (10 > new la.c_2(2, 36).n || 2 > 10) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new la.c_2(2, 36));
            }
            int length = value.length();
            // Decimal parse accumulating negatively so Long.MIN_VALUE fits; any bad digit or overflow leaves null.
            parse:
            if (length != 0) {
                // A leading '+' or '-' sorts below '0', so only those two signs are accepted.
                // Either sign on its own (length 1) fails. Any other first character goes straight
                // to the digit loop.
                char firstChar = value.charAt(0);
                long limit = -9223372036854775807L;
                int startIndex;
                boolean isNegative;
                if (firstChar < '0') {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        // Only a negative value may reach Long.MIN_VALUE. For a positive value the
                        // limit stays one above it, so the negated result still fits in a long.
                        limit = Long.MIN_VALUE;
                        isNegative = true;
                    } else if (firstChar == '+') {
                        isNegative = false;
                    } else {
                        break parse;
                    }
                    startIndex = 1;
                } else {
                    startIndex = 0;
                    isNegative = false;
                }
                long result = 0;
                // min starts at a fixed sentinel. The first time result drops below it, min is
                // narrowed to limit / 10. From then on, falling below min means the next *10 would
                // overflow, so parsing stops.
                long min = -256204778801521550L;
                while (startIndex < length) {
                    int digit = Character.digit((int) value.charAt(startIndex), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < min) {
                        if (min != -256204778801521550L) {
                            break parse;
                        }
                        min = limit / 10;
                        if (result < min) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // This checks that result - digit stays at or above limit. For
                    // "-9223372036854775808", the last step has result -9223372036854775800 and
                    // digit 8, which land exactly on Long.MIN_VALUE. For "9223372036854775808",
                    // the same step falls below limit + 8, so parsing fails and the value is
                    // reported as unrecognized.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                    startIndex++;
                }
                // Digits were subtracted, so result is negative or zero. A positive input is
                // negated back, and "+5" yields 5.
                parsedValue = isNegative ? Long.valueOf(result) : Long.valueOf(-result);
            }
            if (parsedValue != null) {
                defaultValue = parsedValue.longValue();
                boolean inMinMax = (minValue <= defaultValue && defaultValue <= maxValue);
                if (!inMinMax) {
                    throw new IllegalStateException(("System property '" + key + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
                }
            } else {
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + value + '\'').toString());
            }
        }
        return defaultValue;
    }

    /**
     * Bit 4 of defaultsMask replaces minValue with 1, and bit 8 replaces maxValue with
     * Integer.MAX_VALUE, ignoring whatever the caller passed. The int bounds keep the
     * range-checked long within int, so the cast cannot truncate.
     */
    public static int getSystemPropertyInt(String key, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            minValue = 1;
        }
        if ((defaultsMask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        return (int) getSystemPropertyLong(key, defaultValue, (long) minValue, (long) maxValue);
    }

    /**
     * Returns the entry that comes first in insertion order as a one-entry singleton map. An empty
     * map makes iterator().next() throw NoSuchElementException.
     */
    public static final Map firstEntry(LinkedHashMap linkedHashMap) {
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        ia.e_2.e(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Encodes a three-state Boolean: null becomes -1, true becomes 1 and false becomes 0.
     * byteToBoolean reverses this mapping.
     */
    public static byte booleanToByte(Boolean value) {
        return (byte) (value != null ? value.booleanValue() ? 1 : 0 : -1);
    }

    /**
     * An own property must be an i_2, which is then invoked with runtime and args; any other
     * property type throws "is not a function". Without an own property, the only built-in name
     * handled is "hasOwnProperty". It evaluates its first argument, converts it to a name and
     * returns one of two constants depending on whether target has that property. Any other name
     * throws.
     */
    public static g5.o_2 callObjectFunction(g5.k_2 target, g5.r_2 functionName, g_2 runtime, ArrayList args) {
        boolean hasOwnProperty = target.g(functionName.m);
        String name = functionName.m;
        if (hasOwnProperty) {
            g5.o_2 property = target.f(name);
            if (property instanceof i_2) {
                return ((i_2) property).b(runtime, args);
            }
            throw new IllegalArgumentException(String.format("%s is not a function", name));
        }
        if ("hasOwnProperty".equals(name)) {
            androidx.activity.o_2.F("hasOwnProperty", args, 1);
            return target.g(runtime.b((g5.o_2) args.get(0)).zzc()) ? g5.o_2.g : g5.o_2.h;
        }
        throw new IllegalArgumentException(String.format("Object has no function %s", name));
    }

    /**
     * Double, Long and Integer all become h_2 holding a double, so whole numbers lose their
     * integer type. Float, Short, Character and other types reach the exception.
     */
    public static g5.o_2 toJsValue(Object value) {
        if (value == null) {
            return g5.o_2.c;
        }
        if (value instanceof String) {
            return new g5.r_2((String) value);
        }
        if (value instanceof Double) {
            return new h_2((Double) value);
        }
        if (value instanceof Long) {
            return new h_2(((Long) value).doubleValue());
        }
        if (value instanceof Integer) {
            return new h_2(((Integer) value).doubleValue());
        }
        if (value instanceof Boolean) {
            return new f_2((Boolean) value);
        }
        throw new IllegalArgumentException("Invalid value type");
    }

    public static String getGoogleAppId(Context context, String appId) {
        p_2.j(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(appId)) {
            appId = z3_2.a(context);
        }
        return z3_2.b(resources, "google_app_id", appId);
    }

    /**
     * Builds a printable literal one byte at a time. Quote, apostrophe and backslash are escaped
     * with a backslash. Codes 7 to 13 use their letter escapes, and 32 to 126 pass through
     * unchanged.
     */
    public static String escapeString(v_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.f());
        for (int i = 0; i < bytes.f(); i++) {
            int value = bytes.d(i);
            if (value == 34) {
                builder.append("\\\"");
            } else if (value == 39) {
                builder.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        if (value >= 32 && value <= 126) {
                            builder.append((char) value);
                            break;
                        } else {
                            // Non-printable bytes become a three-digit octal escape.
                            builder.append('\\');
                            // Each digit adds 48 to a 3-bit group, and the top group keeps only 2
                            // bits. For example, value 200 becomes "\310", because 200 = 3*64 +
                            // 1*8 + 0.
                            builder.append((char) (((value >>> 6) & 3) + 48));
                            builder.append((char) (((value >>> 3) & 7) + 48));
                            builder.append((char) ((value & 7) + 48));
                            break;
                        }
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }

    /**
     * A null entity maps to constant b. The tag from r.g_2.c chooses the branch. Tag 0 and any tag
     * above 4 throw. Tags 1 to 3 wrap a scalar, and give constant i or a null-holding wrapper when
     * the entity reports no value. Tag 4 converts each child recursively into a g5.p_2 named by
     * t(), so the recursion is as deep as the nesting.
     */
    public static g5.o_2 toJsEntity(r3_2 entity) {
        if (entity == null) {
            return g5.o_2.b;
        }
        int type = r.g_2.c(entity.r());
        if (type == 0) {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        String description = String.valueOf(entity);
                        throw new IllegalStateException(r.g_2.b(new StringBuilder(description.length() + 16), "Invalid entity: ", description));
                    } else {
                        List<r3_2> items = entity.s();
                        ArrayList arrayList = new ArrayList();
                        for (r3_2 item : items) {
                            arrayList.add(toJsEntity(item));
                        }
                        return new g5.p_2(entity.t(), arrayList);
                    }
                } else {
                    if (!entity.w()) {
                        return new f_2(null);
                    }
                    return new f_2(entity.x());
                }
            } else {
                if (!entity.y()) {
                    return new h_2(null);
                }
                return new h_2(entity.z());
            }
        } else if (entity.u()) {
            return new g5.r_2(entity.v());
        } else {
            return g5.o_2.i;
        }
    }

    /**
     * Only 0 and 1 map to FALSE and TRUE. Every other byte, including -1, yields null.
     */
    public static Boolean byteToBoolean(byte b) {
        return b != 0 ? b != 1 ? null : Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Treats keys and values as parallel arrays and returns the value for the first matching key.
     * Only the shorter length is scanned, so surplus entries are ignored. A null key matches a
     * null slot, and no match returns null.
     */
    public static String lookupMapped(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if (key == null ? candidate == null : key.equals(candidate)) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Adding an exception to itself is skipped, because Throwable rejects self-suppression.
     */
    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        ia.e_2.f(throwable, "<this>");
        ia.e_2.f(exception, "exception");
        if (throwable != exception) {
            ea.b_2.a.a(throwable, exception);
        }
    }

    /**
     * Returns -1 when the plain permission check fails or no package can be found for the uid.
     * Returns 0 when no op name exists for the permission. Otherwise the app-op mode decides: 0
     * gives 0, and any other mode gives -2.
     */
    public static int checkOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        String op = b0.d.d(permission);
        if (op == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(myUid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }
        int mode;
        if (android.os.Process.myUid() == myUid && l0.b_2.a(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = b0.e_2.c(context);
                // On API 29+ the mode is first checked for the calling uid. Only when that passes
                // is it checked again for this process's uid with a package name taken from the
                // context.
                mode = b0.e_2.a(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = b0.e_2.a(appOpsManager, op, myUid, b0.e_2.b(context));
                }
            } else {
                mode = b0.d.c(b0.d.a(context, AppOpsManager.class), op, packageName);
            }
        } else {
            mode = b0.d.c(b0.d.a(context, AppOpsManager.class), op, packageName);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    public static int clamp(int num, int lowerBound, int upperBound) {
        // Assumes lowerBound <= upperBound. Otherwise the result is lowerBound whenever num is
        // below it. For example, clamp(15, 0, 10) gives 10.
        return num < lowerBound ? lowerBound : num > upperBound ? upperBound : num;
    }

    /**
     * The animator is returned unstarted, so the caller must call start(). ArgbEvaluator
     * interpolates each colour channel separately over 350 ms.
     */
    public static final ValueAnimator animateImageColor(ImageView imageView, int startColor, int endColor) {
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        ofObject.setDuration(350);
        ofObject.addUpdateListener(new w9.b_2(ofObject, imageView));
        return ofObject;
    }

    /**
     * Only direction 1 selects v6.d. Direction 0 and every other value fall back to v6.h_2.
     */
    public static AppHelper createStrategy(int direction) {
        if (direction != 0) {
            if (direction != 1) {
                return new v6.h_2();
            }
            return new v6.d();
        }
        return new v6.h_2();
    }

    public static e5.h_2 fromBitmap(Bitmap bitmap) {
        // The null check runs before the factory lookup, so a null bitmap fails even when no
        // factory has been set. RemoteException is rethrown wrapped in n5.f_2, which must be
        // unchecked because the method declares no throws.
        if (bitmap == null) {
            throw new NullPointerException("image must not be null");
        }
        try {
            f5.j_2 factory = AppHelper.bitmapDescriptorFactory;
            p_2.k(factory, "IBitmapDescriptorFactory is not initialized");
            v4.b_2 wrapper = factory.W(bitmap);
            return new e5.h_2(wrapper);
        } catch (RemoteException e) {
            throw new n5.f_2(e);
        }
    }

    /**
     * GoogleSignIn.getSignedInAccountFromIntent: a null intent, or a missing account, gives a
     * failure; an account present counts as success.
     */
    public static com.google.android.gms.tasks.Task<GoogleSignInAccount> getSignInResult(Intent intent) {
        return com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(intent);
    }

    /**
     * Joins a date pattern and a time pattern with a space. Styles 0 to 3 run from longest to
     * shortest, and time styles 0 and 1 share one pattern. For example, (2, 3) gives "MMM d, yyyy
     * h:mm a". Locale.US fixes month names and the AM/PM marker regardless of device locale.
     */
    public static SimpleDateFormat createDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String datePattern;
        switch (dateStyle) {
            case 0:
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            case 1:
                datePattern = "MMMM d, yyyy";
                break;
            case 2:
                datePattern = "MMM d, yyyy";
                break;
            case 3:
                datePattern = "M/d/yy";
                break;
            default:
                throw new IllegalArgumentException(n.j("Unknown DateFormat style: ", dateStyle));
        }
        builder.append(datePattern);
        builder.append(" ");
        String timePattern;
        switch (timeStyle) {
            case 0:
            case 1:
                timePattern = "h:mm:ss a z";
                break;
            case 2:
                timePattern = "h:mm:ss a";
                break;
            case 3:
                timePattern = "h:mm a";
                break;
            default:
                throw new IllegalArgumentException(n.j("Unknown DateFormat style: ", timeStyle));
        }
        builder.append(timePattern);
        return new SimpleDateFormat(builder.toString(), Locale.US);
    }

    public static boolean isFromSource(MotionEvent motionEvent, int source) {
        // Every bit in source must be set on the event. A mask with two bits matches only events
        // carrying both.
        return (motionEvent.getSource() & source) == source;
    }

    public static boolean isMediaUri(Uri uri) {
        // The scheme and authority must match exactly, so a null uri or any other authority gives
        // false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // Capacity for a hash map expected to hold the given number of entries at load factor 0.75.
    public static final int growCapacity(int expectedSize) {
        // Sizes under 3 return size + 1, so 2 gives 3. Larger sizes return size / 0.75 + 1,
        // truncated, so 12 gives 17. From 2^30 upward the result is Integer.MAX_VALUE, and
        // negative input is returned as is.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                return expectedSize + 1;
            }
            if (expectedSize < 1073741824) {
                return (int) ((((float) expectedSize) / 0.75F) + 1.0F);
            }
            return Integer.MAX_VALUE;
        }
        return expectedSize;
    }

    /**
     * Mercator projection y for a latitude in radians. An input of 0 (the equator) gives 0.
     */
    public static double mercatorLatitude(double latitude) {
        return Math.log(Math.tan((latitude * 0.5) + 0.7853981633974483));
    }

    /**
     * Same pattern as fromBitmap: the static factory must be set first, and a RemoteException
     * comes back wrapped in n5.f_2.
     */
    public static q_2 toCameraUpdate(CameraPosition cameraPosition) {
        try {
            m5.a_2 factory = AppHelper.cameraUpdateFactory;
            p_2.k(factory, "CameraUpdateFactory is not initialized");
            v4.b_2 wrapper = factory.F(cameraPosition);
            return new q_2(wrapper);
        } catch (RemoteException e) {
            throw new n5.f_2(e);
        }
    }

    public static boolean methodAllowsBody(String method) {
        // Only exact, case-sensitive "GET" and "HEAD" are excluded, so "get" returns true. A null
        // method throws NullPointerException.
        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    public static final void setBackgroundTint(LinearLayout linearLayout, int color, float alphaFactor, float radius) {
        // Only the alpha channel is scaled, and it is truncated. Alpha 255 with factor 0.5 gives
        // 127. Each call creates and sets a new rounded drawable.
        int alpha = (int) (Color.alpha(color) * alphaFactor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        f0.a_2.b_2.g(gradientDrawable, Color.argb(alpha, red, green, blue));
        linearLayout.setBackground(gradientDrawable);
    }

    /**
     * Runs only when overlayProvider exists and its a_5 flag is set. It sums b0_2.i_2.i over every
     * View ancestor. The stored total is updated, and target.r() called, only when the sum differs
     * from the stored one, so repeat calls with unchanged ancestors do nothing.
     */
    public static void adjustParentOffset(View view, v6.f_2 target) {
        k6.a_2 overlayProvider = target.m.b;
        if (overlayProvider != null && overlayProvider.a_5) {
            float totalOffset = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, k0_2> viewMap = b0_2.a;
                totalOffset += b0_2.i_2.i(parentView);
            }
            if (target.m.m != totalOffset) {
                target.m.m = totalOffset;
                target.r();
            }
        }
    }

    public static void completeTask(Status status, Object result, v5.m_2 taskCompletionSource) {
        // When status.t() is true, result goes to b. Otherwise an exception built from the status
        // goes to a, so the task completes either way.
        if (status.t()) {
            taskCompletionSource.b(result);
        } else {
            taskCompletionSource.a(androidx.activity.o_2.p(status));
        }
    }

    public void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, (Throwable) null);
        }
    }

    public void logWarning(String message, Exception exception) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exception);
        }
    }

    @Override
    public Object apply(Object obj) {
        s8.b_2 report = (s8.b_2) obj;
        // getClass() forces a NullPointerException for a null report before any encoding happens.
        report.getClass();
        s3.j_2 encoder = d5.h_2.a;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.e(report, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    public boolean isLoggable(int level) {
        // Levels 4 and up (INFO, WARN, ERROR) always pass. VERBOSE and DEBUG need the tag's
        // logging level enabled on the device.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    @Override
    public Object then(l_2 task) {
        j4.a_2 ignored = e5.e_2.k;
        return null;
    }

    @Override
    public Object zza() {
        List ignored = q2_2.a_5;
        return (int) f9_2.n.zza().j();
    }

    public AppHelper() {
    }

    @Override
    public l_2 then(Object result) {
        return v5.o_2.e(Boolean.TRUE);
    }

    public AppHelper(int variant) {
    }

    @Override
    public r2.v_2 c(r2.v_2 resource, p2.h_2 options) {
        // Works on a read-only view of the drawable's data buffer, so the source buffer's position
        // and limit are never changed.
        ByteBuffer buffer = ((c3.c_2) resource.get()).m.a.a.g().asReadOnlyBuffer();
        AtomicReference ignored = k3.a_2.a;
        k3.a_2.b_2 safeArray;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new k3.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // The backing array is used directly only when it is wholly covered, meaning offset 0 and
        // limit equal to the array length. Otherwise the bytes from index 0 to limit are copied
        // into a new array.
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            bytes = buffer.array();
        } else {
            ByteBuffer byteBuffer = buffer.asReadOnlyBuffer();
            bytes = new byte[byteBuffer.limit()];
            ((Buffer) byteBuffer).position(0);
            byteBuffer.get(bytes);
        }
        return new z2.b_2(bytes);
    }

    @Override
    public void e(kb.b_2 call, f0_2 response) {
    }

    @Override
    public z7.e_2 h(AppHelper timeSource, JSONObject settingsJson) throws JSONException {
        settingsJson.optInt("settings_version", 0);
        int optInt = settingsJson.optInt("cache_duration", 3600);
        JSONObject fabricJson = settingsJson.getJSONObject("fabric");
        JSONObject appJson = settingsJson.getJSONObject("app");
        boolean equals = "new".equals(appJson.getString("status"));
        String string = fabricJson.getString("bundle_id");
        fabricJson.getString("org_id");
        if (!equals) {
            String.format(Locale.US, "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s", new Object[]{string});
        }
        Locale locale = Locale.US;
        String.format(locale, "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports", new Object[]{string});
        String.format(locale, "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps", new Object[]{string});
        appJson.optBoolean("update_required", false);
        appJson.optInt("report_upload_variant", 0);
        appJson.optInt("native_report_upload_variant", 0);
        z7.a_2 defaultSettings = new z7.a_2();
        z7.c_2 sessionSettings = new z7.c_2(8);
        z7.b_2 featureFlags = new z7.b_2(settingsJson.getJSONObject("features").optBoolean("collect_reports", true));
        // expires_at is used as given when present. Otherwise expiry is now plus cache_duration
        // seconds in milliseconds: the default 3600 gives now + 3,600,000.
        long optLong = settingsJson.has("expires_at") ? settingsJson.optLong("expires_at") : (((long) optInt) * 1000) + timeSource.now();
        return new z7.e_2(optLong, defaultSettings, sessionSettings, featureFlags);
    }

    public long now() {
        // Wall-clock milliseconds. This is the value h adds the cache duration to when an
        // AppHelper is passed as its time source.
        return System.currentTimeMillis();
    }

    @Override
    public Object k() {
        // Each call returns a new, empty, insertion-ordered map.
        return new LinkedHashMap();
    }

    @Override
    public void l(kb.b_2 call, Throwable throwable) {
    }

    public void logDebug(String message) {
        // DEBUG is level 3, so this prints only when the tag is enabled at that level on the
        // device.
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable) null);
        }
    }

    public void throwUnsupported(float min, float max, v6.l_2 notifySliderListener) {
        throw null;
    }
}
