// Stands in for the app's video feed server: serves the files in files/ beside this source on 127.0.0.1.
// Run without the build: java stubs/feed/FeedServer.java [port]   (default port 8089)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class FeedServer {
    static final Map<String, String> TYPES = Map.of("json", "application/json; charset=utf-8", "png", "image/png", "mp4", "video/mp4");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path root = Path.of(FeedServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolveSibling("files").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // GET and POST alike: the app's Retrofit interfaces use @POST.
        server.createContext("/", exchange -> serve(exchange, root));
        server.start();
        System.out.println("Feed server on http://127.0.0.1:" + port + "/ serving " + root);
    }

    static void serve(HttpExchange exchange, Path root) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8);
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        exchange.getRequestBody().readAllBytes();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getFileName().toString();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        exchange.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, "application/octet-stream"));
        byte[] body = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " 200");
    }
}
