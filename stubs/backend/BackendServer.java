/*
 * Stand-in for the app's backend and IM service, which can't be had: a small HTTP server on the
 * JDK's com.sun.net.httpserver that answers every path the app calls from its own state, seeded
 * from backend-data.json beside it. Run main (port argument, 8080 by default) for a start; tests
 * call start(0) for a free port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newUser.firstUserListV3GuessLike.FirstUserListV3GuessLike;
import newUser.firstUserListV4.FirstUserListV4OuterClass;

public class BackendServer {

    /** One path's answer to the request's parameters. */
    interface Route {
        byte[] answer(Map<String, String> params) throws Exception;
    }

    private final HttpServer server;
    final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    /** Every path asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes.put("newUser/firstUserListV4", params -> {
            JsonArray pages = data.getAsJsonArray("listenerPages");
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            JsonObject list = new JsonObject();
            list.add("data", page >= 1 && page <= pages.size() ? pages.get(page - 1) : new JsonObject());
            return fromJson(list, FirstUserListV4OuterClass.FirstUserListV4.newBuilder()).toByteArray();
        });
        routes.put("newUser/firstUserListV3GuessLike", params ->
                fromJson(data.getAsJsonObject("guessLike"), FirstUserListV3GuessLike.FirstUserList.newBuilder()).toByteArray());
        routes.put("app/guide/pics", params -> json(data.get("guide")));
        routes.put("app/ad/statistics", params -> {
            JsonObject hits = data.getAsJsonObject("adHits");
            hits.addProperty(params.get("id"), hits.has(params.get("id")) ? hits.get(params.get("id")).getAsInt() + 1 : 1);
            return answer(0, "", hits);
        });
        routes.put("app/workroom/applyReason", params -> {
            data.getAsJsonArray("applications").add(new Gson().toJsonTree(params));
            return answer(0, "申请已提交", null);
        });
        ChatRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The server's state, which tests may change. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        byte[] body;
        int status = 200;
        try {
            Route route = routes.get(path);
            if (route != null) {
                body = route.answer(params);
            } else if (data.getAsJsonObject("pages").has(path)) {
                body = data.getAsJsonObject("pages").get(path).getAsString().getBytes(StandardCharsets.UTF_8);
            } else {
                InputStream file = BackendServer.class.getResourceAsStream(path);
                status = file == null ? 404 : 200;
                body = file == null ? new byte[0] : readAll(file);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] json(JsonElement element) {
        return new Gson().toJson(element).getBytes(StandardCharsets.UTF_8);
    }

    /** The app's JSON answer: {"code":..., "msg":..., "data":...}, without data when payload is null. */
    static byte[] answer(int code, String msg, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        if (payload != null) {
            answer.add("data", payload);
        }
        return json(answer);
    }

    /**
     * Fills a protobuf message from JSON of the same field names; a field of text given as JSON
     * (an object or array) gets that JSON's text.
     */
    static Message fromJson(JsonObject json, Message.Builder builder) {
        for (Descriptors.FieldDescriptor field : builder.getDescriptorForType().getFields()) {
            JsonElement value = json.get(field.getName());
            if (value == null) {
                continue;
            }
            if (field.isRepeated()) {
                for (JsonElement element : value.getAsJsonArray()) {
                    builder.addRepeatedField(field, fieldValue(builder, field, element));
                }
            } else {
                builder.setField(field, fieldValue(builder, field, value));
            }
        }
        return builder.build();
    }

    private static Object fieldValue(Message.Builder builder, Descriptors.FieldDescriptor field, JsonElement value) {
        switch (field.getJavaType()) {
            case MESSAGE:
                return fromJson(value.getAsJsonObject(), builder.newBuilderForField(field));
            case INT:
                return value.getAsInt();
            default:
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
    }
}
