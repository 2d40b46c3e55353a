package com.belsanex.ganga.usercenter.core;

/** The user-center server's request codes, each with the code its reply comes under. */
public final class RequestCodes {
    public static final int LOGIN = 101;
    public static final int LOGIN_RESULT = 102;
    public static final int QUICK_REGISTER = 103;
    public static final int QUICK_REGISTER_RESULT = 104;
    public static final int THIRD_PARTY_LOGIN = 105;
    public static final int THIRD_PARTY_LOGIN_RESULT = 106;
}
