/*
 * Row model for a permission entry: an int pericon, a name, a description, a text color String, an
 * isProvided flag set at construction, and an isChecked flag that starts false. The fields are
 * public and can also be reached through the getters and setters.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class Apppermissionpojo {
    /**
     * The constructor does not set isChecked, so each new instance starts unchecked until
     * setChecked(true) is called.
     */
    public boolean isChecked;
    public boolean isProvided;
    public int pericon;
    /**
     * pname and pdesc may be null; the constructor stores whatever it is given.
     */
    public String pname;
    public String pdesc;
    public String textcolor;

    public Apppermissionpojo(int pericon, String pname, String pdesc, boolean isProvided, String textcolor) {
        this.pericon = pericon;
        this.pname = pname;
        this.pdesc = pdesc;
        this.isProvided = isProvided;
        this.textcolor = textcolor;
    }

    public String getTextcolor() {
        return this.textcolor;
    }

    public String getpdesc() {
        return this.pdesc;
    }

    public int getpericon() {
        return this.pericon;
    }

    public String getpname() {
        return this.pname;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public boolean isProvided() {
        return this.isProvided;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setProvided(boolean isProvided) {
        this.isProvided = isProvided;
    }

    public void setTextcolor(String textcolor) {
        this.textcolor = textcolor;
    }

    public void setpdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public void setpericon(int pericon) {
        this.pericon = pericon;
    }

    public void setpname(String pname) {
        this.pname = pname;
    }
}
