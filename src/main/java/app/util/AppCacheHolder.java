package app.util;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.FenceRecord;
import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.model.AppUsageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * INSTANCE is shared, but the public constructor still allows other instances.
 */
public final class AppCacheHolder {

    public static final AppCacheHolder INSTANCE = new AppCacheHolder();
    /**
     * All lists stay null until assigned; only packageNames starts as an empty set.
     */
    public List<AppUsageData> usageData;
    public List<AllowedBlockedAppsModelDB> allowedApps;
    public List<AllowedBlockedAppsModelDB> blockedApps;
    public List<TimetableAppsModelDB> timetableApps;
    public Set<String> packageNames = new HashSet<>();
    public List<FenceRecord> appCategories;

    public AppCacheHolder() {
        new ArrayList<>();
    }
}
