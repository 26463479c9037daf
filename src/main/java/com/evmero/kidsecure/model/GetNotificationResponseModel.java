package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetNotificationResponseModel implements Serializable {

    private Integer status_code;
    private String message;
    private List<Data> data;

    public Integer getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Also rebuilt from the local notifications table, hence the setters.
     */
    @Keep
    public static class Data implements Serializable {

        private int notifiction_id;
        private String title;
        private String body;
        private String type;
        private String description;
        private int kid_id;
        private int parent_id;
        private long createdDate;
        private long updatedDate;

        public int getNotifiction_id() {
            return notifiction_id;
        }

        public void setNotifiction_id(int notifiction_id) {
            this.notifiction_id = notifiction_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getKid_id() {
            return kid_id;
        }

        public void setKid_id(int kid_id) {
            this.kid_id = kid_id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public long getUpdatedDate() {
            return updatedDate;
        }

        public void setUpdatedDate(long updatedDate) {
            this.updatedDate = updatedDate;
        }
    }
}
