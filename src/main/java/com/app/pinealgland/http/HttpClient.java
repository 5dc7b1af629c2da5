/*
 * Builds each request URL from the stored base and the given path, and encodes the parameters as a
 * UTF-8 form query. GET sends that query in the URL and POST sends it in the body. Both end in
 * read, which turns a status of 400 or more into an IOException, returns the whole body as bytes
 * otherwise, and disconnects either way. The class holds no state, so any instance reads the
 * current base URL on each request.
 */
package com.app.pinealgland.http;

import com.app.pinealgland.BuildConfig;
import com.base.pinealagland.util.file.SharePref;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Plain HTTP to the app's backend. Paths are taken relative to the base URL, a setting stored
 * under BASE_URL_KEY; full URLs are used as they are.
 */
public class HttpClient {

    /**
     * When nothing is stored under this key, baseUrl falls back to BuildConfig.BASE_URL.
     */
    public static final String BASE_URL_KEY = "com.app.pinealgland.http.HttpClient.BASE_URL";

    @Inject
    public HttpClient() {
    }

    /** A request's parameters from keys and values in turn. */
    public static Map<String, String> params(String... keysAndValues) {
        // Needs an even count: an odd count throws ArrayIndexOutOfBoundsException at the last key.
        // A repeated key keeps its later value, and a HashMap does not keep the given order in the
        // query.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public String baseUrl() {
        // Read on every call, so a changed setting takes effect on the next request.
        return SharePref.getInstance().getString(BASE_URL_KEY, BuildConfig.BASE_URL);
    }

    public String url(String path) {
        // Base and path are joined as they stand, with no slash added, so a base ending in "/api/"
        // and the path "im/send" give ".../api/im/send".
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl() + path;
    }

    public byte[] get(String path, Map<String, String> params) throws IOException {
        String query = encode(params);
        String url = url(path);
        if (!query.isEmpty()) {
            // A URL that already has a query gets the parameters after "&"; otherwise "?" starts
            // the query.
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    public byte[] post(String path, Map<String, String> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        // Method, output flag and content type must all be set before getOutputStream connects,
        // since HttpURLConnection refuses changes once it is connected.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The stream is closed before read asks for the response code, so the whole body has been
        // sent by then.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(encode(params).getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        try {
            // The body of an error response is not read; only the code and URL go into the
            // exception.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + connection.getURL());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // InputStream.read returns -1 at the end, and with a non-empty buffer it never
                // returns 0, so "> 0" ends the loop only at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs after a thrown status error as well as after a full read.
            connection.disconnect();
        }
    }

    /**
     * Declares IOException because URLEncoder.encode with a charset name declares
     * UnsupportedEncodingException.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        // Null params give an empty string, so get adds no query and post sends an empty body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // A null value is sent as "key=" with nothing after it. Form encoding turns a
                // space into "+".
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}
