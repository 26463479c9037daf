// Stand-in for the KidSecure app's backend, for tests and the local start: the endpoint handlers.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import stubs.backend.StandInBackend.Fail;
import stubs.backend.StandInBackend.Guard;
import stubs.backend.StandInBackend.Req;
import stubs.backend.StandInBackend.Result;

/**
 * One handler per endpoint of h9.KidSecureApi that the app calls. Handlers run under the Store
 * lock. Codes in the body follow what the app's callers test: 200 success, 201 "already exists"
 * (sign-up, profile update), 202 "kid bound to another device" (kidLogin), 500 a failure whose
 * message the app shows (wrong PIN, bad OTP), 400/403/404 other failures.
 */
final class Api {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final int MAX_KIDS = 5;

    private final StandInBackend backend;
    private final Store store;
    private final Jwt jwt;
    private final Catalogue catalogue;

    Api(StandInBackend backend, Store store, Jwt jwt, Catalogue catalogue) {
        this.backend = backend;
        this.store = store;
        this.jwt = jwt;
        this.catalogue = catalogue;
    }

    void register() {
        // Before login: the "token" header.
        backend.route("POST", "signUpParent", Guard.TOKEN, this::signUpParent);
        backend.route("GET", "getUser", Guard.TOKEN, this::getUser);
        backend.route("POST", "parentLogin", Guard.TOKEN, this::parentLogin);
        backend.route("GET", "createJWTToken", Guard.TOKEN, this::createJwtToken);
        backend.route("POST", "sendOtpToEmailId", Guard.TOKEN, this::sendOtpToEmail);
        backend.route("POST", "sendOtpToMoblie", Guard.TOKEN, this::sendOtpToMobile);
        backend.route("POST", "verifyOtp", Guard.TOKEN, this::verifyOtp);
        backend.route("POST", "forgotPassword", Guard.TOKEN, this::forgotPassword);
        backend.route("POST", "changePin", Guard.TOKEN, this::changePin);
        backend.route("GET", "getFeatureInfo", Guard.TOKEN, this::getFeatureInfo);
        backend.route("GET", "getFaqsInfo", Guard.TOKEN, this::getFaqsInfo);
        backend.route("GET", "kidActiveState", Guard.TOKEN, this::kidActiveState);
        backend.route("POST", "addKids", Guard.TOKEN, this::addKid);
        // No header at all.
        backend.route("GET", "getAppsInfo", Guard.NONE, this::getAppsInfo);
        // Signed-in parent: "Authorization: Bearer <jwt>".
        backend.route("GET", "getParentInfoByParentId", Guard.JWT, this::getParentInfo);
        backend.route("PUT", "updateParentProfile", Guard.JWT, this::updateParentProfile);
        backend.route("POST", "parentSendOtpToMoblieNo", Guard.JWT, this::sendOtpToMobile);
        backend.route("GET", "getKidsDatails", Guard.JWT, this::getKidsDetails);
        backend.route("PUT", "updateKidProfile", Guard.JWT, this::updateKidProfile);
        backend.route("POST", "kidLogin", Guard.JWT, this::kidLogin);
        backend.route("POST", "kidImeiChange", Guard.JWT, this::kidImeiChange);
        backend.route("GET", "getKidAppsInfo", Guard.JWT, this::getKidAppsInfo);
        backend.route("POST", "saveKidAppsTest_v2", Guard.JWT, this::saveKidApps);
        backend.route("POST", "updateKidApps", Guard.JWT, this::updateKidApps);
        backend.route("POST", "saveAppsImageUrls", Guard.JWT, this::saveAppsImageUrls);
        backend.route("GET", "getDefaultApps", Guard.JWT, this::getDefaultApps);
        backend.route("GET", "removeKidApps", Guard.JWT, this::removeKidApps);
        backend.route("GET", "restrictedToAllowedNew", Guard.JWT, this::restrictApps);
        backend.route("POST", "setTimeBasedLockForKid", Guard.JWT, this::setTimeBasedLock);
        backend.route("POST", "setLocationBasedLockApps", Guard.JWT, this::setLocationBasedLock);
        backend.route("GET", "getFenceByKidId", Guard.JWT, this::getFences);
        backend.route("POST", "saveFence", Guard.JWT, this::saveFence);
        backend.route("DELETE", "removeFenceByFenceId", Guard.JWT, this::removeFences);
        backend.route("GET", "getTimeTable", Guard.JWT, this::getTimeTable);
        backend.route("POST", "saveTimeTable", Guard.JWT, this::saveTimeTable);
        backend.route("GET", "removeTimeTable", Guard.JWT, this::removeTimeTable);
        backend.route("GET", "getNotifications", Guard.JWT, this::getNotifications);
        backend.route("DELETE", "deleteNotifications", Guard.JWT, this::deleteNotifications);
        backend.route("POST", "submitRequest", Guard.JWT, this::submitRequest);
        backend.route("POST", "sosEmergency", Guard.JWT, this::sosEmergency);
        backend.route("GET", "lowBatteryAlert", Guard.JWT, this::lowBatteryAlert);
        backend.route("GET", "geoFenceInOut", Guard.JWT, this::geoFenceInOut);
        backend.route("GET", "adminpermissionrevoked", Guard.JWT, this::adminPermissionRevoked);
        backend.route("POST", "saveDailyUsageReports", Guard.JWT, this::saveDailyUsageReports);
        backend.route("POST", "saveGeoCoordinates", Guard.JWT, this::saveGeoCoordinates);
        backend.route("POST", "feedback", Guard.JWT, this::feedback);
        backend.route("GET", "getPlanIds", Guard.JWT, this::getPlanIds);
        backend.route("GET", "getPaymentHistory", Guard.JWT, this::getPaymentHistory);
        backend.route("POST", "saveUserSelectedPlanGooglePay", Guard.JWT, this::savePayment);
        backend.route("POST", "updateUserSelectedPlanGooglePay", Guard.JWT, this::savePayment);
        backend.route("POST", "cancelGooglePay", Guard.JWT, this::cancelPayment);
    }

