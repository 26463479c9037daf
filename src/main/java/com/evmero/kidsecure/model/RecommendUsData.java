/*
 * Maps one recommended-app entry from JSON through Gson. The @SerializedName keys bind the fields
 * regardless of their Java names, and @Keep stops the shrinker from removing or renaming the class
 * that Gson reads by reflection.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RecommendUsData {
    /**
     * The JSON key "title" fills this field, so renaming the field is harmless, but changing the
     * annotation value breaks the mapping.
     */
    @SerializedName("title")
    private String apptitle;

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @SerializedName("packageName")
    private String packageName ;

    @SerializedName("description")
    private String appDesc;

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getEncodedLogo() {
        return encodedLogo;
    }

    public void setEncodedLogo(String encodedLogo) {
        this.encodedLogo = encodedLogo;
    }

    /**
     * Bound to the JSON key exactly as spelled, "logo_imag". This field is declared after its
     * accessors, which does not affect Gson.
     */
    @SerializedName("logo_imag")
    private String encodedLogo ;
}
