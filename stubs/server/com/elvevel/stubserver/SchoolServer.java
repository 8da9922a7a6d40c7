/*
 * A stand-in for the school's servers, which can't be had here: the school's and the summer school's GraphQL
 * APIs, the sign-in service and the file downloads, on one port of 127.0.0.1 only. It is no part of the app:
 * it is compiled with the tests (pom.xml, build-helper add-test-source), which start it in-process with
 * SchoolServer.start(port) and point the app at it with -Dvschool.server=<url()> (AppModule); README's
 * command starts it alone.
 *
 *   POST /school/, /summer/     GraphQL (graphql-java over school.graphqls), JSON or multipart uploads
 *   POST /auth/login            sign-in, answered in the shape LoginResult reads
 *   GET  /auth/retrievesession  the session of the Bearer token, in the shape RetrieveSessionResult reads
 *   GET  /files/NAME            the small files the seed links to (made by Files at start) and uploads
 *
 * The data lives in Store, loaded from seed.json beside this file; the tokens live in memory.
 */
package com.elvevel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SchoolServer {

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer http;
    private volatile Store store;
    private final String url;

    private SchoolServer(HttpServer http, Store store, String url) {
        this.http = http;
        this.store = store;
        this.url = url;
    }

    /** Starts the server on 127.0.0.1:port (0 takes a free port) with a fresh store loaded from the seed. */
    public static SchoolServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String url = "http://127.0.0.1:" + http.getAddress().getPort();
        Store store = new Store(url);
        SchoolServer server = new SchoolServer(http, store, url);
        http.createContext("/school/", ex -> server.handle(ex, () -> server.graphql(ex, "school")));
        http.createContext("/summer/", ex -> server.handle(ex, () -> server.graphql(ex, "summer")));
        http.createContext("/auth/login", ex -> server.handle(ex, () -> server.login(ex)));
        http.createContext("/auth/retrievesession", ex -> server.handle(ex, () -> server.retrieveSession(ex)));
        http.createContext("/files/", ex -> server.handle(ex, () -> server.file(ex)));
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base address, e.g. http://127.0.0.1:8080: the value for the vschool.server property. */
    public String url() {
        return url;
    }

    /** Drops everything the app changed: a fresh store from the seed, at the same address. */
    public void reset() throws IOException {
        store = new Store(url);
    }

    /** A copy of a record list the store keeps of what the app sent (resetRequests, outputs, submissions, ...), for tests. */
    public List<Map<String, Object>> recorded(String name) {
        return store.recorded(name);
    }

    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("School stand-in at " + server.url() + " (school /school/, summer school /summer/); run the app with -Dvschool.server=" + server.url());
    }

    private interface Action {
        void run() throws IOException;
    }

    private void handle(HttpExchange ex, Action action) throws IOException {
        try {
            action.run();
        } catch (RuntimeException e) {
            send(ex, 400, error(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void graphql(HttpExchange ex, String endpoint) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, error("POST a GraphQL request"));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(ex.getRequestBody());
        Map<String, Object> request;
        if (type != null && type.startsWith("multipart/form-data")) {
            request = Multipart.operations(type, body);
        } else {
            request = json(new String(body, StandardCharsets.UTF_8));
        }
        Store.Answer answer = store.execute(endpoint, bearer(ex), request);
        send(ex, answer.status, answer.body);
    }

    private void login(HttpExchange ex) throws IOException {
        Map<String, Object> body = json(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
        Map<String, Object> result = store.restLogin((String) body.get("username"), (String) body.get("password"));
        send(ex, Boolean.TRUE.equals(result.get("success")) ? 200 : 401, result);
    }

    private void retrieveSession(HttpExchange ex) throws IOException {
        Map<String, Object> result = store.retrieveSession(bearer(ex));
        send(ex, Boolean.TRUE.equals(result.get("success")) ? 200 : 401, result);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = store.files.get(name);
        if (bytes == null) {
            send(ex, 404, error("No file " + name));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", Files.contentType(name));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String bearer(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) return null;
        return header.substring("Bearer ".length()).trim();
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("message", message);
        List<Object> errors = new ArrayList<>();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("message", message);
        errors.add(e);
        m.put("errors", errors);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> json(String text) {
        Object o = GSON.fromJson(text, Object.class);
        if (!(o instanceof Map)) throw new IllegalArgumentException("Expected a JSON object");
        return (Map<String, Object>) o;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(plain(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A copy made of ArrayLists and LinkedHashMaps: Gson on JDK 17 cannot write the JDK's or graphql-java's own kinds. */
    private static Object plain(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put(String.valueOf(e.getKey()), plain(e.getValue()));
            return m;
        }
        if (o instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object v : (Collection<?>) o) l.add(plain(v));
            return l;
        }
        return o;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
