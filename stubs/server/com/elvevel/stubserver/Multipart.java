/*
 * Part of the stand-in for the school's servers (see SchoolServer): reads a GraphQL multipart request
 * (fields "operations" and "map", then one part per file), the form Apollo sends for Upload variables.
 */
package com.elvevel.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Multipart {

    /** One uploaded file: the Upload scalar's value. */
    static final class Upload {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private Multipart() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> operations(String contentType, byte[] body) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) throw new IllegalArgumentException("multipart request without a boundary");
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Upload> files = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // RFC 2046 lets spaces or tabs come between a delimiter and its CRLF, but this stub
            // always skips exactly two bytes here.
            start += 2; // CRLF after the delimiter
            // RFC 2046 counts a delimiter only after a CRLF, but this stub takes "--" plus the
            // boundary anywhere in the body, even inside a part's data.
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = param(headers, "name");
            String filename = param(headers, "filename");
            if (filename != null) {
                // RFC 7578 gives a part without a Content-Type header text/plain, but this stub
                // gives such a file part application/octet-stream.
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                files.put(name, new Upload(filename, type, data));
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (!fields.containsKey("operations")) throw new IllegalArgumentException("multipart request without operations");
        Map<String, Object> operations = SchoolServer.json(fields.get("operations"));
        if (fields.containsKey("map")) {
            Map<String, Object> map = SchoolServer.json(fields.get("map"));
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Upload upload = files.get(e.getKey());
                if (upload == null) throw new IllegalArgumentException("no file part " + e.getKey());
                for (Object path : (List<Object>) e.getValue()) place(operations, (String) path, upload);
            }
        }
        return operations;
    }

    /** Puts the upload at a path such as variables.file or variables.files.0. */
    @SuppressWarnings("unchecked")
    private static void place(Map<String, Object> operations, String path, Upload upload) {
        String[] keys = path.split("\\.");
        Object node = operations;
        for (int i = 0; i < keys.length - 1; i++) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(keys[i]) : ((List<Object>) node).get(Integer.parseInt(keys[i]));
            if (node == null) throw new IllegalArgumentException("map names a missing path " + path);
        }
        String last = keys[keys.length - 1];
        if (node instanceof Map) ((Map<String, Object>) node).put(last, upload);
        else ((List<Object>) node).set(Integer.parseInt(last), upload);
    }

    private static String param(String headers, String key) {
        for (String part : headers.split(";")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "").split("\r\n")[0];
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
