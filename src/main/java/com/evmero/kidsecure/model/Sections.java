/*
 * Pairs a section title with a list of AllowedBlockedAppsModelDB records and an int position. It
 * has the same shape as Section, but its items are those records instead of strings. The list is
 * stored by reference, so edits made by the caller or through getAllItemsInSection() affect this
 * object, and pos can be written directly or through setPos.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;

import java.util.List;

@Keep
public class Sections {

    private String sectionTitle;
    private List<AllowedBlockedAppsModelDB> allItemsInSection;
    public int pos;

    public Sections(String sectionTitle, List<AllowedBlockedAppsModelDB> allItemsInSection, int pos) {
        this.sectionTitle = sectionTitle;
        this.allItemsInSection = allItemsInSection;
        this.pos = pos;
    }

    public List<AllowedBlockedAppsModelDB> getAllItemsInSection() {
        return allItemsInSection;
    }

    public int getPos() {
        return pos;
    }

    public void setAllItemsInSection(List<AllowedBlockedAppsModelDB> allItemsInSection) {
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
