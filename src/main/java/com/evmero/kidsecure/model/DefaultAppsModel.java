/*
 * Wraps a reply listing default apps: a message, a status code, a status flag and a list of Data
 * rows. Each row ties a package name to kid, parent and record ids, with created and updated
 * timestamps held as Long values. Values pass through the getters and setters unchanged.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DefaultAppsModel implements Serializable {
    private String message;
    /**
     * The wildcard type lets a List of Data or of any Data subclass be stored. Elements read back
     * as Data, but the compiler rejects adding anything except null through the returned list.
     */
    private List<? extends Data> data;
    private Integer status_code;
    /**
     * The boxed status fields stay null when unset, so unboxing them needs a null check.
     */
    private Boolean status;
    public DefaultAppsModel() {
    }

    public List<? extends Data> getData() {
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

    public void setData(List<? extends Data> data) {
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

    @Keep
    public static class Data implements Serializable {
        private Integer kidId;
        private Integer defaultAppsid;
        /**
         * Timestamps are boxed Long values, so a missing one is null rather than zero.
         */
        private Long createdDate;
        private Long updatedDate;
        private String packageName;
        private Integer parentId;

        /**
         * The public no-argument constructor lets a reflection-based mapper create rows before
         * filling their fields.
         */
        public Data() {
        }

        public Long getCreatedDate() {
            return createdDate;
        }

        public Integer getDefaultAppsid() {
            return defaultAppsid;
        }

        public Integer getKidId() {
            return kidId;
        }

        public String getPackageName() {
            return packageName;
        }

        public Integer getParentId() {
            return parentId;
        }

        public Long getUpdatedDate() {
            return updatedDate;
        }

        public void setCreatedDate(Long createdDate) {
            this.createdDate = createdDate;
        }

        public void setDefaultAppsid(Integer defaultAppsid) {
            this.defaultAppsid = defaultAppsid;
        }

        public void setKidId(Integer kidId) {
            this.kidId = kidId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public void setUpdatedDate(Long updatedDate) {
            this.updatedDate = updatedDate;
        }
    }
}
