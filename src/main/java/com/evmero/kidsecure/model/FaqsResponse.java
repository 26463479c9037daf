/*
 * Wraps a FAQ reply: a message, a status code, a status flag and a List of Data entries, each with
 * a title, a description and an Integer id. Both levels are plain holders whose setters store
 * values and whose getters return them unchanged.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class FaqsResponse implements Serializable {
    /**
     * data is a plain List<Data> without a wildcard, so callers can add entries through the
     * returned list when the concrete list supports it.
     */
    private List<Data> data;
    private String message;
    private Integer status_code;
    /**
     * The boxed status stays null until set, so unboxing it needs a check first.
     */
    private Boolean status;

    public FaqsResponse() {
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    /**
     * Static nested class, so entries exist on their own and serialize without a FaqsResponse
     * around them.
     */
    @Keep
    public static class Data implements Serializable {
        private String description;
        private Integer faqsInfoId;
        private String title;

        public Data() {
        }

        public String getDescription() {
            return description;
        }

        public Integer getFaqsInfoId() {
            return faqsInfoId;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFaqsInfoId(Integer faqsInfoId) {
            this.faqsInfoId = faqsInfoId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
