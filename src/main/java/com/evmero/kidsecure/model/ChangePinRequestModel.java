/*
 * Carries a PIN change request as two Strings, the new password and the parent id, which are
 * filled through setters after the empty constructor and read back unchanged.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChangePinRequestModel implements Serializable {
    private String newPassword;
    private String parentId;

    public ChangePinRequestModel() {
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getParentId() {
        return parentId;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
