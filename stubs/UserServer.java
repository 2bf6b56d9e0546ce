// Stand-in for the user server, which can't be had here: GET /users/{username} on port 8099 answers that
// user's JSON from users.properties beside it (username=role,role), 404 for an unknown name.
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Properties;

public class UserServer {
    public static void main(String[] args) throws Exception {
        Properties users = new Properties();
        users.load(new FileReader(Path.of("stubs", "users.properties").toFile(), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8099), 0);
        server.createContext("/users/", exchange -> {
            String username = exchange.getRequestURI().getPath().substring("/users/".length());
            String roles = users.getProperty(username);
            String json = roles == null ? "Not found"
                    : "{\"username\":\"" + username + "\",\"roleList\":[\"" + String.join("\",\"", roles.split(",")) + "\"]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(roles == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
