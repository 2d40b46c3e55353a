/*
 * Reads field 2 of the server reply as JSON and passes it to the login callback. A "result" of "0"
 * gives onResult(true) with the whole JSON, and any other value gives onResult(false); a null
 * callback just skips the call. A missing "result" key or unparsable JSON sends 2. A transport
 * failure sends 3 when the error is "networkerror" and 2 otherwise.
 */
package com.belsanex.ganga.usercenter.ui;

import com.belsanex.ganga.usercenter.core.LoginResultListener;
import com.belsanex.ganga.usercenter.core.ResponseData;
import com.belsanex.ganga.usercenter.core.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdPartyResponseCallback
implements ResponseListener {
    private final LoginResultListener callback;
    private AccountLoginDialog dialog;

    ThirdPartyResponseCallback(AccountLoginDialog accountLoginDialog, LoginResultListener loginResultListener) {
        this.dialog = accountLoginDialog;
        this.callback = loginResultListener;
    }

    @Override
    public final void onResponse(boolean success, ResponseData data, String error) {
        if (success) {
            String result = data.getField(2);
            try {
                JSONObject obj = new JSONObject(result);
                if (obj.has("result")) {
                    String res = obj.getString("result");
                    // The result is compared as the text "0", so a numeric 0 in the JSON also
                    // matches, because getString converts it to text.
                    if (res.equals("0")) {
                        if (this.callback != null) {
                            this.callback.onResult(true, result);
                        }
                    } else if (this.callback != null) {
                        this.callback.onResult(false, result);
                    }
                } else {
                    this.dialog.sendResult(2);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
                this.dialog.sendResult(2);
                return;
            }
        } else {
            if (error != null && error.equals("networkerror")) {
                this.dialog.sendResult(3);
                return;
            }
            this.dialog.sendResult(2);
        }
    }
}
