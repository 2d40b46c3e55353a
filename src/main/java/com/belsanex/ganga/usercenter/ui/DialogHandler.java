/*
 * Turns result codes from AccountLoginDialog and its callbacks into UI actions and listener calls.
 * Code 1 records the login by turning auto-login off, saving the user name to history and setting
 * the logged-in flag. It then either shows RegisterSuccessDialog after a new registration or
 * passes loginData to the SFUserCenter listener with code 2. Codes 2 and 3 show a login or network
 * toast and both report code 6; any other code is ignored.
 */
package com.belsanex.ganga.usercenter.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belsanex.ganga.usercenter.ResourceHelper;
import com.belsanex.ganga.usercenter.SFUserCenter;
import com.belsanex.ganga.usercenter.core.SdkUtils;
import com.belsanex.ganga.usercenter.info.AccountHistory;
import com.belsanex.ganga.usercenter.info.LoginSettings;
import com.belsanex.ganga.usercenter.info.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class DialogHandler extends Handler {
    private AccountLoginDialog dialog;

    DialogHandler(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                LoginSettings.setAutoLogin(AccountLoginDialog.getAppContext(), false);
                AccountHistory.save(AccountLoginDialog.getAppContext(), UserInfo.getUserName());
                SdkUtils.setLoggedIn(true);
                // Both flags must be set: pendingRegister shows the user started a registration,
                // and the register flag shows the server sent a new name. Both are reset so the
                // next login reports normally, and in this branch the listener is not called.
                if (this.dialog.pendingRegister && UserInfo.getRegisterFlag()) {
                    new RegisterSuccessDialog(this.dialog.getContext(), UserInfo.getUserName(), UserInfo.getPassword()).show();
                    this.dialog.pendingRegister = false;
                    UserInfo.setRegisterFlag(false);
                    return;
                }
                String data = loginData();
                SFUserCenter.instance().getListener().onCallBack(2, data);
                return;
            }
            case 2: {
                Toast.makeText(AccountLoginDialog.getAppContext(), ResourceHelper.getString(AccountLoginDialog.getAppContext(), "sf_login_error"), Toast.LENGTH_LONG).show();
                SFUserCenter.instance().getListener().onCallBack(6, "");
                return;
            }
            case 3: {
                Toast.makeText(AccountLoginDialog.getAppContext(), ResourceHelper.getString(AccountLoginDialog.getAppContext(), "sf_network_error"), Toast.LENGTH_LONG).show();
                SFUserCenter.instance().getListener().onCallBack(6, "");
                return;
            }
            default:
                break;
        }
    }

    /** The signed-in player, as the listener gets it with code 2. */
    static String loginData() {
        // Reads UserInfo when called, so it reflects whatever the callbacks stored before posting
        // 1. If put fails, the fields added so far are still returned.
        JSONObject object = new JSONObject();
        try {
            object.put(SFUserCenter.USER_ID, UserInfo.getUserId());
            object.put(SFUserCenter.USER_NAME, UserInfo.getUserName());
            object.put(SFUserCenter.SESSION_ID, UserInfo.getSessionId());
            object.put(SFUserCenter.EXTEND, UserInfo.getExtend());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
