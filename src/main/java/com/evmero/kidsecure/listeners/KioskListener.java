package com.evmero.kidsecure.listeners;

/**
 * The kiosk screen as AppListAdapter's UI host (the adapter casts it back to KioskActivity).
 */
public interface KioskListener {
}
