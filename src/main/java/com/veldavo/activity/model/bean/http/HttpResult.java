/*
 * Serializable generic holder for one response envelope: a result code string, a message and a
 * payload of any type T, each read and written through plain getters and setters.
 */
package com.veldavo.activity.model.bean.http;

import java.io.Serializable;

/**
 * 接口返回：{ret, msg, data}，ret 为 "0" 表示成功
 */
public class HttpResult<T> implements Serializable {
    private String ret;
    private String msg;
    private T data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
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
