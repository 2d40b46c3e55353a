/*
 * Turns a server reply into a ParsedResponse. Each registered result code is looked up as a key of
 * the reply's JSON object, and its bean's build result is stored under that code. Malformed JSON
 * becomes a ProtocolException.
 */
package com.belsanex.ganga.usercenter.parser;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.ProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    private final Map<Integer, ResponseBean> beans = new HashMap<>();

    public void register(int resultCode, ResponseBean bean) {
        this.beans.put(resultCode, bean);
    }

    public ParsedResponse parse(String content) throws ProtocolException {
        ParsedResponse result = new ParsedResponse();
        try {
            JSONObject reply = new JSONObject(content);
            for (Map.Entry<Integer, ResponseBean> entry : this.beans.entrySet()) {
                JSONArray fields = reply.optJSONArray(String.valueOf(entry.getKey()));
                // A code that is missing from the reply, or whose value is not an array, gets no
                // entry instead of an error.
                if (fields != null) {
                    result.put(entry.getKey(), entry.getValue().build(fields));
                }
            }
        } catch (JSONException e) {
            throw new ProtocolException(e.getMessage());
        }
        return result;
    }
}
