/*
 * Sends one request to the user-center server and hands the outcome back on the main thread. send
 * wraps the request code and its ordered fields into a JSON body and posts it from a new thread
 * through post. The reply text becomes a ResponseData tied to the result code it will be read
 * under. An I/O or JSON failure leaves that data null, which the listener receives as
 * "networkerror".
 */
package com.belsanex.ganga.usercenter.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts a request to the user-center server (meta-data USER_CENTER_URL) on a background thread. */
public final class RequestSender {
    /**
     * timeout: seconds to wait for the server. The listener is called on the main thread,
     * with "networkerror" when the server can't be reached.
     */
    public void send(Context context, final int timeout, final RequestParams params, final int code,
                     final int resultCode, final ResponseListener listener) {
        final String address = SdkUtils.getConfigString(context, "USER_CENTER_URL");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The blocking HTTP call runs on this worker so the main thread stays free; mainHandler
        // carries the result back, so listeners may touch views.
        new Thread(() -> {
            ResponseData data = null;
            try {
                // The body looks like {"code":101,"fields":["name","pass"]} for a login.
                data = new ResponseData(post(address, timeout, new JSONObject()
                        .put("code", code).put("fields", params.getFields()).toString()), resultCode);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Copied into a final local because the lambda below can capture only effectively
            // final variables.
            final ResponseData response = data;
            mainHandler.post(() -> {
                if (response == null) {
                    listener.onResponse(false, null, "networkerror");
                } else {
                    listener.onResponse(true, response, null);
                }
            });
        }).start();
    }

    private static String post(String address, int timeout, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // timeout is in seconds, and both setters take milliseconds: 10 becomes 10000 for the
        // connect and again for each read.
        connection.setConnectTimeout(timeout * 1000);
        connection.setReadTimeout(timeout * 1000);
        // Enabling output makes HttpURLConnection send the body as a POST.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return reply.toString("UTF-8");
    }
}
