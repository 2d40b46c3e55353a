/*
 * Holder of a quick-register reply, filled by UserNameBean.
 */
package com.belsanex.ganga.usercenter.protocol;

public final class UserNameResponse {
    public int result;
    public String userName;
    public String password;
}
