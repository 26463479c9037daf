package com.evmero.kidsecure.listeners;

/**
 * Told how many apps a filtered list shows; any is true when at least one.
 */
public interface CountListener {
    void onCountChanged(int count, boolean any);
}
