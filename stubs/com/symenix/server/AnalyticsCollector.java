// Stand-in for the game's analytics server: a small HTTP collector on this machine (127.0.0.1).
// It stores each JSON upload it receives (path and body) and answers in the form SyncClient reads:
// {"code": 0 when the body is a JSON object and else 1, "timestamp": the server's time,
// "payload": the number of uploads stored}.
package com.symenix.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnalyticsCollector {

    /** Each accepted upload as "path body". */
    public static final List<String> uploads = new ArrayList<>();
    private static HttpServer server;

    /** Starts listening on 127.0.0.1 and the port (0 picks a free one); returns the port, -1 if taken. */
    public static synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (Exception e) {
            System.out.println("AnalyticsCollector cannot listen on 127.0.0.1:" + port + ": " + e);
            return -1;
        }
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            String text = body.toString("UTF-8");
            int code = 0;
            int stored;
            try {
                new JSONObject(text);
            } catch (Exception e) {
                code = 1;
            }
            synchronized (uploads) {
                if (code == 0) uploads.add(exchange.getRequestURI().getPath() + " " + text);
                stored = uploads.size();
            }
            System.out.println("AnalyticsCollector " + (code == 0 ? "stored " : "refused ")
                    + exchange.getRequestURI().getPath() + " " + text);
            byte[] reply = ("{\"code\":" + code + ",\"timestamp\":" + System.currentTimeMillis()
                    + ",\"payload\":\"" + stored + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        System.out.println("AnalyticsCollector listening on 127.0.0.1:" + server.getAddress().getPort());
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        System.out.println("AnalyticsCollector stopped");
    }
}
