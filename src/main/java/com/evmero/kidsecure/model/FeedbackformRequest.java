/*
 * Carries a feedback submission as six Strings, filled through setters after the empty
 * constructor. No method checks formats or requires any field, so an unset field stays null when
 * the object is read or serialized.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FeedbackformRequest implements Serializable {
    private String comments;
    private String emailId;
    private String feedbackType;
    /**
     * image is a String, so whatever stands for the picture has to be in text form before
     * setImage.
     */
    private String image;
    private String name;
    /**
     * parentId is a String here, as in ChangePinRequestModel, while the response models keep
     * parent ids as Integer.
     */
    private String parentId;

    public FeedbackformRequest() {
    }

    public String getComments() {
        return comments;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFeedbackType() {
        return feedbackType;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
