// Stand-in for the partner's sign-in SDK, which can't be had: it answers as the
// LBSDK stand-in does, in the same form. See README.
package com.misdk.sdk;

import android.app.Activity;

import com.liebao.sdk.LBSDK;

import org.json.JSONObject;

public final class MISDK {
    /** result "1" with userid and sessionid when signed on, else result "0". */
    public static JSONObject login(String channelId, String appKey, String subChannelId, String userName, String password) {
        return LBSDK.login(null, channelId, subChannelId, userName, password);
    }

    /** The partner's own register screen; 1 when done. */
    public static Integer register(Activity activity) {
        return 1;
    }
}
