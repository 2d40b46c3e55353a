/*
 * Holds the current player and login type in static fields that the whole process shares. Values
 * last until a setter overwrites them. The class has no getter for nickName, sex or age.
 */
package com.belsanex.ganga.usercenter.info;

/** The signed-in player, and the login type the SDK runs under (0 own account; 1, 2, 3 partners). */
public final class UserInfo {
    /**
     * Starts at zero, the own-account type. ConfigLoader writes it from the LOGIN_TYPE meta-data
     * and uses 0 when that value is not an Integer.
     */
    private static int loginType;
    /**
     * Zero until setUserId is called.
     */
    private static long userId;
    /**
     * Null until set, so reading it before a sign-in gives null.
     */
    private static String userName;
    private static String password;
    private static String sessionId;
    private static String nickName;
    private static String extend;
    /**
     * Zero until set; AccountBean reads a reg state from the fifth field of an account reply.
     */
    private static int regState;
    private static int sex;
    private static int age;
    private static boolean registerFlag;

    public static int getLoginType() {
        return loginType;
    }

    public static void setLoginType(int value) {
        loginType = value;
    }

    public static long getUserId() {
        return userId;
    }

    public static void setUserId(long value) {
        userId = value;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String value) {
        userName = value;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String value) {
        password = value;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String value) {
        sessionId = value;
    }

    public static void setNickName(String value) {
        nickName = value;
    }

    public static String getExtend() {
        return extend;
    }

    public static void setExtend(String value) {
        extend = value;
    }

    public static int getRegState() {
        return regState;
    }

    public static void setRegState(int value) {
        regState = value;
    }

    public static void setSex(int value) {
        sex = value;
    }

    public static void setAge(int value) {
        age = value;
    }

    /** Set when a quick register made the account, so its name and password are shown once. */
    public static boolean getRegisterFlag() {
        return registerFlag;
    }

    public static void setRegisterFlag(boolean value) {
        registerFlag = value;
    }
}
