// A stand-in for a Kubernetes API server: GET /api/v1/services lists the services it is given.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.stream.Collectors;

public class KubeApiServer {

    public static void main(String[] args) throws Exception {
        String items = Arrays.stream(args, 2, args.length)
                .map(s -> s.replaceFirst("(.*?)/", "{\"metadata\":{\"namespace\":\"$1\",\"name\":\"") + "\"}}")
                .collect(Collectors.joining(","));
        byte[] body = ("{\"items\":[" + items + "]}").getBytes();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/v1/services", exchange -> {
            if (("Bearer " + args[1]).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // This sends a 401 with no body, unlike the Kubernetes API server, which returns a
                // JSON Status object.
                exchange.sendResponseHeaders(401, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
