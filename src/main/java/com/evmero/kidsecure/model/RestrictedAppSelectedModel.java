/*
 * Pairs a package name with a selection id as strings. The fields are public as well as wrapped in
 * accessors.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class RestrictedAppSelectedModel {


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Public, so code may bypass the setter.
     */
    public String packageName;

    public String selectedId;
}
