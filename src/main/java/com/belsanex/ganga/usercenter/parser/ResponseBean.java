package com.belsanex.ganga.usercenter.parser;

import org.json.JSONArray;
import org.json.JSONException;

/** Reads the fields under one result code into its response. */
public interface ResponseBean {
    Object build(JSONArray fields) throws JSONException;
}
