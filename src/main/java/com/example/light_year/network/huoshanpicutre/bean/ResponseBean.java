package com.example.light_year.network.huoshanpicutre.bean;

/**
 * The envelope of the image service's answer: status, message, and data kept as a string.
 */
public class ResponseBean {

    private int status;
    private String message;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
