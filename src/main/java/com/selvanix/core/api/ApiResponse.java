package com.selvanix.core.api;

import com.google.gson.JsonElement;

/** Reply of the SDK server: {"state":0,"message":"...","data":...}; state 0 means success. */
public class ApiResponse {
    private int state;
    private String message;
    private JsonElement data;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getData() {
        return data;
    }
}
