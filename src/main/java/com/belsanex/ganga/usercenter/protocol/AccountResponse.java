/*
 * Holder of one account reply's fields, filled by AccountBean in field order.
 */
package com.belsanex.ganga.usercenter.protocol;

public final class AccountResponse {
    public int result;
    public String sessionId;
    public long userId;
    public String nickName;
    public int regState;
    public int sex;
    public int age;
    public String userName;
}
