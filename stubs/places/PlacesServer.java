package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Places web service, on this machine. It answers nearby search (location,
 * radius, type, keyword), place details (a place's photo list) and photos, each computed from
 * places.tsv and the photos/ folder beside this file. A places.tsv row holds, tab-separated:
 * place_id, name, vicinity, lat, lng, types (comma-separated), rating, open_now (true, false or
 * empty) and photo file names (comma-separated).
 */
public class PlacesServer implements HttpHandler {
    private final File mFolder;
    private final List<String[]> mPlaces = new ArrayList<>();

    private PlacesServer(File folder) throws IOException {
        mFolder = folder;
        for (String line : Files.readAllLines(new File(folder, "places.tsv").toPath(), StandardCharsets.UTF_8)) {
            mPlaces.add(Arrays.copyOf(line.split("\t"), 9));
        }
    }

    /**
     * Serves the data in folder on this machine's port until the returned server is stopped.
     */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new PlacesServer(folder));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.endsWith("/nearbysearch/json")) {
                send(exchange, 200, "application/json", nearbySearch(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/details/json")) {
                send(exchange, 200, "application/json", details(query.get("place_id")).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/photo") && photoExists(query.get("photoreference"))) {
                // The maxwidth and maxheight parameters are ignored and the file is sent unscaled,
                // while the web service requires one of them and scales the photo.
                send(exchange, 200, "image/png", Files.readAllBytes(new File(mFolder, "photos/" + query.get("photoreference")).toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // The web service reports INVALID_REQUEST with HTTP 200, while this stub sends 400 for
            // any missing or unparsable parameter.
            send(exchange, 400, "application/json", "{\"status\":\"INVALID_REQUEST\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String nearbySearch(Map<String, String> query) {
        String[] location = query.get("location").split(",");
        final double lat = Double.parseDouble(location[0]);
        final double lng = Double.parseDouble(location[1]);
        double radius = Double.parseDouble(query.get("radius"));
        String type = query.get("type");
        String keyword = query.get("keyword");
        List<String[]> found = new ArrayList<>();
        for (String[] place : mPlaces) {
            String text = (place[1] + " " + place[2] + " " + place[5]).toLowerCase();
            // The radius has no upper limit here, while the web service caps it at 50000 metres.
            if (distance(lat, lng, place) <= radius
                    && (type == null || Arrays.asList(place[5].split(",")).contains(type))
                    && (keyword == null || text.contains(keyword.toLowerCase()))) {
                found.add(place);
            }
        }
        // All matches are sorted by distance and sent at once, while the web service ranks by
        // prominence by default and pages at 20 results with a next_page_token.
        found.sort(Comparator.comparingDouble(place -> distance(lat, lng, place)));
        StringBuilder json = new StringBuilder("{\"results\":[");
        for (String[] place : found) {
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"place_id\":").append(quote(place[0]))
                    .append(",\"name\":").append(quote(place[1]))
                    .append(",\"vicinity\":").append(quote(place[2]))
                    .append(",\"geometry\":{\"location\":{\"lat\":").append(place[3]).append(",\"lng\":").append(place[4]).append("}}")
                    .append(",\"types\":[").append(quote(place[5]).replace(",", "\",\"")).append("]")
                    .append(empty(place[6]) ? "" : ",\"rating\":" + place[6])
                    .append(empty(place[7]) ? "" : ",\"opening_hours\":{\"open_now\":" + place[7] + "}")
                    .append("}");
        }
        return json.append("],\"status\":\"").append(found.isEmpty() ? "ZERO_RESULTS" : "OK").append("\"}").toString();
    }

    private String details(String placeId) {
        for (String[] place : mPlaces) {
            if (place[0].equals(placeId)) {
                StringBuilder photos = new StringBuilder();
                for (String photo : photos(place)) {
                    photos.append(photos.length() == 0 ? "" : ",")
                            .append("{\"photo_reference\":").append(quote(photo)).append(",\"html_attributions\":[]}");
                }
                // Only place_id, name and photos are returned, while the web service's details
                // result carries many more fields.
                return "{\"result\":{\"place_id\":" + quote(placeId) + ",\"name\":" + quote(place[1])
                        + ",\"photos\":[" + photos + "]},\"status\":\"OK\"}";
            }
        }
        return "{\"status\":\"NOT_FOUND\"}";
    }

    private boolean photoExists(String reference) {
        for (String[] place : mPlaces) {
            if (photos(place).contains(reference)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> photos(String[] place) {
        return empty(place[8]) ? Collections.<String>emptyList() : Arrays.asList(place[8].split(","));
    }

    /**
     * Great-circle distance in metres from lat, lng to place.
     */
    private static double distance(double lat, double lng, String[] place) {
        double lat2 = Math.toRadians(Double.parseDouble(place[3]));
        double lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(Double.parseDouble(place[4]) - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
