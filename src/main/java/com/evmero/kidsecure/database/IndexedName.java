package com.evmero.kidsecure.database;

/**
 * A dailyreport row: its id and its stored report data.
 */
public final class IndexedName {
    public int id;
    public String reportData;
}
