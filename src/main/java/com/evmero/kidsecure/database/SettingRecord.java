/*
 * Serializable plain record of one package's days, daily limit and two integer ids.
 */
package com.evmero.kidsecure.database;

import java.io.Serializable;

public final class SettingRecord implements Serializable {

    public int restrictedTimingId;

    public String days;

    public String packageName;

    public String dailyLimit;

    public int appManagementId;
}
