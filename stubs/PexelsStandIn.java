/*
 * Stand-in for the Pexels search API, which can't be reached from here: it serves this machine alone,
 * over HTTPS on 127.0.0.1:443, as api.pexels.com and images.pexels.com (stubs/hosts points those names
 * there). At start it builds a catalogue of photos, each with an id, some words and a colour.
 * GET /v1/search answers the photos whose words hold every word of the query, the page-th slice of
 * per_page; /photos/ID/original.png and /photos/ID/medium.png are small PNGs in the photo's colour.
 * Each request it serves prints one line, which also goes to the log file.
 * Run: java stubs/PexelsStandIn.java KEYSTORE PASSWORD LOGFILE (stubs/run.sh does this).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PexelsStandIn {
    static final String[] TOPICS = {"patterns", "animal", "architecture", "art", "background", "beach",
            "car", "cityscape", "dark", "desert", "design", "draw", "fashion", "film", "food", "forest",
            "game", "graffiti", "history", "horizon", "industry", "landscape", "library", "love", "moon",
            "mount", "music", "nature", "neon", "night", "pattern", "people", "rain", "shape", "sky",
            "skull", "snow", "space", "sport", "street", "sunset", "technology", "traffic", "travel",
            "underwater", "word"};
    static final String[] COLOURS = {"white", "grey", "red", "brown", "orange", "yellow", "green",
            "turquoise", "pink", "purple", "blue"};
    static final int[] RGB = {0xFFFFFF, 0x808080, 0xE53935, 0x795548, 0xFB8C00, 0xFDD835, 0x43A047,
            0x1DE9B6, 0xF48FB1, 0x8E24AA, 0x1E88E5};

    record Photo(int id, Set<String> words, int rgb) {
    }

    static final Pattern PHOTO_PATH = Pattern.compile("/photos/(\\d+)/(original|medium)\\.png");
    static final List<Photo> catalogue = new ArrayList<>();
    static PrintWriter log;

    public static void main(String[] args) throws Exception {
        // Each photo gets six topics and one colour, drawn from a fixed seed, so every word, and
        // two words together, have more than two pages of photos, the same at every start.
        Random random = new Random(7);
        for (int id = 1; id <= 20000; id++) {
            int colour = random.nextInt(COLOURS.length);
            Set<String> words = new HashSet<>(List.of(COLOURS[colour]));
            for (int i = 0; i < 6; i++) {
                words.add(TOPICS[random.nextInt(TOPICS.length)]);
            }
            catalogue.add(new Photo(id, words, RGB[colour]));
        }

        char[] password = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        log = new PrintWriter(new FileWriter(args[2], true), true);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", PexelsStandIn::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("Pexels stand-in: " + catalogue.size() + " photos on https://127.0.0.1:443");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher photo = PHOTO_PATH.matcher(path);
        int id = photo.matches() ? Integer.parseInt(photo.group(1)) : 0;
        if (path.equals("/v1/search") || path.equals("/v1/search/")) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty Authorization value passes in this stub, whereas the public Pexels API
            // answers 401 unless the key is valid.
            if (authorization == null || authorization.isEmpty()) {
                reply(exchange, 401, "application/json", "{\"error\":\"Unauthorized\"}".getBytes());
            } else {
                reply(exchange, 200, "application/json", search(exchange.getRequestURI().getRawQuery()).getBytes());
            }
        } else if (id >= 1 && id <= catalogue.size()) {
            // Images here are flat-colour PNGs of 100x150 or 400x600 pixels, not the JPEG photos
            // the public Pexels image host serves.
            reply(exchange, 200, "image/png", image(catalogue.get(id - 1).rgb(), photo.group(2).equals("original") ? 4 : 1));
        } else {
            reply(exchange, 404, "application/json", "{\"error\":\"Not found\"}".getBytes());
        }
    }

    static String search(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "15"));
        List<String> wanted = Arrays.asList(params.getOrDefault("query", "").toLowerCase().trim().split("\\s+"));
        List<Photo> found = catalogue.stream().filter(photo -> photo.words().containsAll(wanted)).toList();

        // This stub's search JSON holds only page, per_page, total_results, and per photo an id
        // with original and medium URLs. Public Pexels answers also carry fields such as
        // next_page, and per photo width, height, photographer and further src sizes.
        StringBuilder json = new StringBuilder("{\"page\":" + page + ",\"per_page\":" + perPage
                + ",\"total_results\":" + found.size() + ",\"photos\":[");
        int first = (page - 1) * perPage;
        for (int i = first; i < Math.min(found.size(), first + perPage); i++) {
            String base = "https://images.pexels.com/photos/" + found.get(i).id() + "/";
            json.append(i > first ? "," : "").append("{\"id\":").append(found.get(i).id())
                    .append(",\"src\":{\"original\":\"").append(base).append("original.png\",\"medium\":\"")
                    .append(base).append("medium.png\"}}");
        }
        return json.append("]}").toString();
    }

    static byte[] image(int rgb, int scale) throws IOException {
        BufferedImage image = new BufferedImage(100 * scale, 150 * scale, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        String line = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI() + " " + status;
        System.out.println(line);
        log.println(line);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
