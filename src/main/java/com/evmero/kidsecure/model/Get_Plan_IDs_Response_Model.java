package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Get_Plan_IDs_Response_Model implements Serializable {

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
     * subscripitonStatus keeps the reply's spelling.
     */
    @Keep
    public static class Data implements Serializable {

        private String planKey;
        private String androidPlanId;
        private String planPrice;
        private String subscripitonStatus;

        public String getPlanKey() {
            return planKey;
        }

        public String getAndroidPlanId() {
            return androidPlanId;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public String getSubscripitonStatus() {
            return subscripitonStatus;
        }
    }
}
