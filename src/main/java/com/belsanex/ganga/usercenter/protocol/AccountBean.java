/*
 * Builds an AccountResponse from an account reply's fields, reading each by position.
 */
package com.belsanex.ganga.usercenter.protocol;

import com.belsanex.ganga.usercenter.parser.ResponseBean;

import org.json.JSONArray;
import org.json.JSONException;

/** Fields: result (0 signed in), session id, user id, nick name, reg state, sex, age, name. */
public final class AccountBean implements ResponseBean {
    @Override
    public Object build(JSONArray fields) throws JSONException {
        AccountResponse response = new AccountResponse();
        // Only the result uses getInt, so a missing first field throws JSONException. The other
        // fields fall back to an empty string or 0; for example, a three-field reply leaves
        // nickName empty and age 0.
        response.result = fields.getInt(0);
        response.sessionId = fields.optString(1);
        response.userId = fields.optLong(2);
        response.nickName = fields.optString(3);
        response.regState = fields.optInt(4);
        response.sex = fields.optInt(5);
        response.age = fields.optInt(6);
        response.userName = fields.optString(7);
        return response;
    }
}
