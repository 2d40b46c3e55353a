package com.belsanex.ganga.usercenter.core;

import org.json.JSONException;
import org.json.JSONObject;

/** A server reply: a JSON object keyed by result code, each holding its fields in order. */
public final class ResponseData {
    private final String content;
    private final int resultCode;

    ResponseData(String content, int resultCode) {
        this.content = content;
        this.resultCode = resultCode;
    }

    public String getContent() {
        return this.content;
    }

    /** The n-th field, counting from 1, under the request's result code; empty when there is none. */
    public String getField(int n) {
        try {
            return new JSONObject(this.content).getJSONArray(String.valueOf(this.resultCode)).getString(n - 1);
        } catch (JSONException e) {
            return "";
        }
    }
}
