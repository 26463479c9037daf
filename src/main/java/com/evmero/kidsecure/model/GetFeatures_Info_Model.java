package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetFeatures_Info_Model implements Serializable {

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

        private List<FeatureInfo> featureInfo;
        private List<YouTubeUrls> youTubeUrls;

        public List<FeatureInfo> getFeatureInfo() {
            return featureInfo;
        }

        public List<YouTubeUrls> getYouTubeUrls() {
            return youTubeUrls;
        }

        @Keep
        public static class FeatureInfo implements Serializable {

            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }

        @Keep
        public static class YouTubeUrls implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
