/*
 * Callback given whether a login succeeded and a data string.
 */
package com.belsanex.ganga.usercenter.core;

public interface LoginResultListener {
    void onResult(boolean success, String data);
}
