package com.network.http;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One request: its link, its parameters and its headers. Parameter values are kept as text in the
 * order they were put; a null value is not kept. How the parameters travel (query string, JSON
 * body, form) is up to the sender.
 */
public class RequestParam {

    private String link;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestParam() {
    }

    public RequestParam(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void put(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    public Set<Map.Entry<String, String>> entrySet() {
        return params.entrySet();
    }

    /**
     * A later header with the same name replaces the earlier one.
     */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
