package com.evmero.kidsecure.database;

/**
 * A plain pair of a name and its index.
 */
public final class IndexedName {
    public int index;
    public String name;
}
