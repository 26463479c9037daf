/*
 * Plain holder of three public Strings, exposed both directly and through getters and setters that
 * do no checks. imageview is text, not an image object.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

@Keep
public class FeaturesModel {
    public String description;
    public String imageview;
    public String title;

    public String getDescription() {
        return description;
    }

    public String getImageview() {
        return imageview;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageview(String imageview) {
        this.imageview = imageview;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
