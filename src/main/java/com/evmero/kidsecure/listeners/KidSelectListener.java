package com.evmero.kidsecure.listeners;

import com.evmero.kidsecure.model.GetKidDetailsModel;

public interface KidSelectListener {
    /**
     * Receives the tapped kid whether it was just selected or cleared; read isSelected() to tell.
     */
    void onKidSelected(GetKidDetailsModel.Data kid);
}
