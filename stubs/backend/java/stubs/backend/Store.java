// Stand-in for the KidSecure app's backend, for tests and the local start: the in-memory state.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in backend remembers, held in memory for one run. The records mirror the
 * JSON the app reads; each has a json() method that gives the shape of the app's model.
 * Callers synchronize on the Store instance.
 */
final class Store {

    static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final long OTP_LIFETIME_MS = 10 * 60 * 1000;
    static final int OTP_MAX_TRIES = 5;

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    final Map<Integer, Parent> parents = new LinkedHashMap<>();
    final Map<Integer, Kid> kids = new LinkedHashMap<>();
    final Map<Integer, App> apps = new LinkedHashMap<>();
    final Map<Integer, TimeLock> timeLocks = new LinkedHashMap<>();
    final Map<Integer, FenceLink> fenceLinks = new LinkedHashMap<>();
    final Map<Integer, Fence> fences = new LinkedHashMap<>();
    final Map<Integer, TimeTable> timeTables = new LinkedHashMap<>();
    final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    final Map<Integer, Payment> payments = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> kidRequests = new ArrayList<>();
    final Map<Integer, UsageRow> usageRows = new LinkedHashMap<>();
    /** Kid id to the kid's last reported location. */
    final Map<Integer, GeoPoint> locations = new LinkedHashMap<>();
    final List<JsonObject> fenceEvents = new ArrayList<>();
    final List<JsonObject> adminRevocations = new ArrayList<>();
    final Map<String, Otp> otps = new HashMap<>();
    /** Identities (lower-case email or mobile digits) whose OTP was verified. */
    final Set<String> verified = new HashSet<>();
    final Map<String, byte[]> images = new HashMap<>();

    int newId() {
        return nextId++;
    }

    // ---- parents ------------------------------------------------------------------------------

    static final class Parent {
        int id;
        String name = "";
        String email;
        String mobileNo = "";
        String countryCode = "";
        String countryName = "";
        String profilePic = "";
        String deviceUniqueId = "";
        String appversionId = "";
        String fcmId = "";
        boolean emailVerified;
        boolean mobileVerified;
        String password = "";
        boolean signedIn;
        long createdDate;
    }

