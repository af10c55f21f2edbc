// Stand-in for the game's ad server: a small HTTP server on this machine (127.0.0.1) that answers
// every request for the mediation config (AdManager's fetch) with the JSON file the run supplies,
// read afresh each time, or 404 when there is none.
package com.symenix.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdConfigServer {

    private static HttpServer server;

    /** Starts listening on 127.0.0.1 and the port (0 picks a free one); returns the port. */
    public static synchronized int start(int port, final String configFile) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = configFile == null ? null : new File(configFile);
            byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
