/*
 * Stand-in for the app maker's update server, which can't be had here. It answers the splash path
 * with the JSON in a data file, read anew on each request, so editing the file changes what the app is
 * told. The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so its address stays.
 * Run: java stubs/updateserver/UpdateServer.java [port] [file]
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {

    public static HttpServer start(int port, final Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/company/account/common/ipl_splash.php", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/updateserver/ipl_splash.json");
        start(port, file);
        System.out.println("update server on 127.0.0.1:" + port + " serving " + file);
    }
}