    // ---- parent account -----------------------------------------------------------------------

    private Result signUpParent(Req r) {
        JsonObject b = r.obj();
        String email = s(b, "emailId");
        String password = s(b, "password");
        String mobile = s(b, "mobileNo");
        if (!EMAIL.matcher(email).matches()) {
            throw Fail.body(400, "A valid email is required");
        }
        if (password.length() < 4) {
            throw Fail.body(400, "The PIN must have at least 4 characters");
        }
        if (store.parentByEmail(email) != null) {
            return Result.of(201, "This email is already registered, please sign in", null);
        }
        if (!mobile.isEmpty() && store.parentByMobile(mobile) != null) {
            return Result.of(201, "This mobile number is already registered", null);
        }
        Store.Parent p = new Store.Parent();
        p.id = store.newId();
        p.email = email.trim();
        p.name = s(b, "name");
        p.mobileNo = mobile;
        p.countryCode = s(b, "countryCode");
        p.deviceUniqueId = s(b, "deviceUniqueId");
        p.appversionId = s(b, "appversionId");
        p.fcmId = s(b, "fcmId");
        p.emailVerified = store.isVerified(identity(email));
        p.mobileVerified = !mobile.isEmpty() && store.isVerified(identity(mobile));
        p.createdDate = System.currentTimeMillis();
        p.signedIn = true;
        p.password = password;
        store.parents.put(p.id, p);
        String image = s(b, "profileImage");
        if (!image.isEmpty()) {
            p.profilePic = saveImage("parent-" + p.id + ".jpg", image);
        }
        return Result.ok("Parent registered", store.parentJson(p, catalogue));
    }

    private Result getUser(Req r) {
        Store.Parent p = store.parentByEmail(r.q("emailId"));
        if (p == null) {
            return Result.of(404, "User not found", new JsonArray());
        }
        JsonObject o = store.parentJson(p, catalogue);
        o.addProperty("pin", p.password);
        JsonArray list = new JsonArray();
        list.add(o);
        return Result.ok("User found", list);
    }

    private Result parentLogin(Req r) {
        JsonObject b = r.obj();
        String who = s(b, "emailIdORmobileNo");
        Store.Parent p = who.contains("@") ? store.parentByEmail(who) : store.parentByMobile(who);
        if (p == null) {
            throw Fail.body(500, "No account found for this email or mobile number");
        }
        if (!p.password.equals(s(b, "password"))) {
            throw Fail.body(500, "Incorrect PIN");
        }
        p.signedIn = true;
        return Result.ok("Login successful", store.parentJson(p, catalogue));
    }

    /** The JWT is issued only to a parent who signed up or logged in during this run. */
    private Result createJwtToken(Req r) {
        Store.Parent p = store.parentByEmail(r.q("emailId"));
        if (p == null) {
            throw Fail.body(404, "No account found for this email");
        }
        if (!p.signedIn) {
            throw Fail.body(401, "Sign in before asking for a token");
        }
        return Result.ok("Token created", new JsonPrimitive(jwt.issue(p.id, p.email)));
    }

    private Result sendOtpToEmail(Req r) {
        String email = s(r.obj(), "emailId");
        if (!EMAIL.matcher(email).matches()) {
            throw Fail.body(500, "Please enter a valid email");
        }
        String code = store.newOtp(identity(email));
        StandInBackend.log("OTP for " + email + ": " + code + " (not mailed: no mail leaves this machine)");
        return Result.ok("OTP sent to " + email, null);
    }

    /** sendOtpToMoblie (token header) and parentSendOtpToMoblieNo (signed-in parent). */
    private Result sendOtpToMobile(Req r) {
        JsonObject b = r.obj();
        String mobile = Store.digits(s(b, "mobileNo"));
        if (mobile.length() < 6 || mobile.length() > 15) {
            throw Fail.body(500, "Please enter a valid mobile number");
        }
        Store.Parent owner = store.parentByMobile(mobile);
        if (r.parent != null && owner != null && owner != r.parent) {
            throw Fail.body(500, "This mobile number is already registered");
        }
        String code = store.newOtp(identity(mobile));
        StandInBackend.log("OTP for " + s(b, "countryCode") + " " + mobile + ": " + code
                + " (not sent: no SMS leaves this machine)");
        return Result.ok("OTP sent to " + mobile, null);
    }

    private Result verifyOtp(Req r) {
        JsonObject b = r.obj();
        String who = s(b, "emailIdORmobileNo");
        String error = store.checkOtp(identity(who), s(b, "otp"));
        if (error != null) {
            throw Fail.body(500, error);
        }
        Store.Parent p = who.contains("@") ? store.parentByEmail(who) : store.parentByMobile(who);
        if (p != null && who.contains("@")) {
            p.emailVerified = true;
        } else if (p != null) {
            p.mobileVerified = true;
        }
        return Result.ok("OTP verified", null);
    }

    /** The app tells the parent the passcode was mailed; the stand-in logs it instead. */
    private Result forgotPassword(Req r) {
        String email = r.q("emailId");
        Store.Parent p = store.parentByEmail(email);
        if (p == null) {
            throw Fail.body(404, "No account found for this email");
        }
        StandInBackend.log("Passcode for " + p.email + ": " + p.password + " (not mailed: no mail leaves this machine)");
        return Result.ok("Your passcode has been sent to " + p.email, null);
    }

