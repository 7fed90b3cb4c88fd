package com.solvibex.client.net.bean;

import java.util.List;
import java.util.Map;

/**
 * 一次请求的结果：回包文本、响应头，出错时的异常。
 */
public class AysResponse {

    private Exception exception;
    private String string;
    private Map<String, List<String>> headers;

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "AysResponse [exception=" + exception + ", string=" + string + "]";
    }
}
