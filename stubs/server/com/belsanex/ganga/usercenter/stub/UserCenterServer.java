// Stand-in for the user-center server (a sign-in service, not rebuilt): accounts in
// memory, the request and reply form RequestSender and ResponseData use. See README.
package com.belsanex.ganga.usercenter.stub;

import com.belsanex.ganga.usercenter.core.RequestCodes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserCenterServer {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Long> userIds = new HashMap<>();
    private final HttpServer server;

    public UserCenterServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public void stop() {
        this.server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = answer(request.getInt("code"), request.getJSONArray("fields")).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            status = 400;
            reply = e.getMessage().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JSONObject answer(int code, JSONArray fields) throws JSONException {
        JSONObject reply = new JSONObject();
        if (code == RequestCodes.QUICK_REGISTER) {
            String name = "player" + (this.passwords.size() + 1);
            String password = UUID.randomUUID().toString().substring(0, 8);
            this.passwords.put(name, password);
            reply.put(String.valueOf(RequestCodes.QUICK_REGISTER_RESULT), new JSONArray().put(0).put(name).put(password));
            return reply.put(String.valueOf(RequestCodes.LOGIN_RESULT), signedIn(name));
        }
        if (code == RequestCodes.LOGIN) {
            String name = fields.getString(0);
            boolean known = fields.getString(1).equals(this.passwords.get(name));
            return reply.put(String.valueOf(RequestCodes.LOGIN_RESULT), known ? signedIn(name) : new JSONArray().put(1));
        }
        if (code == RequestCodes.THIRD_PARTY_LOGIN) {
            String loginType = fields.getString(0);
            String thirdUserId = new JSONObject(fields.getString(1)).getString("thirduserid");
            JSONObject result = new JSONObject().put("result", "0").put("userid", String.valueOf(userId(loginType + ":" + thirdUserId)))
                    .put("sessionid", UUID.randomUUID().toString());
            return reply.put(String.valueOf(RequestCodes.THIRD_PARTY_LOGIN_RESULT), new JSONArray().put(loginType).put(result));
        }
        throw new JSONException("unknown request code " + code);
    }

    /** LOGIN_RESULT: 0, session id, user id, nick name, reg state, sex, age, name. */
    private JSONArray signedIn(String name) {
        return new JSONArray().put(0).put(UUID.randomUUID().toString()).put(userId(name))
                .put(name).put(1).put(0).put(0).put(name);
    }

    /** One id for each own account name, and for each partner's (login type:third user id). */
    private long userId(String key) {
        Long id = this.userIds.get(key);
        if (id == null) {
            id = 10000L + this.userIds.size();
            this.userIds.put(key, id);
        }
        return id;
    }

    public static void main(String[] args) throws IOException {
        new UserCenterServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("user-center stand-in listening");
    }
}
