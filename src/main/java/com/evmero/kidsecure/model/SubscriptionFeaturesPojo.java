/*
 * Holds one feature entry: a name, an int pericon value and a String textcolor, all set by the
 * constructor. The constructor takes pericon first, then pname, then textcolor, which differs from
 * the field order. The fields are public and also have getters and setters.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class SubscriptionFeaturesPojo {

    public String pname;
    public int pericon;
    public String textcolor;

    public SubscriptionFeaturesPojo(int pericon, String pname, String textcolor) {
        this.pericon = pericon;
        this.pname = pname;
        this.textcolor = textcolor;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public int getpericon() {
        return pericon;
    }

    public void setpericon(int pericon) {
        this.pericon = pericon;
    }

    public String getpname() {
        return pname;
    }

    public void setpname(String pname) {
        this.pname = pname;
    }

}
