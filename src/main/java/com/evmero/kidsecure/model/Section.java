/*
 * Pairs a section title with a list of string items and an int position, set together by the
 * constructor. The list is stored by reference, so later changes the caller makes to it show up
 * here. pos is public as well as having getPos and setPos, so either route changes the same value.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Section {

    private String sectionTitle;
    private List<String> allItemsInSection;
    public int pos;

    public Section(String sectionTitle, List<String> allItemsInSection, int pos) {
        this.sectionTitle = sectionTitle;
        this.allItemsInSection = allItemsInSection;
        this.pos = pos;
    }

    public List<String> getAllItemsInSection() {
        return allItemsInSection;
    }

    public int getPos() {
        return pos;
    }

    public void setAllItemsInSection(List<String> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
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
