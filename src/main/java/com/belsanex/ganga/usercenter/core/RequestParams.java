package com.belsanex.ganga.usercenter.core;

import org.json.JSONArray;

/** A request's fields, in the order added. */
public class RequestParams {
    private final JSONArray fields = new JSONArray();

    /** type: the field's type on the wire; 2, text, is the only one in use. */
    public final void add(String value, int type) {
        this.fields.put(value);
    }

    final JSONArray getFields() {
        return this.fields;
    }
}