    /** The app sends the parent id and the new passcode with the pre-login token, from parent mode. */
    private Result changePin(Req r) {
        JsonObject b = r.obj();
        Store.Parent p = store.parents.get(parseId(s(b, "parentId"), "parentId"));
        if (p == null) {
            throw Fail.body(404, "No such parent");
        }
        String pin = s(b, "newPassword");
        if (pin.length() < 4) {
            throw Fail.body(400, "The PIN must have at least 4 characters");
        }
        p.password = pin;
        return Result.ok("PIN changed", store.parentJson(p, catalogue));
    }

    private Result getParentInfo(Req r) {
        checkParent(r, r.q("parent_id"));
        JsonObject data = new JsonObject();
        data.add("parentInfo", store.parentJson(r.parent, catalogue));
        data.add("kidInfo", store.kidsJson(r.parent.id));
        return Result.ok("Success", data);
    }

    private Result updateParentProfile(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parentId"));
        Store.Parent p = r.parent;
        String email = s(b, "emailId");
        if (!email.isEmpty() && !email.equalsIgnoreCase(p.email)) {
            if (!EMAIL.matcher(email).matches()) {
                throw Fail.body(400, "A valid email is required");
            }
            if (store.parentByEmail(email) != null) {
                return Result.of(201, "This email is already registered", null);
            }
            p.email = email;
            p.emailVerified = store.isVerified(identity(email));
        }
        String mobile = s(b, "mobileNo");
        if (!Store.digits(mobile).equals(Store.digits(p.mobileNo))) {
            Store.Parent owner = store.parentByMobile(mobile);
            if (owner != null && owner != p) {
                return Result.of(201, "This mobile number is already registered", null);
            }
            p.mobileNo = mobile;
            p.mobileVerified = !mobile.isEmpty() && store.isVerified(identity(mobile));
        }
        if (b.has("name")) {
            p.name = s(b, "name");
        }
        if (b.has("countryCode")) {
            p.countryCode = s(b, "countryCode");
        }
        if (b.has("countryName")) {
            p.countryName = s(b, "countryName");
        }
        String image = s(b, "profileImage");
        if (!image.isEmpty() && !image.startsWith("http")) {
            p.profilePic = saveImage("parent-" + p.id + ".jpg", image);
        }
        return Result.ok("Profile updated", store.parentJson(p, catalogue));
    }

    // ---- kids ---------------------------------------------------------------------------------

    private Result getKidsDetails(Req r) {
        checkParent(r, r.q("parent_id"));
        return Result.ok("Success", store.kidsJson(r.parent.id));
    }

    /** Updates a kid, or creates one when kid_id is empty or 0. */
    private Result updateKidProfile(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parent_id"));
        String kidId = s(b, "kid_id");
        Store.Kid k;
        long now = System.currentTimeMillis();
        if (kidId.isEmpty() || kidId.equals("0")) {
            k = newKid(r.parent, b, now);
            store.kids.put(k.id, k);
        } else {
            k = ownKid(r, kidId);
        }
        if (!s(b, "kid_name").isEmpty()) {
            k.name = s(b, "kid_name");
        }
        copyDevice(k, b);
        String image = s(b, "profileImage");
        if (!image.isEmpty()) {
            k.image = saveImage("kid-" + k.id + ".jpg", image);
        }
        k.updatedDate = now;
        return Result.ok("Kid profile saved", store.kidJson(k));
    }

    /**
     * Adds a kid to the parent named by parent_id. The app sends the pre-login "token" header
     * here, so the parent must have signed up or logged in during this run; a bearer token, when
     * one is sent too, must name the same parent.
     */
    private Result addKid(Req r) {
        JsonObject b = r.obj();
        Store.Parent p = store.parents.get(parseId(s(b, "parent_id"), "parent_id"));
        if (p == null) {
            throw Fail.body(404, "No such parent");
        }
        if (!p.signedIn) {
            throw new Fail(401, 401, "Sign in before adding a kid");
        }
        String bearer = r.bearer();
        if (bearer != null) {
            Integer parentId = jwt.verify(bearer);
            if (parentId == null || parentId != p.id) {
                throw new Fail(403, 403, "parent id does not match the signed-in parent");
            }
        }
        Store.Kid k = newKid(p, b, System.currentTimeMillis());
        k.name = s(b, "kid_name");
        copyDevice(k, b);
        String image = s(b, "profileImage");
        if (!image.isEmpty()) {
            k.image = saveImage("kid-" + k.id + ".jpg", image);
        }
        k.updatedDate = k.createdDate;
        store.kids.put(k.id, k);
        return Result.ok("Kid added", store.kidJson(k));
    }

    /** Checks kid_name and the kid limit and makes the parent's new kid; the caller stores it. */
    private Store.Kid newKid(Store.Parent p, JsonObject b, long now) {
        if (s(b, "kid_name").isEmpty()) {
            throw Fail.body(400, "kid_name is required");
        }
        if (store.kidsOf(p.id).size() >= MAX_KIDS) {
            throw Fail.body(403, "A parent can have at most " + MAX_KIDS + " kids");
        }
        Store.Kid k = new Store.Kid();
        k.id = store.newId();
        k.parentId = p.id;
        k.createdDate = now;
        return k;
    }

    /** 200 binds this device (imei) to the kid; 202 means another device is bound. */
    private Result kidLogin(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parent_id"));
        Store.Kid k = ownKid(r, s(b, "kid_id"));
        String imei = s(b, "imei");
        if (!k.imei.isEmpty() && !k.imei.equals(imei)) {
            return Result.of(202, k.name + " is already set up on another device", store.kidJson(k));
        }
        k.imei = imei;
        copyDevice(k, b);
        k.lastActive = System.currentTimeMillis();
        k.updatedDate = k.lastActive;
        return Result.ok("Kid logged in", store.kidJson(k));
    }

