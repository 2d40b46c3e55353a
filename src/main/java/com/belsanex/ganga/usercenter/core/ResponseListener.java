package com.belsanex.ganga.usercenter.core;

/** Called on the main thread: (true, data, null), or (false, null, error). */
public interface ResponseListener {
    void onResponse(boolean success, ResponseData data, String error);
}
