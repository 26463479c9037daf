package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetProfile_Response_Model implements Serializable {

    private Integer status_code;
    private String message;
    private Data data;

    public Integer getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    @Keep
    public static class Data implements Serializable {

        private ParentInfo parentInfo;
        private List<KidInfo> kidInfo;

        public ParentInfo getParentInfo() {
            return parentInfo;
        }

        public List<KidInfo> getKidInfo() {
            return kidInfo;
        }

        @Keep
        public static class ParentInfo implements Serializable {

            private Integer parentId;
            private String name;
            private String emailId;
            private String mobileNo;
            private String countryCode;

            public Integer getParentId() {
                return parentId;
            }

            public String getName() {
                return name;
            }

            public String getEmailId() {
                return emailId;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public String getCountryCode() {
                return countryCode;
            }
        }

        @Keep
        public static class KidInfo implements Serializable {

            private Integer kid_id;
            private String kid_name;
            private String kid_image;
            private String fcm_id;
            private String battery_status;

            public Integer getKid_id() {
                return kid_id;
            }

            public String getKid_name() {
                return kid_name;
            }

            public String getKid_image() {
                return kid_image;
            }

            public String getFcm_id() {
                return fcm_id;
            }

            public String getBattery_status() {
                return battery_status;
            }
        }
    }
}
