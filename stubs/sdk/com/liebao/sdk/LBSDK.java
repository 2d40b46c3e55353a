// Stand-in for the partner's sign-in SDK, which can't be had: it signs on any
// non-empty name and password, with a user id derived from the name. See README.
package com.liebao.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public final class LBSDK {
    /** result "1" with userid and sessionid when signed on, else result "0". */
    public static JSONObject login(String ssoId, String channelId, String subChannelId, String userName, String password) {
        JSONObject result = new JSONObject();
        try {
            if (userName.isEmpty() || password.isEmpty()) {
                return result.put("result", "0");
            }
            return result.put("result", "1").put("userid", String.valueOf(userName.hashCode() & 0x7fffffff))
                    .put("sessionid", Long.toHexString(System.nanoTime()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The partner's own register screen; 1 when done. */
    public static Integer register(Activity activity) {
        return 1;
    }
}
