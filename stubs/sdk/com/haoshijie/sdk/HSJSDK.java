// Stand-in for the partner's sign-in SDK, which can't be had: it signs on any
// non-empty name and password, with a user id derived from the name. See README.
package com.haoshijie.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class HSJSDK {
    /** code "0" with data.rid when signed on, else code "1". */
    public static JSONObject login(String channelId, String subChannelId, String timestamp, String verifyCodes,
                                   String key, String userName, String password) {
        JSONObject result = new JSONObject();
        try {
            if (userName.isEmpty() || password.isEmpty()) {
                return result.put("code", "1");
            }
            return result.put("code", "0").put("data", new JSONObject().put("rid", String.valueOf(userName.hashCode() & 0x7fffffff)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
