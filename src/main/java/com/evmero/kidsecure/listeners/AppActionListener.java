package com.evmero.kidsecure.listeners;

/**
 * The kiosk screen as AppListAdapter's action host (the launch listener casts it back to
 * KioskActivity).
 */
public interface AppActionListener {
}
