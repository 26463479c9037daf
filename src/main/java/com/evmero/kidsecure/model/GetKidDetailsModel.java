package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetKidDetailsModel implements Serializable {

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
     * selected is set on this side only, by the kid list.
     */
    @Keep
    public static class Data implements Serializable {

        private Integer kid_id;
        private String kid_name;
        private String kid_image;
        private boolean selected;

        public Integer getKid_id() {
            return kid_id;
        }

        public String getKid_name() {
            return kid_name;
        }

        public String getKid_image() {
            return kid_image;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
