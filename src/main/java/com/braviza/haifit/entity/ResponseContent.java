package com.braviza.haifit.entity;

/**
 * Envelope of every backend answer: code 0 is success, msg explains a failure, data is the payload.
 */
public class ResponseContent<T> {

    private int code;
    private String msg;
    private T data;

    public ResponseContent() {
    }

    public ResponseContent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
