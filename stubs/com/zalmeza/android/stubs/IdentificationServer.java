/*
 * Stand-in for the identification service, for the tests and the example. It listens on the
 * loopback address, reads the JSON object of signals posted to it, and answers with
 * {"visitorId": ..., "requestId": ...}: the identifier is the SHA-256 of the signals written with
 * sorted keys, so the same signals give the same identifier; the request id is a fresh UUID. A
 * body that is not one JSON object gets HTTP 400 with a message. One line is printed per request.
 *
 * Run: java stubs/com/zalmeza/android/stubs/IdentificationServer.java PORT
 */
package com.zalmeza.android.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request body goes through handle, which parses it with Parser, rewrites it as one canonical
 * text and hashes that text. Whitespace outside strings and the order of members in any object,
 * nested ones included, never change the identifier. Array order, the spelling of numbers and
 * string escapes do count, so 1 and 1.0, or an escaped letter and the plain letter, give different
 * identifiers. A repeated key keeps its last value, and an empty or truncated body is answered
 * with 400.
 */
public final class IdentificationServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Identification stand-in listening on http://"
                + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on the loopback address at port (0 picks a free one; the server's
     * getAddress() tells which). Stop it with stop(0).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", IdentificationServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        try {
            Parser parser = new Parser(body);
            TreeMap<String, String> signals = parser.object();
            parser.end();
            String visitorId = sha256(write(signals));
            System.out.println("Received " + signals.size() + " signals, identifier " + visitorId);
            status = 200;
            answer = "{\"visitorId\":\"" + visitorId + "\",\"requestId\":\"" + UUID.randomUUID() + "\"}";
        } catch (IllegalArgumentException e) {
            System.out.println("Rejected a malformed body: " + e.getMessage());
            status = 400;
            answer = "Malformed body: " + e.getMessage();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String write(TreeMap<String, String> members) {
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, String> member : members.entrySet()) {
            entries.add(member.getKey() + ":" + member.getValue());
        }
        return "{" + String.join(",", entries) + "}";
    }

    /**
     * Reads JSON. Each value comes back as its text with the members of every object sorted by
     * key; strings keep their quotes and escapes.
     */
    private static final class Parser {
        private static final Pattern LITERAL = Pattern.compile("true|false|null|-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

        private final String text;

        private int at;

        Parser(String text) {
            this.text = text;
        }

        TreeMap<String, String> object() {
            expect('{');
            TreeMap<String, String> members = new TreeMap<>();
            if (take('}')) {
                return members;
            }
            do {
                skip();
                String key = string();
                expect(':');
                members.put(key, value());
            } while (take(','));
            expect('}');
            return members;
        }

        void end() {
            skip();
            if (at != text.length()) {
                throw error("the end of the body");
            }
        }

        private String array() {
            expect('[');
            List<String> items = new ArrayList<>();
            if (!take(']')) {
                do {
                    items.add(value());
                } while (take(','));
                expect(']');
            }
            return "[" + String.join(",", items) + "]";
        }

        private String value() {
            skip();
            char c = at < text.length() ? text.charAt(at) : 0;
            if (c == '{') {
                return write(object());
            }
            if (c == '[') {
                return array();
            }
            if (c == '"') {
                return string();
            }
            Matcher literal = LITERAL.matcher(text).region(at, text.length());
            if (!literal.lookingAt()) {
                throw error("a value");
            }
            at = literal.end();
            return literal.group();
        }

        private String string() {
            int start = at;
            expect('"');
            while (true) {
                char c = next();
                if (c == '"') {
                    return text.substring(start, at);
                }
                if (c == '\\') {
                    next();
                } else if (c < 0x20) {
                    throw error("no control character in a string");
                }
            }
        }

        private char next() {
            if (at >= text.length()) {
                throw error("the end of a string");
            }
            return text.charAt(at++);
        }

        private void skip() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private boolean take(char c) {
            skip();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!take(c)) {
                throw error("'" + c + "'");
            }
        }

        private IllegalArgumentException error(String expected) {
            return new IllegalArgumentException("expected " + expected + " at offset " + at);
        }
    }
}
