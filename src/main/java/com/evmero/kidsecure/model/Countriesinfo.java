package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import v8.b_2;

/**
 * Country entry. The b_2 annotations map each JSON key to a field whose name differs in case, such
 * as countryCode to countrycode.
 */
@Keep
public class Countriesinfo {

    @b_2("countryCode")
    private String countrycode;

    /**
     * Primitive int, so a missing key leaves it at 0 rather than null.
     */
    @b_2("countryId")
    private int countryid;

    @b_2("countryName")
    private String countryname;

    @b_2("iso")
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
