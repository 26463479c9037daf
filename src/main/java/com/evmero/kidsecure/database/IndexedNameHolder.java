package com.evmero.kidsecure.database;

/**
 * A plain pair of a name and its index.
 */
public final class IndexedNameHolder {
    public String name;
    public int index;
}
