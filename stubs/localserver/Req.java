/*
 * Part of the stand-in for the app's backend (see LocalServer): one request as HttpSender sends
 * it.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request read the ways HttpSender sends parameters: on the query string (GET and the
 * "...Url"/"...WithParam" senders), as a flat JSON object of strings (POST and PUT), as a form
 * (PUT/DELETE form) or as multipart/form-data with a "file" part (photo upload). param() looks in
 * the body first, then the query string. The app's headers (language, key = login token, version,
 * imei, channelid ...) are read with header().
 */
public class Req {

    /** An uploaded file from a multipart body. */
    public static class FilePart {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final String tail;
    private final Headers headers;
    private final byte[] body;
    private final Map<String, String> query = new LinkedHashMap<>();
    private final Map<String, String> bodyParams = new LinkedHashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();
    private JsonElement json;

    Req(String method, String path, String tail, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.tail = tail;
        this.headers = headers;
        this.body = body;
        // HttpSender puts some values on the URL without encoding them ("+86"), so a '+' in the
        // query string is kept as a plus.
        parseUrlEncoded(rawQuery, query, false);
        parseBody();
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /**
     * For a route registered as "/prefix/*", what came after "/prefix/" (e.g. the id in
     * "/api/user/userInformation/42"); "" for an exact route.
     */
    public String tail() {
        return tail;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The login token the app sends in its "key" header; "" or null when logged out. */
    public String token() {
        return header("key");
    }

    public String param(String name) {
        String v = bodyParams.get(name);
        return v != null ? v : query.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        try {
            return Long.parseLong(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public double doubleParam(String name, double def) {
        try {
            return Double.parseDouble(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public boolean boolParam(String name, boolean def) {
        String v = param(name);
        return v == null ? def : "true".equalsIgnoreCase(v.trim()) || "1".equals(v.trim());
    }

    /** Query and body parameters together; body values win. */
    public Map<String, String> params() {
        Map<String, String> all = new LinkedHashMap<>(query);
        all.putAll(bodyParams);
        return Collections.unmodifiableMap(all);
    }

    public FilePart file(String name) {
        return files.get(name);
    }

    public Map<String, FilePart> files() {
        return Collections.unmodifiableMap(files);
    }

    /** The body as JSON when it was JSON, else null. */
    public JsonElement json() {
        return json;
    }

    public byte[] body() {
        return body;
    }

    private void parseBody() {
        String type = header("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        String lower = type.toLowerCase();
        if (lower.startsWith("application/json")) {
            String text = new String(body, StandardCharsets.UTF_8);
            try {
                json = new JsonParser().parse(text);
            } catch (JsonParseException e) {
                return;
            }
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) {
                        continue;
                    }
                    bodyParams.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), bodyParams, true);
        } else if (lower.startsWith("multipart/")) {
            String boundary = attribute(type, "boundary");
            if (boundary != null) {
                parseMultipart(boundary);
            }
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> out, boolean plusIsSpace) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k, plusIsSpace), decode(v, plusIsSpace));
        }
    }

    /** Percent-decoding as UTF-8; a malformed escape is kept as it is. */
    private static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
                flush(plain, out);
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                plain.append(c == '+' && plusIsSpace ? ' ' : c);
            }
        }
        flush(plain, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void flush(StringBuilder plain, ByteArrayOutputStream out) {
        byte[] b = plain.toString().getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
        plain.setLength(0);
    }

    private static boolean isHex(String s, int i) {
        return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
    }

    /** The value of attribute name in a header like: form-data; name="file"; filename="a.jpg". */
    private static String attribute(String header, String name) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, name + "=", 0, name.length() + 1)) {
                String v = p.substring(name.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            pos += delimiter.length;
            if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
                break;
            }
            if (pos + 1 < body.length && body[pos] == '\r' && body[pos + 1] == '\n') {
                pos += 2;
            }
            int headersEnd = indexOf(body, headerEnd, pos);
            if (headersEnd < 0) {
                break;
            }
            String partHeaders = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                break;
            }
            byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
            String disposition = null;
            String contentType = null;
            for (String line : partHeaders.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim();
                if (name.equalsIgnoreCase("Content-Disposition")) {
                    disposition = line.substring(colon + 1);
                } else if (name.equalsIgnoreCase("Content-Type")) {
                    contentType = line.substring(colon + 1).trim();
                }
            }
            String fieldName = disposition == null ? null : attribute(disposition, "name");
            String fileName = disposition == null ? null : attribute(disposition, "filename");
            if (fieldName != null) {
                if (fileName != null) {
                    files.put(fieldName, new FilePart(fileName, contentType, content));
                } else {
                    bodyParams.put(fieldName, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = contentEnd + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
