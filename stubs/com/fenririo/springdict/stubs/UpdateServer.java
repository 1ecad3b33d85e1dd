/*
 * Stand-in for the app's update server, which can't be had here: a small HTTP server on this
 * machine that serves files from a folder (the app asks for version/version_android.xml) and
 * answers 404 for anything it doesn't hold.
 *
 * Run: java stubs/com/fenririo/springdict/stubs/UpdateServer.java FOLDER PORT
 */
package com.fenririo.springdict.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {
    private final HttpServer server;

    /** Serves the files under root on the loopback address; port 0 takes a free one. */
    public UpdateServer(Path root, int port) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> serve(exchange, base));
        server.start();
    }

    private static void serve(HttpExchange exchange, Path base) throws IOException {
        Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The address of a file under the served folder. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + server.url(""));
    }
}
