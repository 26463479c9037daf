/*
 * Models a response listing a child's fences, each made up of an id, a name, a type, a centre
 * point, a radius and an optional list of boundary points. The envelope keeps status, status_code
 * and message as boxed types, while FenceData mostly uses primitives, so a FenceData value that is
 * absent reads as 0, 0.0 or false instead of null. Coordinates and the radius are Strings, so
 * callers must parse them, for example with Double.parseDouble, before doing any math. Two boolean
 * flags, showCheckbox and isSelectedCheckbox, live next to the fence data and are changed only
 * through their setters.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class getKidFenceResponse implements Serializable {
    @Keep
    public static class FenceData implements Serializable {

        /**
         * appcount and fence_id are primitive longs, so a missing value reads as 0, which cannot
         * be told apart from a real 0.
         */
        private long appcount, fence_id;
        private String fence_name, fence_type;
        /**
         * kid_id and parent_id are doubles, so an id of 12 is returned as 12.0 and should be cast
         * to a whole number before it is compared with the Integer or String ids in other models.
         */
        private double kid_id;
        private String latitude_degree, longitude_degree;
        /**
         * The wildcard type lets callers read the elements as MultiCoordinates but stops them
         * adding anything other than null; the list may also be null.
         */
        private List<? extends MultiCoordinates> multiCoordinates;
        private double parent_id;
        /**
         * The radius is a String named raduis, and no unit or format is enforced here.
         */
        private String raduis;
        /**
         * Both flags default to false, and nothing in this class changes them except their
         * setters.
         */
        private boolean showCheckbox, isSelectedCheckbox;

        public long getAppcount() {
            return appcount;
        }

        public long getFence_id() {
            return fence_id;
        }

        public String getFence_name() {
            return fence_name;
        }

        public String getFence_type() {
            return fence_type;
        }

        public double getKid_id() {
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

        public double getParent_id() {
            return parent_id;
        }

        public String getRaduis() {
            return raduis;
        }

        /**
         * Reads the field isSelectedCheckbox, while its setter below is named setSelectedCheckbox;
         * that is the pair to use when changing it.
         */
        public boolean isSelectedCheckbox() {
            return isSelectedCheckbox;
        }

        public boolean isShowCheckbox() {
            return showCheckbox;
        }

        public void setAppcount(long appcount) {
            this.appcount = appcount;
        }

        public void setFence_id(long fence_id) {
            this.fence_id = fence_id;
        }

        public void setFence_name(String fence_name) {
            this.fence_name = fence_name;
        }

        public void setFence_type(String fence_type) {
            this.fence_type = fence_type;
        }

        public void setKid_id(double kid_id) {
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

        public void setParent_id(double parent_id) {
            this.parent_id = parent_id;
        }

        public void setRaduis(String raduis) {
            this.raduis = raduis;
        }

        public void setSelectedCheckbox(boolean selectedCheckbox) {
            isSelectedCheckbox = selectedCheckbox;
        }

        public void setShowCheckbox(boolean showCheckbox) {
            this.showCheckbox = showCheckbox;
        }

        /**
         * A single boundary point, with latitude and longitude kept as unparsed Strings.
         */
        @Keep
        public static class MultiCoordinates implements Serializable {
            private String latitude, longitude;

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

    /**
     * The field is named data while its accessors are named getFenceData and setFenceData, so
     * searching for the accessor name will not find the field.
     */
    private List<? extends FenceData> data;
    private String message;
    private Boolean status;
    private Integer status_code;

    /**
     * Returns the same list reference that is stored, which may be null, so changes made through
     * it affect this response.
     */
    public List<? extends FenceData> getFenceData() {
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

    public void setFenceData(List<? extends FenceData> fenceData) {
        this.data = fenceData;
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
}
