package com.evmero.kidsecure.listeners;

import java.util.List;

/**
 * Told the app ids (as strings) whose selection changed, and whether they were selected.
 */
public interface ItemCallback {
    void onSelectionChanged(List<String> ids, boolean selected);
}
