// Host stand-in (tests and the start command only) for the app's ad service: a small HTTP server on
// 127.0.0.1 answering the three POST paths the app uses with JSON built from the data file stubs/host/ads.json,
// and the promoted apps' icons as plain placeholder images.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdService {
    /** The promoted apps (paths .../getalladsnew.php) and the splash configuration (.../get_videochateditor.php). */
    public JSONArray apps;
    public JSONObject config;
    /** Requests served, by path. */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;
    public String base;

    public AdService() throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/ads.json")), StandardCharsets.UTF_8));
        apps = data.getJSONArray("apps");
        config = data.getJSONObject("config");
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        byte[] body;
        String type = "application/json";
        int status = 200;
        if (path.endsWith("/getalladsnew.php")) {
            body = ("{\"success\":1,\"data\":" + apps.toString().replace("{base}", base) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/get_videochateditor.php")) {
            body = ("{\"success\":1,\"data\":[" + config.toString().replace("{base}", base) + "]}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icons/")) {
            body = icon(path.hashCode());
            type = "image/png";
        } else {
            body = "{\"success\":0}".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] icon(int seed) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
