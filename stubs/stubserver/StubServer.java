// Stand-in for the ad server (http://ads-server.example/notifications/...) and the quiz data
// server (http://quizdata.example/uploads/...), which can't be reached here. It listens on
// 127.0.0.1 port 80 (stubs/hosts maps both names there) and answers GET by the request's path
// from the files under stubs/server, for either host; get_udid.php gives a fresh id each time.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class StubServer {
    public static final File ROOT = new File("stubs/server");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(ROOT, path);
                byte[] body;
                int status = 200;
                if (path.endsWith("/get_udid.php")) {
                    body = ("{\"udid\": \"" + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8);
                } else if (!path.contains("..") && file.isFile()) {
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:80/ serving " + ROOT.getAbsolutePath());
    }
}
