package com.evmero.kidsecure.listeners;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;

/**
 * Told that an app moved between allowed and restricted: action 1 to allowed, 2 to restricted.
 */
public interface AppListListener {
    void onAppStatusChanged(int action, AllowedBlockedAppsModelDB app, int position, int appManagementId, boolean toRestricted);
}
