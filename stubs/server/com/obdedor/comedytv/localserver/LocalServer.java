// Stand-in for the YouTube Data API v3 search endpoint and for the app's own backend (completed
// playlists and ad settings), neither of which can be reached here. It serves both on this machine,
// computing each answer from stubs/server/data.json and the request, and answers every thumbnail
// with stubs/server/thumbnail.png.
package com.obdedor.comedytv.localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LocalServer {

    private static final int COMPLETED_PAGE_SIZE = 10;
    private static HttpServer server;
    /**
     * While set, every request for JSON is answered 503, as when the servers are down.
     */
    public static volatile boolean unavailable;

    /**
     * Starts the server once, on a free port of the loopback address, and points Constant's
     * settings at it. It must run before Constant is loaded.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        byte[] thumbnail = Files.readAllBytes(Path.of("stubs/server/thumbnail.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/search", exchange -> answer(exchange, () -> search(exchange, data)));
        server.createContext("/backend/completed", exchange -> answer(exchange, () -> completed(exchange, data)));
        server.createContext("/backend/admob", exchange -> answer(exchange, () -> {
            JsonObject response = new JsonObject();
            response.add("admob", data.get("admob"));
            return response;
        }));
        server.createContext("/thumbnail/", exchange -> send(exchange, 200, "image/png", thumbnail));
        server.start();
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        System.setProperty("comedytv.youtube.url", base + "/youtube/v3/");
        System.setProperty("comedytv.backend.url", base + "/backend/");
    }

    /**
     * The channel's videos, those whose title holds q (ignoring case) where q is given, most viewed
     * first for order=viewCount and else newest first, maxResults of them from the offset that
     * pageToken names.
     */
    private static JsonObject search(HttpExchange exchange, JsonObject data) {
        Map<String, String> query = query(exchange);
        String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("channelId").getAsString().equals(query.get("channelId"))
                    && video.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(video);
            }
        }
        Comparator<JsonObject> order = "viewCount".equals(query.get("order"))
                ? Comparator.comparingLong((JsonObject video) -> video.get("viewCount").getAsLong())
                : Comparator.comparing((JsonObject video) -> video.get("publishedAt").getAsString());
        found.sort(order.reversed());

        String token = query.getOrDefault("pageToken", "");
        int offset = token.isEmpty() ? 0 : pageOffset(token, found.size());
        int end = Math.min(found.size(), offset + Integer.parseInt(query.getOrDefault("maxResults", "5")));
        JsonArray items = new JsonArray();
        for (JsonObject video : found.subList(offset, end)) {
            JsonObject id = new JsonObject();
            id.add("videoId", video.get("videoId"));
            JsonObject high = new JsonObject();
            high.addProperty("url", thumbnailUrl(exchange, video.get("videoId").getAsString()));
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            JsonObject snippet = new JsonObject();
            snippet.add("title", video.get("title"));
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject response = new JsonObject();
        if (end < found.size()) {
            response.addProperty("nextPageToken", "PAGE" + end);
        }
        response.add("items", items);
        return response;
    }

    private static int pageOffset(String token, int count) {
        if (token.matches("PAGE[0-9]{1,9}") && Integer.parseInt(token.substring(4)) < count) {
            return Integer.parseInt(token.substring(4));
        }
        throw new IllegalArgumentException("invalid pageToken " + token);
    }

    /**
     * One page of the completed playlists, each with the thumbnail of the video it plays.
     */
    private static JsonObject completed(HttpExchange exchange, JsonObject data) {
        JsonArray all = data.getAsJsonArray("completed");
        int from = Integer.parseInt(query(exchange).get("page")) * COMPLETED_PAGE_SIZE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + COMPLETED_PAGE_SIZE); i++) {
            JsonObject playlist = all.get(i).getAsJsonObject().deepCopy();
            String image = thumbnailUrl(exchange, playlist.get("playlist_unique_id").getAsString());
            playlist.addProperty("playlist_image", image);
            playlist.addProperty("playlist_image_thumb", image);
            page.add(playlist);
        }
        JsonObject response = new JsonObject();
        response.add("YOUTUBE_PLAYLIST", page);
        return response;
    }

    private static String thumbnailUrl(HttpExchange exchange, String videoId) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbnail/" + videoId + ".png";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /**
     * Sends the computed JSON, or a 400 error where the request can't be answered, or 503 while
     * unavailable.
     */
    private static void answer(HttpExchange exchange, Answer answer) throws IOException {
        if (unavailable) {
            send(exchange, 503, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            send(exchange, 200, "application/json", answer.get().toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", ("{\"error\": {\"code\": 400, \"message\": \""
                    + e.getClass().getSimpleName() + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private interface Answer {
        JsonObject get();
    }
}
