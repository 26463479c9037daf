/*
 * Plain holder that pairs a package name with start and end time strings.
 */
package com.evmero.kidsecure.database;

public final class KeyValuePair {

    public String packageName;

    public String startTime;

    public String endTime;

}
