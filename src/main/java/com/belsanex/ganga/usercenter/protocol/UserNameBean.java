/*
 * Reads a quick-register reply into a UserNameResponse, taking each field by position.
 */
package com.belsanex.ganga.usercenter.protocol;

import com.belsanex.ganga.usercenter.parser.ResponseBean;

import org.json.JSONArray;
import org.json.JSONException;

/** Fields: result (0 made), name, password. */
public final class UserNameBean implements ResponseBean {
    @Override
    public Object build(JSONArray fields) throws JSONException {
        UserNameResponse response = new UserNameResponse();
        // A missing result field throws, while a missing name or password becomes an empty string.
        response.result = fields.getInt(0);
        response.userName = fields.optString(1);
        response.password = fields.optString(2);
        return response;
    }
}
