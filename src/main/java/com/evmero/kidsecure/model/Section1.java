/*
 * Holds a title, a boolean flag named issection and an int position, all set together by the
 * constructor. Both issection and pos are public fields with matching accessors, so a write
 * through either path changes the same value.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class Section1 {

    private String sectionTitle;
    public boolean issection;
    public int pos;

    public Section1(String sectionTitle, boolean issection, int pos) {
        this.sectionTitle = sectionTitle;
        this.issection = issection;
        this.pos = pos;
    }

    public boolean isIssection() {
        return issection;
    }

    public void setIssection(boolean issection) {
        this.issection = issection;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }


    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }
}
