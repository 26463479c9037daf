/*
 * Pairs an app's package name with a string named imagebase64, as a Serializable holder. The field
 * names double as JSON keys under field-name mapping.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SaveApps_Image_Urls_Model implements Serializable {
    private String imagebase64;

    private String package_name;

    public String getImagebase64() {
        return imagebase64;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setImagebase64(String imagebase64) {
        this.imagebase64 = imagebase64;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
