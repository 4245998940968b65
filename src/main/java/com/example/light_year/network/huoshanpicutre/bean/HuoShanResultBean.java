package com.example.light_year.network.huoshanpicutre.bean;

/**
 * The result of one image-service request, as HuoShanHttpUtil fills it or parses it from the
 * service's JSON: code (see ResponseCode), message, status, and the returned data.
 */
public class HuoShanResultBean {

    private int code;
    private String message;
    private int status;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The returned image (base64, or the address of a returned video) and, for a rating, the
     * scores on a 0-1 scale.
     */
    public static class Data {
        private String returnImg;
        private Double score;
        private Double faceScore;
        private Double meaninglessScore;
        private Double qualityScore;
        private Double sharpnessScore;

        public String getReturnImg() {
            return returnImg;
        }

        public void setReturnImg(String returnImg) {
            this.returnImg = returnImg;
        }

        public Double getScore() {
            return score;
        }

        public Double getFaceScore() {
            return faceScore;
        }

        public Double getMeaninglessScore() {
            return meaninglessScore;
        }

        public Double getQualityScore() {
            return qualityScore;
        }

        public Double getSharpnessScore() {
            return sharpnessScore;
        }
    }
}
