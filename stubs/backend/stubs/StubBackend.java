/*
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 that serves the files under
 * stubs/data (splash_res, api_main_x, api_image/..., privacy.html) at their own paths. In the
 * text files "${backend}" becomes this server's address, so their links point back at it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubBackend {
    private final HttpServer server;
    private final File dataDir;

    /** Serves dataDir on the given port (0 for any free one) and points SecureEnvironment at it. */
    public StubBackend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("securekeys.backend", baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        File file = new File(dataDir, path);
        byte[] body;
        int status = 200;
        if (path.isEmpty() || path.contains("..") || !file.isFile()) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".png")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            body = Files.readAllBytes(file.toPath());
        } else {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html" : "application/json");
            body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${backend}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