    private Result kidImeiChange(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parent_id"));
        Store.Kid k = ownKid(r, s(b, "kid_id"));
        if (s(b, "imei").isEmpty()) {
            throw Fail.body(400, "imei is required");
        }
        k.imei = s(b, "imei");
        copyDevice(k, b);
        k.updatedDate = System.currentTimeMillis();
        return Result.ok("Kid moved to this device", store.kidJson(k));
    }

    private Result kidActiveState(Req r) {
        Store.Kid k = store.kids.get(parseId(r.q("kid_id"), "kid_id"));
        if (k == null || !String.valueOf(k.parentId).equals(r.q("parent_id"))) {
            throw Fail.body(404, "No such kid for this parent");
        }
        k.lastActive = System.currentTimeMillis();
        return Result.ok("Active state saved", null);
    }

    // ---- apps and their rules -----------------------------------------------------------------

    private Result getKidAppsInfo(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        return Result.ok("Success", store.kidAppsJson(k.id));
    }

    /** The full list of installed apps: adds new ones and drops the ones no longer listed. */
    private Result saveKidApps(Req r) {
        Store.Kid k = uploadKid(r);
        List<String> listed = upsertApps(k, r.arr());
        for (Iterator<Store.App> it = store.apps.values().iterator(); it.hasNext(); ) {
            Store.App a = it.next();
            if (a.kidId == k.id && !listed.contains(a.packageName)) {
                it.remove();
                store.timeLocks.values().removeIf(t -> t.appId == a.id);
                store.fenceLinks.values().removeIf(l -> l.appId == a.id);
            }
        }
        return Result.ok("Apps saved", store.kidAppsJson(k.id));
    }

    /** Newly installed apps: adds or renames, removes nothing. */
    private Result updateKidApps(Req r) {
        Store.Kid k = uploadKid(r);
        int count = upsertApps(k, r.arr()).size();
        return Result.ok("Apps updated", new JsonPrimitive(count + " apps updated"));
    }

    private Result saveAppsImageUrls(Req r) {
        Store.Kid k = uploadKid(r);
        int count = 0;
        for (JsonElement e : r.arr()) {
            JsonObject o = e.getAsJsonObject();
            Store.App a = store.appByPackage(k.id, s(o, "package_name"));
            String image = s(o, "imagebase64");
            if (a != null && !image.isEmpty()) {
                a.imageUrl = saveImage("app-" + a.id + ".png", image);
                a.updatedDate = System.currentTimeMillis();
                count++;
            }
        }
        return Result.ok("Images saved", new JsonPrimitive(count + " images saved"));
    }