    Parent parentByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Parent p : parents.values()) {
            if (p.email.equalsIgnoreCase(email.trim())) {
                return p;
            }
        }
        return null;
    }

    Parent parentByMobile(String mobile) {
        String digits = digits(mobile);
        if (digits.isEmpty()) {
            return null;
        }
        for (Parent p : parents.values()) {
            if (!p.mobileNo.isEmpty() && digits(p.mobileNo).equals(digits)) {
                return p;
            }
        }
        return null;
    }

    /** The latest verified payment that has not expired, or null: a new parent has none. */
    Payment activePayment(Parent p) {
        return active(lastVerifiedPayment(p));
    }

    private static Payment active(Payment last) {
        return last != null && last.expireDate > System.currentTimeMillis() ? last : null;
    }

    Payment lastVerifiedPayment(Parent p) {
        Payment last = null;
        for (Payment pay : payments.values()) {
            if (pay.parentId == p.id && pay.verified && (last == null || pay.expireDate > last.expireDate)) {
                last = pay;
            }
        }
        return last;
    }

    /** The parent object of Save_Parent_Response_Model.data and the related parent models. */
    JsonObject parentJson(Parent p, Catalogue catalogue) {
        JsonObject o = new JsonObject();
        o.addProperty("parentId", p.id);
        o.addProperty("name", p.name);
        o.addProperty("emailId", p.email);
        o.addProperty("mobileNo", p.mobileNo);
        o.addProperty("countryCode", p.countryCode);
        o.addProperty("countryName", p.countryName);
        o.addProperty("profilePic", p.profilePic);
        o.addProperty("deviceUniqueId", p.deviceUniqueId);
        o.addProperty("appversionId", p.appversionId);
        o.addProperty("emailVerificationStatus", String.valueOf(p.emailVerified));
        o.addProperty("mobileVerificationStatus", String.valueOf(p.mobileVerified));
        Payment last = lastVerifiedPayment(p);
        Payment active = active(last);
        JsonArray history = new JsonArray();
        if (active != null) {
            JsonObject plan = catalogue.plan(active.planKey);
            long remaining = (active.expireDate - System.currentTimeMillis() + DAY_MS - 1) / DAY_MS;
            o.addProperty("paidOrNot", "true");
            o.addProperty("remainingDays", (int) Math.max(0, remaining));
            o.addProperty("expiredStatus", "false");
            o.addProperty("subscriptionStatus", "active");
            o.addProperty("subscriptionType", active.typeOfPlan);
            o.addProperty("cancelStatus", String.valueOf(active.cancelled));
            o.addProperty("alreadySubscriptionStatus", "true");
            o.addProperty("planId", active.planKey);
            o.addProperty("planKey", active.planKey);
            o.addProperty("planName", plan == null ? active.planKey : plan.get("planName").getAsString());
            o.addProperty("planPrice", active.planAmount);
            o.addProperty("transactionId", active.transactionId);
            o.addProperty("purchaseDate", active.createdDate);
            for (JsonObject f : catalogue.features()) {
                JsonObject h = new JsonObject();
                h.addProperty("planKey", active.planKey);
                h.addProperty("featureKey", f.get("featureKey").getAsString());
                h.addProperty("featureName", f.get("title").getAsString());
                h.addProperty("free", "false");
                h.addProperty("basicAmount", active.planAmount);
                h.addProperty("fullAmount", active.planAmount);
                h.addProperty("parentId", p.id);
                history.add(h);
            }
        } else {
            o.addProperty("paidOrNot", "false");
            o.addProperty("remainingDays", 0);
            o.addProperty("expiredStatus", String.valueOf(last != null));
            o.addProperty("subscriptionStatus", last != null ? "expired" : "inactive");
            o.addProperty("subscriptionType", "");
            o.addProperty("cancelStatus", "false");
            o.addProperty("alreadySubscriptionStatus", String.valueOf(last != null));
        }
        o.add("userSubscriptionHistory", history);
        return o;
    }

    // ---- one-time passwords -------------------------------------------------------------------

    static final class Otp {
        String code;
        long expires;
        int tries;
    }

    /** Makes a 4-digit code for the identity; it replaces any earlier code. */
    String newOtp(String identity) {
        Otp otp = new Otp();
        otp.code = String.format("%04d", random.nextInt(10000));
        otp.expires = System.currentTimeMillis() + OTP_LIFETIME_MS;
        otps.put(identity, otp);
        return otp.code;
    }

    /** Checks and consumes a code. Returns null when it matched, otherwise the reason. */
    String checkOtp(String identity, String code) {
        Otp otp = otps.get(identity);
        if (otp == null) {
            return "No OTP was requested for " + identity;
        }
        if (otp.expires < System.currentTimeMillis()) {
            otps.remove(identity);
            return "The OTP has expired, please request a new one";
        }
        if (code == null || !MessageDigest.isEqual(otp.code.getBytes(StandardCharsets.US_ASCII),
                code.trim().getBytes(StandardCharsets.US_ASCII))) {
            otp.tries++;
            if (otp.tries >= OTP_MAX_TRIES) {
                otps.remove(identity);
                return "Too many wrong OTPs, please request a new one";
            }
            return "Invalid OTP";
        }
        otps.remove(identity);
        verified.add(identity);
        return null;
    }

    boolean isVerified(String id) {
        return verified.contains(id);
    }

    // ---- kids and their apps ------------------------------------------------------------------

    static final class Kid {
        int id;
        int parentId;
        String name = "";
        String image = "";
        String imei = "";
        String fcmId = "";
        String model = "";
        String network = "";
        String os = "";
        String appVersion = "";
        String batteryStatus = "";
        String timeZone = "";
        long lastActive;
        long createdDate;
        long updatedDate;
    }

    JsonObject kidJson(Kid k) {
        JsonObject o = new JsonObject();
        o.addProperty("kid_id", k.id);
        o.addProperty("parent_id", k.parentId);
        o.addProperty("kid_name", k.name);
        o.addProperty("kid_image", k.image);
        o.addProperty("imei", k.imei);
        o.addProperty("fcm_id", k.fcmId);
        o.addProperty("model", k.model);
        o.addProperty("network", k.network);
        o.addProperty("os", k.os);
        o.addProperty("app_version", k.appVersion);
        o.addProperty("battery_status", k.batteryStatus);
        o.addProperty("kidTimeZone", k.timeZone);
        o.addProperty("lock_type", "");
        o.addProperty("created_date", k.createdDate);
        o.addProperty("updated_date", k.updatedDate);
        return o;
    }

    List<Kid> kidsOf(int parentId) {
        List<Kid> list = new ArrayList<>();
        for (Kid k : kids.values()) {
            if (k.parentId == parentId) {
                list.add(k);
            }
        }
        return list;
    }

    JsonArray kidsJson(int parentId) {
        JsonArray list = new JsonArray();
        for (Kid k : kidsOf(parentId)) {
            list.add(kidJson(k));
        }
        return list;
    }

    static final class App {
        int id;
        int kidId;
        int lkpId;
        String name = "";
        String packageName = "";
        String imageUrl = "";
        boolean blocked;
        long createdDate;
        long updatedDate;
    }

    App appByPackage(int kidId, String packageName) {
        for (App a : apps.values()) {
            if (a.kidId == kidId && a.packageName.equals(packageName)) {
                return a;
            }
        }
        return null;
    }

    List<App> appsOf(int kidId) {
        List<App> list = new ArrayList<>();
        for (App a : apps.values()) {
            if (a.kidId == kidId) {
                list.add(a);
            }
        }
        return list;
    }

    /** One app row of RestrictedToAllowedAppsModel and AllowedToRestrcitedAppsModel. */
    JsonObject appRowJson(App a) {
        JsonObject o = new JsonObject();
        o.addProperty("app_management_id", a.id);
        o.addProperty("app_lkp_id", a.lkpId);
        o.addProperty("app_name", a.name);
        o.addProperty("app_image_url", a.imageUrl);
        o.addProperty("package_name", a.packageName);
        o.addProperty("kid_id", a.kidId);
        // The app reads status true as allowed.
        o.addProperty("status", !a.blocked);
        o.addProperty("created_date", a.createdDate);
        o.addProperty("updated_date", a.updatedDate);
        return o;
    }

    /** KidAppsInfo.data: allowedApps use snake_case rule keys, blockedApps camelCase ones. */
    JsonObject kidAppsJson(int kidId) {
        JsonArray allowed = new JsonArray();
        JsonArray blocked = new JsonArray();
        for (App a : appsOf(kidId)) {
            JsonObject o = appRowJson(a);
            JsonArray timeBased = new JsonArray();
            for (TimeLock t : timeLocks.values()) {
                if (t.appId == a.id) {
                    timeBased.add(timeLockJson(t));
                }
            }
            JsonArray locationBased = new JsonArray();
            for (FenceLink l : fenceLinks.values()) {
                if (l.appId == a.id) {
                    locationBased.add(fenceLinkJson(l));
                }
            }
            o.addProperty("time_based_status", timeBased.size() > 0 ? 1 : 0);
            o.addProperty("location_based_status", locationBased.size() > 0 ? 1 : 0);
            if (a.blocked) {
                o.add("timeBased", timeBased);
                o.add("locationBased", locationBased);
                blocked.add(o);
            } else {
                o.add("time_based", timeBased);
                o.add("location_based", locationBased);
                allowed.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("allowedApps", allowed);
        data.add("blockedApps", blocked);
        return data;
    }

    static final class TimeLock {
        int id;
        int kidId;
        int parentId;
        int appId;
        String dailyLimit = "";
        String days = "";
        String repeatOnOff = "";
        List<String[]> slots = new ArrayList<>();
        List<Integer> slotIds = new ArrayList<>();
        long createdDate;
        long updatedDate;
    }

    /** One time_based/timeBased entry of KidAppsInfo. */
    JsonObject timeLockJson(TimeLock t) {
        App a = apps.get(t.appId);
        JsonObject o = new JsonObject();
        o.addProperty("restricted_timing_id", t.id);
        o.addProperty("app_management_id", t.appId);
        o.addProperty("kid_id", t.kidId);
        o.addProperty("parent_id", t.parentId);
        o.addProperty("daily_limit", t.dailyLimit);
        o.addProperty("days", t.days);
        o.addProperty("repeat_on_off", t.repeatOnOff);
        o.addProperty("app_name", a == null ? "" : a.name);
        o.addProperty("package_name", a == null ? "" : a.packageName);
        o.addProperty("createdDate", t.createdDate);
        o.addProperty("updatedDate", t.updatedDate);
        o.add("time_slot", slotsJson(t));
        return o;
    }

    /** One SetTimeBased_Response.data entry. */
    JsonObject timeLockResponseJson(TimeLock t) {
        App a = apps.get(t.appId);
        JsonObject o = new JsonObject();
        o.addProperty("restrictedTimingId", t.id);
        o.addProperty("appManagementId", t.appId);
        o.addProperty("kidId", t.kidId);
        o.addProperty("parentId", t.parentId);
        o.addProperty("dailyLimit", t.dailyLimit);
        o.addProperty("days", t.days);
        o.addProperty("repeatOnOff", t.repeatOnOff);
        o.addProperty("app_name", a == null ? "" : a.name);
        o.addProperty("package_name", a == null ? "" : a.packageName);
        o.addProperty("app_image_url", a == null ? "" : a.imageUrl);
        o.addProperty("app_lkp_id", a == null ? 0 : a.lkpId);
        o.add("timeSlot", slotsJson(t));
        return o;
    }

    private static JsonArray slotsJson(TimeLock t) {
        JsonArray slots = new JsonArray();
        for (int i = 0; i < t.slots.size(); i++) {
            JsonObject s = new JsonObject();
            s.addProperty("time_slot_id", t.slotIds.get(i));
            s.addProperty("restricted_timing_id", t.id);
            s.addProperty("start_time", t.slots.get(i)[0]);
            s.addProperty("end_time", t.slots.get(i)[1]);
            slots.add(s);
        }
        return slots;
    }

    // ---- fences -------------------------------------------------------------------------------

    static final class Fence {
        int id;
        int kidId;
        int parentId;
        String name = "";
        String type = "0";
        String radius = "";
        List<String[]> points = new ArrayList<>();
    }

    static final class FenceLink {
        int id;
        int kidId;
        int fenceId;
        int appId;
        long createdDate;
    }

    /** One getKidFenceResponse / Fense_Remove_Response_Model data entry. */
    JsonObject fenceJson(Fence f) {
        JsonObject o = new JsonObject();
        o.addProperty("fence_id", f.id);
        o.addProperty("fence_name", f.name);
        o.addProperty("fence_type", f.type);
        o.addProperty("raduis", f.radius);
        o.addProperty("kid_id", f.kidId);
        o.addProperty("parent_id", f.parentId);
        o.addProperty("latitude_degree", f.points.isEmpty() ? "" : f.points.get(0)[0]);
        o.addProperty("longitude_degree", f.points.isEmpty() ? "" : f.points.get(0)[1]);
        int count = 0;
        for (FenceLink l : fenceLinks.values()) {
            if (l.fenceId == f.id) {
                count++;
            }
        }
        o.addProperty("appcount", count);
        JsonArray points = new JsonArray();
        for (String[] p : f.points) {
            JsonObject c = new JsonObject();
            c.addProperty("latitude", p[0]);
            c.addProperty("longitude", p[1]);
            points.add(c);
        }
        o.add("multiCoordinates", points);
        return o;
    }

    JsonArray fencesJson(int kidId) {
        JsonArray list = new JsonArray();
        for (Fence f : fences.values()) {
            if (f.kidId == kidId) {
                list.add(fenceJson(f));
            }
        }
        return list;
    }

    /** One location_based entry of KidAppsInfo and one UpdateKidFenceModel.data entry. */
    JsonObject fenceLinkJson(FenceLink l) {
        App a = apps.get(l.appId);
        Fence f = fences.get(l.fenceId);
        JsonObject o = new JsonObject();
        o.addProperty("kid_fence_id", l.id);
        o.addProperty("fence_id", String.valueOf(l.fenceId));
        o.addProperty("fence_name", f == null ? "" : f.name);
        o.addProperty("kid_id", l.kidId);
        o.addProperty("app_management_id", l.appId);
        o.addProperty("app_name", a == null ? "" : a.name);
        o.addProperty("app_image_url", a == null ? "" : a.imageUrl);
        o.addProperty("app_lkp_id", a == null ? 0 : a.lkpId);
        o.addProperty("package_name", a == null ? "" : a.packageName);
        o.addProperty("created_date", l.createdDate);
        return o;
    }

    // ---- kid reports: daily usage, location ---------------------------------------------------

    /** One daily usage row as the kid's phone sent it, keyed by kid, date and app. */
    static final class UsageRow {
        int id;
        int kidId;
        int parentId;
        String date = "";
        String app = "";
        JsonObject row;
        long createdDate;
        long updatedDate;
    }

    UsageRow usageRow(int kidId, String date, String app) {
        for (UsageRow u : usageRows.values()) {
            if (u.kidId == kidId && u.date.equals(date) && u.app.equals(app)) {
                return u;
            }
        }
        return null;
    }

    static final class GeoPoint {
        int id;
        int kidId;
        int parentId;
        String latitude = "";
        String longitude = "";
        String batteryStatus = "";
        long createdDate;
    }

    /** FindMyPhoneResponseModel.data. */
    JsonObject geoPointJson(GeoPoint g) {
        JsonObject o = new JsonObject();
        o.addProperty("geo_coordinates_id", g.id);
        o.addProperty("kid_id", g.kidId);
        o.addProperty("parent_id", g.parentId);
        o.addProperty("latitude", g.latitude);
        o.addProperty("longitude", g.longitude);
        o.addProperty("battery_status", g.batteryStatus);
        o.addProperty("created_date", g.createdDate);
        return o;
    }

    // ---- time tables, notifications, payments -------------------------------------------------

    static final class TimeTable {
        int id;
        int kidId;
        int parentId;
        String description = "";
        boolean everyday;
        String startTime = "";
        String endTime = "";
        String days = "";
    }

    JsonArray timeTablesJson(int kidId) {
        JsonArray list = new JsonArray();
        for (TimeTable t : timeTables.values()) {
            if (t.kidId == kidId) {
                JsonObject o = new JsonObject();
                o.addProperty("timeTableId", t.id);
                o.addProperty("kidId", t.kidId);
                o.addProperty("parentId", t.parentId);
                o.addProperty("description", t.description);
                o.addProperty("everydayStatus", t.everyday);
                o.addProperty("startTime", t.startTime);
                o.addProperty("endTime", t.endTime);
                o.addProperty("days", t.days);
                o.addProperty("weekDays", t.days);
                list.add(o);
            }
        }
        return list;
    }

    static final class Notification {
        int id;
        int parentId;
        int kidId;
        String title = "";
        String body = "";
        String type = "";
        String description = "";
        long createdDate;
    }

    void notify(int parentId, int kidId, String type, String title, String body) {
        Notification n = new Notification();
        n.id = newId();
        n.parentId = parentId;
        n.kidId = kidId;
        n.type = type;
        n.title = title;
        n.body = body;
        n.description = body;
        n.createdDate = System.currentTimeMillis();
        notifications.put(n.id, n);
    }

    JsonObject notificationJson(Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("notifiction_id", n.id);
        o.addProperty("title", n.title);
        o.addProperty("body", n.body);
        o.addProperty("type", n.type);
        o.addProperty("description", n.description);
        o.addProperty("kid_id", n.kidId);
        o.addProperty("parent_id", n.parentId);
        o.addProperty("createdDate", n.createdDate);
        o.addProperty("updatedDate", n.createdDate);
        return o;
    }

    static final class Payment {
        int id;
        int parentId;
        String planKey = "";
        String planName = "";
        String planAmount = "";
        String typeOfPlan = "";
        String orderId = "";
        String orderItemId = "";
        String subscriptionId = "";
        String transactionId = "";
        String purchaseToken = "";
        String productId = "";
        String mobileNumber = "";
        String planPurchaseDate = "";
        boolean verified;
        boolean cancelled;
        long createdDate;
        long expireDate;
    }

    /** One PaymentHistoryResponse.data entry, also GooglePaymentHistory of SavePaymentResponse_Model. */
    JsonObject paymentJson(Payment p) {
        JsonObject o = new JsonObject();
        o.addProperty("googlePaymentHistoryId", p.id);
        o.addProperty("parentId", p.parentId);
        o.addProperty("planKey", p.planKey);
        o.addProperty("planId", p.planKey);
        o.addProperty("planName", p.planName);
        o.addProperty("planAmount", p.planAmount);
        o.addProperty("typeOfPlan", p.typeOfPlan);
        o.addProperty("orderId", p.orderId);
        o.addProperty("orderItemId", p.orderItemId);
        o.addProperty("subscriptionId", p.subscriptionId);
        o.addProperty("transactionId", p.transactionId);
        o.addProperty("purchaseToken", p.purchaseToken);
        o.addProperty("productId", p.productId);
        o.addProperty("mobileNumber", p.mobileNumber);
        o.addProperty("planPurchaseDate", p.planPurchaseDate);
        o.addProperty("planExpireDate", p.verified ? String.valueOf(p.expireDate) : "");
        o.addProperty("paymentState", p.cancelled ? "cancelled" : p.verified ? "verified" : "pending");
        o.addProperty("createdDate", p.createdDate);
        return o;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
