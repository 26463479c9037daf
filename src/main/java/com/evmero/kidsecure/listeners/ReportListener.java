package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Parent_Profie_Update_Res_Model;

@Keep
public interface ReportListener {
    /**
     * Receives the parent profile update result; null on failure.
     */
    void onParentProfileUpdateResponse(Parent_Profie_Update_Res_Model model);
}
