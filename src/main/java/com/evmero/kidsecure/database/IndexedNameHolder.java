package com.evmero.kidsecure.database;

/**
 * The fence id and kid fence id of a locationbasedallowedapps row.
 */
public final class IndexedNameHolder {
    public String fenceId;
    public int kidFenceId;
}
