/*
 * Plain holder for one country entry whose four fields are all Strings, countryId included, unlike
 * Countriesinfo, which keeps the id as an int and maps JSON keys by annotation.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class CountryCodesModel {
    /**
     * The fields are public, so callers can read and write them directly and bypass the setters.
     */
    public String countryCode;
    public String countryId;
    public String countryName;
    public String iso;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getIso() {
        return iso;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }
}
