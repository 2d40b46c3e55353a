/*
 * Handles server replies for both quick registration and account login. The parser registers one
 * bean per result code, so a single reply may carry a register part, a login part, or both. A
 * register result of 0 stores the generated name and password and sets the register flag; a login
 * result of 0 fills UserInfo, closes the dialog and posts 1. Non-zero results and parse errors
 * send 2; a transport failure sends 3 when the error is "networkerror" and 2 otherwise.
 */
package com.belsanex.ganga.usercenter.ui;

import android.os.Message;

import com.belsanex.ganga.usercenter.core.RequestCodes;
import com.belsanex.ganga.usercenter.core.ResponseData;
import com.belsanex.ganga.usercenter.core.ResponseListener;
import com.belsanex.ganga.usercenter.info.UserInfo;
import com.belsanex.ganga.usercenter.parser.ParsedResponse;
import com.belsanex.ganga.usercenter.parser.ResponseParser;
import com.belsanex.ganga.usercenter.protocol.AccountBean;
import com.belsanex.ganga.usercenter.protocol.AccountResponse;
import com.belsanex.ganga.usercenter.protocol.UserNameBean;
import com.belsanex.ganga.usercenter.protocol.UserNameResponse;

import org.apache.http.ProtocolException;

final class QuickRegisterCallback
implements ResponseListener {
    private AccountLoginDialog dialog;

    QuickRegisterCallback(AccountLoginDialog accountLoginDialog) {
        this.dialog = accountLoginDialog;
    }

    @Override
    public final void onResponse(boolean success, ResponseData data, String error) {
        if (success) {
            ParsedResponse result;
            ResponseParser parser = new ResponseParser();
            UserNameBean nameBean = new UserNameBean();
            parser.register(RequestCodes.QUICK_REGISTER_RESULT, nameBean);
            AccountBean accountBean = new AccountBean();
            parser.register(RequestCodes.LOGIN_RESULT, accountBean);
            try {
                result = parser.parse(data.getContent());
            }
            catch (ProtocolException e) {
                e.printStackTrace();
                this.dialog.sendResult(2);
                return;
            }
            // A null parse result ends the call without sending any message, so no toast or
            // listener call follows.
            if (result == null) {
                return;
            }
            UserNameResponse nameResp = (UserNameResponse) result.get(RequestCodes.QUICK_REGISTER_RESULT);
            if (nameResp != null) {
                // When a reply has both parts, the register flag is set before message 1 is
                // posted, which is what lets DialogHandler show RegisterSuccessDialog.
                if (nameResp.result == 0) {
                    UserInfo.setUserName(nameResp.userName);
                    UserInfo.setPassword(nameResp.password);
                    UserInfo.setRegisterFlag(true);
                } else {
                    this.dialog.sendResult(2);
                }
            }
            AccountResponse accountResp = (AccountResponse) result.get(RequestCodes.LOGIN_RESULT);
            if (accountResp != null) {
                if (accountResp.result == 0) {
                    UserInfo.setSessionId(accountResp.sessionId);
                    UserInfo.setUserId(accountResp.userId);
                    UserInfo.setNickName(accountResp.nickName);
                    UserInfo.setRegState(accountResp.regState);
                    UserInfo.setSex(accountResp.sex);
                    UserInfo.setAge(accountResp.age);
                    UserInfo.setUserName(accountResp.userName);
                    this.dialog.dismiss();
                    Message msg = new Message();
                    msg.what = 1;
                    this.dialog.handler.sendMessage(msg);
                } else {
                    this.dialog.sendResult(2);
                }
            }
        } else {
            // Only the exact string "networkerror" gives the network toast; any other failure, or
            // a null error, counts as a login error.
            if (error != null && error.equals("networkerror")) {
                this.dialog.sendResult(3);
                return;
            }
            this.dialog.sendResult(2);
        }
    }
}
