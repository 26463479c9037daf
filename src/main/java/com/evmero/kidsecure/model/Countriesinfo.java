package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Country entry. The SerializedName annotations map each JSON key to a field whose name differs in case, such
 * as countryCode to countrycode.
 */
@Keep
public class Countriesinfo {

    @SerializedName("countryCode")
    private String countrycode;

    /**
     * Primitive int, so a missing key leaves it at 0 rather than null.
     */
    @SerializedName("countryId")
    private int countryid;

    @SerializedName("countryName")
    private String countryname;

    @SerializedName("iso")
    private String iso;

    public String getCountrycode() {
        return countrycode;
    }

    public int getCountryid() {
        return countryid;
    }

    public String getCountryname() {
        return countryname;
    }

    public String getIso() {
        return iso;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setCountryid(int countryid) {
        this.countryid = countryid;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }
}
