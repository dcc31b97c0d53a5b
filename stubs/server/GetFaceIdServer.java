// Replacement for the getfaceid server (an outside server that can't be reached here): a loopback HTTP
// server that checks the posted fields and issues a faceId for the order, or answers an error code
// with a message that names the empty field.
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GetFaceIdServer {
    private static final String[] FIELDS = {"orderNo", "webankAppId", "version", "userId", "sign", "name", "idNo"};
    private HttpServer server;

    /** Starts on a free loopback port; returns the base url, such as http://127.0.0.1:40123 */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/server/getfaceid", this::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    protected String issueFaceId(String orderNo) {
        return orderNo + "-" + UUID.randomUUID();
    }

    private void answer(HttpExchange exchange) throws IOException {
        JSONObject param = JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject reply = new JSONObject();
        for (String field : FIELDS) {
            if (param.getString(field) == null || param.getString(field).isEmpty()) {
                reply.put("code", "400");
                reply.put("msg", field + " is empty");
                break;
            }
        }
        if (reply.isEmpty()) {
            reply.put("code", "0");
            reply.put("msg", "OK");
            JSONObject result = new JSONObject();
            result.put("faceId", issueFaceId(param.getString("orderNo")));
            reply.put("result", result);
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
