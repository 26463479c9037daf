/*
 * One shared, mutable in-memory cache of app usage data, allowed or blocked apps, timetable apps,
 * geofence records and default package names, reached through INSTANCE or its aliases.
 */
package app.util;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.FenceRecord;
import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.model.AppUsageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppCacheHolder {

    public static final AppCacheHolder INSTANCE = new AppCacheHolder();
    /**
     * instance and holder are the same object as INSTANCE, so a write through any of the three is
     * seen through all of them.
     */
    public static final AppCacheHolder instance = INSTANCE, holder = INSTANCE;
    /**
     * All lists stay null until assigned; only defaultAppPackages starts as an empty set.
     */
    public List<AppUsageData> usageData;
    public List<AllowedBlockedAppsModelDB> allowedApps;
    public List<AllowedBlockedAppsModelDB> allowedBlockedApps;
    public List<TimetableAppsModelDB> timetableApps;
    public Set<String> defaultAppPackages = new HashSet<>();
    public List<FenceRecord> geofenceApps;

    public AppCacheHolder() {
        new ArrayList<>();
    }
}
