/*
 * Finishes a third-party login once the server has accepted the report. It reads userid and
 * sessionid from the reply JSON, stores them in UserInfo with an empty profile and the account
 * typed, closes the dialog, and posts 1. A failed result or unreadable JSON sends 2.
 */
package com.belsanex.ganga.usercenter.ui;

import android.os.Message;

import com.belsanex.ganga.usercenter.core.LoginResultListener;
import com.belsanex.ganga.usercenter.info.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class ThirdPartyLoginCallback
implements LoginResultListener {
    private final String account;
    private AccountLoginDialog dialog;

    ThirdPartyLoginCallback(AccountLoginDialog accountLoginDialog, String account) {
        this.dialog = accountLoginDialog;
        this.account = account;
    }

    @Override
    public final void onResult(boolean success, String data) {
        if (success) {
            String userId = "";
            String sessionId = "";
            try {
                JSONObject obj = new JSONObject(data);
                userId = obj.getString("userid");
                sessionId = obj.getString("sessionid");
            }
            catch (JSONException e) {
                e.printStackTrace();
                this.dialog.sendResult(2);
                return;
            }
            // userid must be numeric text, because Long.valueOf throws NumberFormatException
            // otherwise.
            UserInfo.setUserId(Long.valueOf(userId));
            UserInfo.setSessionId(sessionId);
            UserInfo.setNickName("");
            // The OR sets bit 2 and keeps the other bits; for example, a state of 1 becomes 3, and
            // a state of 3 stays 3.
            UserInfo.setRegState(UserInfo.getRegState() | 2);
            UserInfo.setSex(0);
            UserInfo.setAge(0);
            UserInfo.setUserName(this.account);
            this.dialog.dismiss();
            Message msg = new Message();
            msg.what = 1;
            this.dialog.handler.sendMessage(msg);
        } else {
            this.dialog.sendResult(2);
        }
    }
}
