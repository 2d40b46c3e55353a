package com.belsanex.ganga.usercenter.protocol;

import com.belsanex.ganga.usercenter.core.RequestParams;

/** No fields: the server makes the name and password. */
public final class QuickRegisterRequest extends RequestParams {
    public QuickRegisterRequest(int code) {
    }
}
