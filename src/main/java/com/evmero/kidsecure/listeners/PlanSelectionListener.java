package com.evmero.kidsecure.listeners;

import androidx.annotation.Keep;

import com.evmero.kidsecure.model.Get_Plan_IDs_Response_Model;

@Keep
public interface PlanSelectionListener {
    /**
     * Receives the plan ids; called only when a body is present.
     */
    void onPlanIdsLoaded(Get_Plan_IDs_Response_Model model);
}
