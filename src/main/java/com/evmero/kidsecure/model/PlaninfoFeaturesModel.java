/*
 * Holds a plan catalogue reply: a status flag, a message, a status code and a Data object with
 * three plan slots, each a Plana record of plan key, price text and a list of Features entries.
 * Plana is the type for all three slots, including planb and planfree, so code that treats plans
 * differently must branch on which getter it used or on planKey. Every class is a plain bean with
 * @Keep and Serializable, and no method does more than read or write one field.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PlaninfoFeaturesModel implements Serializable {

    private Boolean status;
    private Data data;
    private String message;
    private Integer status_code;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    @Keep
    public static class Data implements Serializable {

        /**
         * All three slots share the Plana type, and any of them may be null if that plan was
         * absent.
         */
        private Plana plana;
        private Plana planb;
        private Plana planfree;

        public Plana getPlana() {
            return plana;
        }

        public void setPlana(Plana plana) {
            this.plana = plana;
        }

        public Plana getPlanb() {
            return planb;
        }

        public void setPlanb(Plana planb) {
            this.planb = planb;
        }

        public Plana getPlanfree() {
            return planfree;
        }

        public void setPlanfree(Plana planfree) {
            this.planfree = planfree;
        }

        @Keep
        public static class Plana implements Serializable {

            private String planKey;
            /**
             * price is text, so numeric ordering needs parsing first: as Strings, "10" sorts
             * before "9" because the first character is compared first.
             */
            private String price;
            /**
             * A plain List<Features> with no wildcard, so unlike the other reply lists, callers
             * can add entries through getFeatures(); the list is shared by reference with whoever
             * set it, and it is null when unset.
             */
            private List<Features> features;

            public String getPlanKey() {
                return planKey;
            }

            public void setPlanKey(String planKey) {
                this.planKey = planKey;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<Features> getFeatures() {
                return features;
            }

            public void setFeatures(List<Features> features) {
                this.features = features;
            }

            /**
             * One feature entry with its name, key, image address, free marker and inclusion flag.
             */
            @Keep
            public static class Features implements Serializable {

                /**
                 * planincluded is a primitive boolean, so it reads false rather than null when
                 * never set and isPlanincluded cannot throw on unboxing; a missing value looks the
                 * same as an explicit false.
                 */
                private boolean planincluded;
                private String featureImageUrl;
                private String featureKey;
                private String featureName;
                /**
                 * free is a String kept beside the boolean planincluded; the two are independent
                 * and nothing here keeps them consistent.
                 */
                private String free;
                /**
                 * planInfoId is Integer, so it may be null and should be compared with equals.
                 */
                private Integer planInfoId;

                public boolean isPlanincluded() {
                    return planincluded;
                }

                public void setPlanincluded(boolean planincluded) {
                    this.planincluded = planincluded;
                }

                public String getFeatureImageUrl() {
                    return featureImageUrl;
                }

                public void setFeatureImageUrl(String featureImageUrl) {
                    this.featureImageUrl = featureImageUrl;
                }

                public String getFeatureKey() {
                    return featureKey;
                }

                public void setFeatureKey(String featureKey) {
                    this.featureKey = featureKey;
                }

                public String getFeatureName() {
                    return featureName;
                }

                public void setFeatureName(String featureName) {
                    this.featureName = featureName;
                }

                public String getFree() {
                    return free;
                }

                public void setFree(String free) {
                    this.free = free;
                }

                public Integer getPlanInfoId() {
                    return planInfoId;
                }

                public void setPlanInfoId(Integer planInfoId) {
                    this.planInfoId = planInfoId;
                }
            }
        }
    }
}
