// Stand-in for the policy and update servers: serves the files under stubs/www on port 80 of 127.0.0.1, and over HTTPS
// on port 443 with the certificate that the build makes for the tests (the real hosts are not reachable here).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/** Serves GET requests from a root folder by request path, for any Host header. */
public final class StubServer {
    private static HttpServer server;
    private static HttpsServer tlsServer;
    private static File servedRoot;

    private StubServer() {
    }

    public static void start() {
        start(new File("stubs/www"));
    }

    /** Serves root; a second call with the same root does nothing, with another root it rebinds. */
    public static synchronized void start(File root) {
        try {
            final File dir = root.getCanonicalFile();
            if (server != null && dir.equals(servedRoot)) {
                return;
            }
            stop();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            s.createContext("/", exchange -> serve(dir, exchange));
            s.start();
            server = s;
            servedRoot = dir;
            // javax.net.ssl.keyStore (set by the build) holds the certificate
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            tls.createContext("/", exchange -> serve(dir, exchange));
            tls.start();
            tlsServer = tls;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            servedRoot = null;
        }
        if (tlsServer != null) {
            tlsServer.stop(0);
            tlsServer = null;
        }
    }

    private static void serve(File dir, HttpExchange exchange) throws IOException {
        try {
            File file = new File(dir, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean found = file.isFile() && file.toPath().startsWith(dir.toPath());
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!found) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                String type = file.getName().endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
