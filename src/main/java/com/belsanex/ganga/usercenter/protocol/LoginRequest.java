package com.belsanex.ganga.usercenter.protocol;

import com.belsanex.ganga.usercenter.core.RequestParams;

/** Fields: the account name and its password. */
public final class LoginRequest extends RequestParams {
    public LoginRequest(int code, String userName, String password) {
        this.add(userName, 2);
        this.add(password, 2);
    }
}
