package com.evmero.kidsecure.listeners;

/**
 * Told how many apps the filtered time-based list shows.
 */
public interface TimeBasedCountListener {
    void onCountChanged(int count);
}
