package com.evmero.kidsecure.database;

public final class KeyValuePair {

    public String key;

    public String label;

    public String data;

}
