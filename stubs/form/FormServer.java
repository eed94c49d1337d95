// Stand-in for the Google Forms response endpoint that the app posts to, which can't be reached
// here: an HTTP server on 127.0.0.1 that takes a url-encoded POST, records and prints its fields,
// and answers with a body that names what it recorded.
// Start it with: java stubs/form/FormServer.java PORT
package form;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FormServer {
    public final List<Map<String, String>> submissions = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public FormServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            Map<String, String> fields = new TreeMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                }
            }
            submissions.add(fields);
            System.out.println("recorded submission " + submissions.size() + ": " + fields);
            byte[] reply = ("recorded " + fields).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new FormServer(Integer.parseInt(args[0]));
        System.out.println("form endpoint on http://127.0.0.1:" + args[0] + "/formResponse");
    }
}