    private Result getDefaultApps(Req r) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (String pkg : catalogue.defaultApps()) {
            JsonObject o = new JsonObject();
            o.addProperty("defaultAppsid", id++);
            o.addProperty("packageName", pkg);
            o.addProperty("parentId", r.parent.id);
            list.add(o);
        }
        return Result.ok("Success", list);
    }

    /** type 1: restrict the apps and drop their fence locks; 2: drop time locks; 3: drop fence locks. */
    private Result removeKidApps(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        String type = r.q("type");
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            throw Fail.body(400, "type must be 1, 2 or 3");
        }
        JsonArray rows = new JsonArray();
        for (Store.App a : ownApps(k, r.q("app_management_id"))) {
            if (type.equals("1")) {
                a.blocked = true;
            }
            if (type.equals("2")) {
                store.timeLocks.values().removeIf(t -> t.appId == a.id);
            } else {
                store.fenceLinks.values().removeIf(l -> l.appId == a.id);
            }
            a.updatedDate = System.currentTimeMillis();
            rows.add(store.appRowJson(a));
        }
        return Result.ok("Apps updated", rows);
    }

    /** flag 1 allows the restricted apps again, flag 0 restricts them. */
    private Result restrictApps(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        String flag = r.q("flag");
        if (!flag.equals("0") && !flag.equals("1")) {
            throw Fail.body(400, "flag must be 0 or 1");
        }
        JsonArray rows = new JsonArray();
        for (Store.App a : ownApps(k, r.q("app_management_id"))) {
            a.blocked = flag.equals("0");
            a.updatedDate = System.currentTimeMillis();
            rows.add(store.appRowJson(a));
        }
        return Result.ok(flag.equals("1") ? "Apps allowed" : "Apps restricted", rows);
    }

    /** One time rule per app; a rule given by restricted_timing_id is replaced. */
    private Result setTimeBasedLock(Req r) {
        JsonObject b = r.obj();
        checkParent(r, firstNonEmpty(s(b, "parent_id"), r.q("parent_id")));
        Store.Kid k = ownKid(r, firstNonEmpty(s(b, "kid_id"), r.q("kid_id")));
        List<String[]> slots = new ArrayList<>();
        if (b.has("time_slot") && b.get("time_slot").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("time_slot")) {
                JsonObject slot = e.getAsJsonObject();
                slots.add(new String[] {s(slot, "start_time"), s(slot, "end_time")});
            }
        }
        if (s(b, "daily_limit").isEmpty() && slots.isEmpty()) {
            throw Fail.body(400, "Give a daily_limit or at least one time_slot");
        }
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        for (Store.App a : ownApps(k, s(b, "app_management_ids"))) {
            store.timeLocks.values().removeIf(t -> t.appId == a.id);
            Store.TimeLock t = new Store.TimeLock();
            t.id = store.newId();
            t.kidId = k.id;
            t.parentId = r.parent.id;
            t.appId = a.id;
            t.dailyLimit = s(b, "daily_limit");
            t.days = s(b, "days");
            t.repeatOnOff = s(b, "repeat_on_off");
            for (String[] slot : slots) {
                t.slots.add(slot);
                t.slotIds.add(store.newId());
            }
            t.createdDate = now;
            t.updatedDate = now;
            store.timeLocks.put(t.id, t);
            result.add(store.timeLockResponseJson(t));
        }
        return Result.ok("Time limits saved", result);
    }

    private Result setLocationBasedLock(Req r) {
        JsonObject b = r.obj();
        Store.Kid k = ownKid(r, s(b, "kid_id"));
        Store.Fence f = store.fences.get(parseId(s(b, "fence_id"), "fence_id"));
        if (f == null || f.kidId != k.id) {
            throw Fail.body(404, "No such fence for this kid");
        }
        for (Store.App a : ownApps(k, s(b, "app_management_ids"))) {
            boolean linked = store.fenceLinks.values().stream().anyMatch(l -> l.appId == a.id && l.fenceId == f.id);
            if (!linked) {
                Store.FenceLink l = new Store.FenceLink();
                l.id = store.newId();
                l.kidId = k.id;
                l.fenceId = f.id;
                l.appId = a.id;
                l.createdDate = System.currentTimeMillis();
                store.fenceLinks.put(l.id, l);
            }
        }
        JsonArray list = new JsonArray();
        for (Store.FenceLink l : store.fenceLinks.values()) {
            if (l.kidId == k.id) {
                list.add(store.fenceLinkJson(l));
            }
        }
        return Result.ok("Apps locked for the fence", list);
    }

    // ---- fences and time tables ---------------------------------------------------------------

    private Result getFences(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        return Result.ok("Success", store.fencesJson(k.id));
    }

    private Result saveFence(Req r) {
        JsonObject b = r.obj();
        checkParent(r, firstNonEmpty(r.q("parent_id"), s(b, "parent_id")));
        Store.Kid k = ownKid(r, firstNonEmpty(r.q("kid_id"), s(b, "kid_id")));
        String type = s(b, "fence_type");
        if (!type.equals("0") && !type.equals("1")) {
            throw Fail.body(400, "fence_type must be 0 (circle) or 1 (polygon)");
        }
        Store.Fence f = new Store.Fence();
        if (b.has("multiCoordinates") && b.get("multiCoordinates").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("multiCoordinates")) {
                JsonObject c = e.getAsJsonObject();
                f.points.add(new String[] {s(c, "latitude"), s(c, "longitude")});
            }
        }
        if (f.points.isEmpty() || (type.equals("1") && f.points.size() < 3)) {
            throw Fail.body(400, "A circle needs its centre and a polygon at least 3 points");
        }
        if (type.equals("0") && s(b, "raduis").isEmpty()) {
            throw Fail.body(400, "A circle needs raduis");
        }
        f.id = store.newId();
        f.kidId = k.id;
        f.parentId = r.parent.id;
        f.name = s(b, "fence_name");
        f.type = type;
        f.radius = s(b, "raduis");
        store.fences.put(f.id, f);
        return Result.ok("Fence saved", store.fencesJson(k.id));
    }

    private Result removeFences(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        List<Integer> ids = ids(r.q("fence_ids"), "fence_ids");
        for (int id : ids) {
            Store.Fence f = store.fences.get(id);
            if (f == null || f.kidId != k.id) {
                throw Fail.body(404, "No fence " + id + " for this kid");
            }
        }
        for (int id : ids) {
            store.fences.remove(id);
            store.fenceLinks.values().removeIf(l -> l.fenceId == id);
        }
        return Result.ok("Fences removed", store.fencesJson(k.id));
    }

    private Result getTimeTable(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        return Result.ok("Success", store.timeTablesJson(k.id));
    }

    /** Creates a time table entry, or updates the one given by time_table_id. */
    private Result saveTimeTable(Req r) {
        JsonObject b = r.obj();
        checkParent(r, firstNonEmpty(r.q("parent_id"), s(b, "parent_id")));
        Store.Kid k = ownKid(r, firstNonEmpty(r.q("kid_id"), s(b, "kid_id")));
        if (s(b, "start_time").isEmpty() || s(b, "end_time").isEmpty()) {
            throw Fail.body(400, "start_time and end_time are required");
        }
        String id = s(b, "time_table_id");
        Store.TimeTable t;
        if (id.isEmpty() || id.equals("0")) {
            t = new Store.TimeTable();
            t.id = store.newId();
            t.kidId = k.id;
            t.parentId = r.parent.id;
            store.timeTables.put(t.id, t);
        } else {
            t = store.timeTables.get(parseId(id, "time_table_id"));
            if (t == null || t.kidId != k.id) {
                throw Fail.body(404, "No time table " + id + " for this kid");
            }
        }
        t.description = s(b, "description");
        t.everyday = Boolean.parseBoolean(s(b, "everyday_status")) || s(b, "everyday_status").equals("1");
        t.startTime = s(b, "start_time");
        t.endTime = s(b, "end_time");
        t.days = s(b, "days");
        return Result.ok("Time table saved", store.timeTablesJson(k.id));
    }

    /** Removes the comma-separated time_table_id values and answers the kid's remaining ones. */
    private Result removeTimeTable(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        List<Integer> ids = ids(r.q("time_table_id"), "time_table_id");
        for (int id : ids) {
            Store.TimeTable t = store.timeTables.get(id);
            if (t == null || t.kidId != k.id) {
                throw Fail.body(404, "No time table " + id + " for this kid");
            }
        }
        for (int id : ids) {
            store.timeTables.remove(id);
        }
        return Result.ok(ids.size() + " time tables removed", store.timeTablesJson(k.id));
    }

    // ---- notifications, requests, alerts, feedback --------------------------------------------

    private Result getNotifications(Req r) {
        checkParent(r, r.q("parent_id"));
        Integer kidId = optionalKid(r, r.q("kid_id"));
        JsonArray list = new JsonArray();
        for (Store.Notification n : store.notifications.values()) {
            if (n.parentId == r.parent.id && (kidId == null || n.kidId == kidId)) {
                list.add(store.notificationJson(n));
            }
        }
        return Result.ok("Success", list);
    }

    /** Deletes the listed ids, or all of the parent's (and kid's) notifications when none are given. */
    private Result deleteNotifications(Req r) {
        checkParent(r, r.q("parent_id"));
        Integer kidId = optionalKid(r, r.q("kid_id"));
        String given = r.q("notification_ids");
        List<Integer> ids = given.isEmpty() ? null : ids(given, "notification_ids");
        int before = store.notifications.size();
        store.notifications.values().removeIf(n -> n.parentId == r.parent.id
                && (kidId == null || n.kidId == kidId) && (ids == null || ids.contains(n.id)));
        return Result.ok((before - store.notifications.size()) + " notifications deleted", null);
    }

    private Result submitRequest(Req r) {
        JsonObject b = r.obj();
        checkParent(r, firstNonEmpty(r.q("parent_id"), s(b, "parent_id")));
        Store.Kid k = ownKid(r, firstNonEmpty(r.q("kid_id"), s(b, "kid_id")));
        if (s(b, "title").isEmpty() && s(b, "description").isEmpty()) {
            throw Fail.body(400, "the request is empty");
        }
        JsonObject saved = b.deepCopy();
        saved.addProperty("createdDate", System.currentTimeMillis());
        store.kidRequests.add(saved);
        store.notify(r.parent.id, k.id, "request", firstNonEmpty(s(b, "title"), "Request"), s(b, "description"));
        return Result.ok("Request sent to your parent", null);
    }

    private Result sosEmergency(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        String lat = r.q("latitude");
        String lng = r.q("longitude");
        if (lat.isEmpty() || lng.isEmpty()) {
            throw Fail.body(400, "latitude and longitude are required");
        }
        store.notify(r.parent.id, k.id, "sos", "SOS from " + k.name, "Location " + lat + "," + lng);
        StandInBackend.log("SOS from kid " + k.id + " at " + lat + "," + lng + " (no push leaves this machine)");
        return Result.ok("SOS sent", null);
    }

    private Result lowBatteryAlert(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        k.batteryStatus = r.q("batteryStatus");
        store.notify(r.parent.id, k.id, "battery", "Low battery", k.name + "'s phone is at " + k.batteryStatus + "%");
        return Result.ok("Alert saved", null);
    }

    /** inOutStatus: "in"/"enter"/"1" (Android's GEOFENCE_TRANSITION_ENTER) or "out"/"exit"/"2". */
    private Result geoFenceInOut(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        Store.Fence f = store.fences.get(parseId(r.q("fenceId"), "fenceId"));
        if (f == null || f.kidId != k.id) {
            throw Fail.body(404, "No such fence for this kid");
        }
        boolean in;
        switch (r.q("inOutStatus").toLowerCase()) {
            case "in": case "enter": case "entered": case "1":
                in = true;
                break;
            case "out": case "exit": case "exited": case "2":
                in = false;
                break;
            default:
                throw Fail.body(400, "inOutStatus must be in (enter, 1) or out (exit, 2)");
        }
        JsonObject event = new JsonObject();
        event.addProperty("kid_id", k.id);
        event.addProperty("parent_id", r.parent.id);
        event.addProperty("fence_id", f.id);
        event.addProperty("inOutStatus", in ? "in" : "out");
        event.addProperty("createdDate", System.currentTimeMillis());
        store.fenceEvents.add(event);
        String place = f.name.isEmpty() ? "a safe zone" : f.name;
        String what = k.name + (in ? " entered " : " left ") + place;
        store.notify(r.parent.id, k.id, "geofence", in ? "Safe zone entered" : "Safe zone left", what);
        StandInBackend.log("Fence " + f.id + ": " + what + " (no push leaves this machine)");
        return Result.ok("Fence " + (in ? "entry" : "exit") + " saved", new JsonPrimitive(in ? "in" : "out"));
    }

    private Result adminPermissionRevoked(Req r) {
        checkParent(r, r.q("parent_id"));
        Store.Kid k = ownKid(r, r.q("kid_id"));
        JsonObject event = new JsonObject();
        event.addProperty("kid_id", k.id);
        event.addProperty("parent_id", r.parent.id);
        event.addProperty("createdDate", System.currentTimeMillis());
        store.adminRevocations.add(event);
        store.notify(r.parent.id, k.id, "admin", "Device admin turned off",
                "KidSecure's device admin permission was turned off on " + k.name + "'s phone");
        return Result.ok("Permission revocation saved", null);
    }

    // ---- kid reports: daily usage, location ---------------------------------------------------

    /**
     * Body {parent_id, kid_id, date (optional, defaults to the server's today), reports: [row,...]}
     * where reports may also be the JSON text of that array. Each row is kept as sent and needs
     * appName or package_name; a row resent for the same kid, date and app replaces the old one.
     */
    private Result saveDailyUsageReports(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parent_id"));
        Store.Kid k = ownKid(r, s(b, "kid_id"));
        JsonElement reports = b.get("reports");
        if (reports != null && reports.isJsonPrimitive()) {
            try {
                reports = JsonParser.parseString(reports.getAsString());
            } catch (JsonSyntaxException e) {
                throw Fail.body(400, "reports is not valid JSON");
            }
        }
        if (reports == null || !reports.isJsonArray() || reports.getAsJsonArray().size() == 0) {
            throw Fail.body(400, "reports must be a non-empty array of usage rows");
        }
        String date = firstNonEmpty(s(b, "date"), LocalDate.now().toString());
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : reports.getAsJsonArray()) {
            if (!e.isJsonObject() || firstNonEmpty(s(e.getAsJsonObject(), "appName"),
                    s(e.getAsJsonObject(), "package_name")).isEmpty()) {
                throw Fail.body(400, "Each usage row must be an object with appName or package_name");
            }
            rows.add(e.getAsJsonObject());
        }
        for (JsonObject o : rows) {
            String app = firstNonEmpty(s(o, "appName"), s(o, "package_name"));
            Store.UsageRow u = store.usageRow(k.id, date, app);
            if (u == null) {
                u = new Store.UsageRow();
                u.id = store.newId();
                u.kidId = k.id;
                u.parentId = r.parent.id;
                u.date = date;
                u.app = app;
                u.createdDate = now;
                store.usageRows.put(u.id, u);
            }
            u.row = o.deepCopy();
            u.updatedDate = now;
        }
        return Result.ok("Usage report saved", new JsonPrimitive(rows.size() + " rows saved for " + date));
    }

    /** Keeps the kid's last location (and battery_status, which the kid details then show). */
    private Result saveGeoCoordinates(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parent_id"));
        Store.Kid k = ownKid(r, s(b, "kid_id"));
        String lat = s(b, "latitude");
        String lng = s(b, "longitude");
        if (!isCoordinate(lat, 90) || !isCoordinate(lng, 180)) {
            throw Fail.body(400, "latitude and longitude must be decimal degrees");
        }
        Store.GeoPoint g = new Store.GeoPoint();
        g.id = store.newId();
        g.kidId = k.id;
        g.parentId = r.parent.id;
        g.latitude = lat;
        g.longitude = lng;
        g.batteryStatus = firstNonEmpty(s(b, "battery_status"), k.batteryStatus);
        g.createdDate = System.currentTimeMillis();
        store.locations.put(k.id, g);
        k.batteryStatus = g.batteryStatus;
        k.lastActive = g.createdDate;
        return Result.ok("Location saved", store.geoPointJson(g));
    }

    private Result feedback(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parentId"));
        if (s(b, "comments").isEmpty()) {
            throw Fail.body(400, "comments are required");
        }
        JsonObject saved = b.deepCopy();
        saved.addProperty("parentId", r.parent.id);
        saved.addProperty("createdDate", System.currentTimeMillis());
        store.feedback.add(saved);
        return Result.ok("Thank you for your feedback", null);
    }

    // ---- catalogue and payments ---------------------------------------------------------------

    private Result getFeatureInfo(Req r) {
        JsonObject data = new JsonObject();
        JsonArray features = new JsonArray();
        for (JsonObject f : catalogue.features()) {
            features.add(f);
        }
        data.add("featureInfo", features);
        data.add("youTubeUrls", catalogue.youTubeUrls());
        return Result.ok("Success", data);
    }

    private Result getFaqsInfo(Req r) {
        JsonArray list = new JsonArray();
        int id = 1;
        for (JsonObject f : catalogue.faqs()) {
            f.addProperty("faqsInfoId", id++);
            list.add(f);
        }
        return Result.ok("Success", list);
    }

    private Result getAppsInfo(Req r) {
        return Result.bare(catalogue.recommendedApps());
    }

    /** Per plan, the entries the app reads: "freetrail" for a new subscriber, "active" for one. */
    private Result getPlanIds(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : catalogue.plans()) {
            for (String status : new String[] {"freetrail", "active"}) {
                JsonObject o = new JsonObject();
                o.addProperty("planKey", p.get("planKey").getAsString());
                o.addProperty("androidPlanId", p.get("androidPlanId").getAsString());
                o.addProperty("planPrice", p.get("planPrice").getAsString());
                o.addProperty("planName", p.get("planName").getAsString());
                o.addProperty("subscripitonStatus", status);
                list.add(o);
            }
        }
        return Result.ok("Success", list);
    }

    private Result getPaymentHistory(Req r) {
        checkParent(r, r.q("parentId"));
        JsonArray list = new JsonArray();
        for (Store.Payment p : store.payments.values()) {
            if (p.parentId == r.parent.id) {
                list.add(store.paymentJson(p));
            }
        }
        return Result.ok("Success", list);
    }

    /**
     * Keeps the purchase the app reports as a pending record. A purchase cannot be checked with
     * the store from here, so a pending record never makes the parent paid; recordPayment does.
     */
    private Result savePayment(Req r) {
        JsonObject b = r.obj();
        checkParent(r, s(b, "parentId"));
        JsonObject plan = catalogue.plan(s(b, "planKey"));
        if (plan == null) {
            throw Fail.body(400, "Unknown planKey");
        }
        if (s(b, "purchaseToken").isEmpty() && s(b, "orderId").isEmpty()) {
            throw Fail.body(400, "purchaseToken or orderId is required");
        }
        Store.Payment p = new Store.Payment();
        p.id = store.newId();
        p.parentId = r.parent.id;
        p.planKey = plan.get("planKey").getAsString();
        p.planName = plan.get("planName").getAsString();
        p.planAmount = firstNonEmpty(s(b, "planAmount"), plan.get("planPrice").getAsString());
        p.typeOfPlan = firstNonEmpty(s(b, "typeOfPlan"), plan.get("typeOfPlan").getAsString());
        p.orderId = s(b, "orderId");
        p.orderItemId = s(b, "orderItemId");
        p.subscriptionId = s(b, "subscriptionId");
        p.transactionId = s(b, "transactionId");
        p.purchaseToken = s(b, "purchaseToken");
        p.productId = s(b, "productId");
        p.mobileNumber = s(b, "mobileNumber");
        p.planPurchaseDate = s(b, "planPurchaseDate");
        p.createdDate = System.currentTimeMillis();
        store.payments.put(p.id, p);
        JsonObject data = new JsonObject();
        data.add("GooglePaymentHistory", store.paymentJson(p));
        data.add("UserSubscriptionHistory", store.parentJson(r.parent, catalogue).get("userSubscriptionHistory"));
        return Result.ok("Payment saved, pending verification", data);
    }

    private Result cancelPayment(Req r) {
        checkParent(r, r.q("userId"));
        Store.Payment active = store.activePayment(r.parent);
        if (active == null) {
            throw Fail.body(404, "No active subscription");
        }
        active.cancelled = true;
        return Result.ok("Subscription cancelled; it stays active until it expires", null);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The key OTPs are kept under: the lower-case email, or the digits of a mobile number. */
    static String identity(String emailOrMobile) {
        if (emailOrMobile == null) {
            return "";
        }
        String v = emailOrMobile.trim();
        return v.contains("@") ? v.toLowerCase() : Store.digits(v);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static boolean isCoordinate(String value, double limit) {
        try {
            double d = Double.parseDouble(value);
            return !Double.isNaN(d) && Math.abs(d) <= limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int parseId(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw Fail.body(400, name + " must be a number");
        }
    }

    private static List<Integer> ids(String csv, String name) {
        List<Integer> list = new ArrayList<>();
        for (String part : csv.split(",")) {
            if (!part.trim().isEmpty()) {
                list.add(parseId(part, name));
            }
        }
        if (list.isEmpty()) {
            throw Fail.body(400, name + " is required");
        }
        return list;
    }

    /** A parent id sent by the app must be the signed-in parent's own. */
    private static void checkParent(Req r, String parentId) {
        if (!parentId.isEmpty() && !parentId.equals(String.valueOf(r.parent.id))) {
            throw new Fail(403, 403, "parent id does not match the signed-in parent");
        }
    }

    private Store.Kid ownKid(Req r, String kidId) {
        Store.Kid k = store.kids.get(parseId(kidId, "kid_id"));
        if (k == null) {
            throw Fail.body(404, "No such kid");
        }
        if (k.parentId != r.parent.id) {
            throw new Fail(403, 403, "This kid belongs to another parent");
        }
        return k;
    }

    private Integer optionalKid(Req r, String kidId) {
        return kidId.isEmpty() || kidId.equals("0") ? null : ownKid(r, kidId).id;
    }

    private List<Store.App> ownApps(Store.Kid k, String csv) {
        List<Store.App> list = new ArrayList<>();
        for (int id : ids(csv, "app_management_id")) {
            Store.App a = store.apps.get(id);
            if (a == null || a.kidId != k.id) {
                throw Fail.body(404, "No app " + id + " for this kid");
            }
            list.add(a);
        }
        return list;
    }

    /** The kid of an app upload: kid_id from the query, else from the first body item. */
    private Store.Kid uploadKid(Req r) {
        checkParent(r, r.q("parent_id"));
        String kidId = r.q("kid_id");
        if (kidId.isEmpty()) {
            JsonArray body = r.arr();
            if (body.size() > 0 && body.get(0).isJsonObject()) {
                kidId = s(body.get(0).getAsJsonObject(), "kid_id");
            }
        }
        return ownKid(r, kidId);
    }

    private List<String> upsertApps(Store.Kid k, JsonArray body) {
        List<String> listed = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : body) {
            if (!e.isJsonObject()) {
                throw Fail.body(400, "Each app must be a JSON object");
            }
            JsonObject o = e.getAsJsonObject();
            String pkg = s(o, "package_name");
            if (pkg.isEmpty()) {
                throw Fail.body(400, "package_name is required");
            }
            Store.App a = store.appByPackage(k.id, pkg);
            if (a == null) {
                a = new Store.App();
                a.id = store.newId();
                a.lkpId = a.id;
                a.kidId = k.id;
                a.packageName = pkg;
                a.createdDate = now;
                store.apps.put(a.id, a);
            }
            if (!s(o, "app_name").isEmpty()) {
                a.name = s(o, "app_name");
            }
            String image = s(o, "profileImage");
            if (!image.isEmpty() && !image.startsWith("http")) {
                a.imageUrl = saveImage("app-" + a.id + ".png", image);
            }
            a.updatedDate = now;
            listed.add(pkg);
        }
        return listed;
    }

    private void copyDevice(Store.Kid k, JsonObject b) {
        if (b.has("fcm_id")) {
            k.fcmId = s(b, "fcm_id");
        }
        if (b.has("model")) {
            k.model = s(b, "model");
        }
        if (b.has("network")) {
            k.network = s(b, "network");
        }
        if (b.has("os")) {
            k.os = s(b, "os");
        }
        if (b.has("app_version")) {
            k.appVersion = s(b, "app_version");
        }
        if (b.has("battery_status")) {
            k.batteryStatus = s(b, "battery_status");
        }
        if (b.has("kidTimeZone")) {
            k.timeZone = s(b, "kidTimeZone");
        }
    }

    /** Keeps a base64 image in memory and returns the local URL it is served at. */
    private String saveImage(String name, String base64) {
        try {
            store.images.put(name, Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            throw Fail.body(400, "The image is not valid base64");
        }
        return backend.baseUrl() + "images/" + name;
    }
}
