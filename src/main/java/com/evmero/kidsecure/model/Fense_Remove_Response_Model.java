/*
 * Wraps a reply whose data is a list of fence records: a message, a status code, a status flag and
 * a List of Data rows. Each row carries fence, kid and parent ids, a name, a type, an app count,
 * latitude, longitude and raduis as Strings, and a list of MultiCoordinates points. Each point is
 * a latitude and a longitude string. All three levels are Serializable holders with paired getters
 * and setters and no logic.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class Fense_Remove_Response_Model implements Serializable {
    private String message;
    /**
     * The wildcard list type accepts a List of Data or of any Data subclass. Reads yield Data, but
     * the compiler rejects adding anything except null through the returned reference.
     */
    private List<? extends Data> data;
    private Integer status_code;
    private Boolean status;
    public Fense_Remove_Response_Model() {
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
        private String latitude_degree;
        /**
         * latitude_degree, longitude_degree and raduis are Strings, so any geometry on them needs
         * parsing first.
         */
        private String raduis;
        private String fence_name;
        private Integer fence_id;
        private String longitude_degree;
        private Integer parent_id;
        /**
         * multiCoordinates uses the same wildcard, so lists of MultiCoordinates subclasses fit,
         * but through this reference the list can only be read.
         */
        private List<? extends MultiCoordinates> multiCoordinates;
        private String fence_type;
        private Integer kid_id;
        /**
         * appcount and the ids are boxed Integers and stay null when unset, so unboxing them needs
         * a check.
         */
        private Integer appcount;

        public Data() {
        }

        public Integer getAppcount() {
            return appcount;
        }

        public Integer getFence_id() {
            return fence_id;
        }

        public String getFence_name() {
            return fence_name;
        }

        public String getFence_type() {
            return fence_type;
        }

        public Integer getKid_id() {
            return kid_id;
        }

        public String getLatitude_degree() {
            return latitude_degree;
        }

        public String getLongitude_degree() {
            return longitude_degree;
        }

        public List<? extends MultiCoordinates> getMultiCoordinates() {
            return multiCoordinates;
        }

        public Integer getParent_id() {
            return parent_id;
        }

        public String getRaduis() {
            return raduis;
        }

        public void setAppcount(Integer appcount) {
            this.appcount = appcount;
        }

        public void setFence_id(Integer fence_id) {
            this.fence_id = fence_id;
        }

        public void setFence_name(String fence_name) {
            this.fence_name = fence_name;
        }

        public void setFence_type(String fence_type) {
            this.fence_type = fence_type;
        }

        public void setKid_id(Integer kid_id) {
            this.kid_id = kid_id;
        }

        public void setLatitude_degree(String latitude_degree) {
            this.latitude_degree = latitude_degree;
        }

        public void setLongitude_degree(String longitude_degree) {
            this.longitude_degree = longitude_degree;
        }

        public void setMultiCoordinates(List<? extends MultiCoordinates> multiCoordinates) {
            this.multiCoordinates = multiCoordinates;
        }

        public void setParent_id(Integer parent_id) {
            this.parent_id = parent_id;
        }

        public void setRaduis(String raduis) {
            this.raduis = raduis;
        }

        /**
         * Static nested class one level deeper, so a point can exist and serialize without any
         * Data or response instance.
         */
        @Keep
        public static class MultiCoordinates implements Serializable {
            /**
             * Each point keeps its coordinates as Strings, matching the String latitude_degree and
             * longitude_degree of the row that holds it.
             */
            private String latitude;
            private String longitude;

            public MultiCoordinates() {
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
