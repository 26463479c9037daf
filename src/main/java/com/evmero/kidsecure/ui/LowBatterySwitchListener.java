/*
 * Checked-change listener for the low-battery switch that ignores every change; LowBatteryAlertAct
 * reads the switch only when saving.
 */
package com.evmero.kidsecure.ui;

import android.widget.CompoundButton;

public final class LowBatterySwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }
}
