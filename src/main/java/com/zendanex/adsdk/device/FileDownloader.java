/*
 * Builds one HTTP request through the factory methods and the header and body setters, then runs
 * it lazily and only once. The first call to getResponseCode or getResponseBody performs the
 * request, and every later call returns the cached result. Because of this, headers and body must
 * be set before either getter is first called.
 */
package com.zendanex.adsdk.device;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A synchronous HTTP request: the first getResponseCode or getResponseBody sends it. An I/O
 * failure gives the code -1 and an empty body.
 */
public final class FileDownloader {

    /**
     * For createWithParams the query string is already folded into this URL before construction.
     */
    private final String url;
    private final String method;
    /**
     * A LinkedHashMap applies headers in the order they were set; setting the same name twice
     * keeps only the last value.
     */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private String body;
    private int responseCode;
    private String responseBody;
    /**
     * Once true, execute returns at once, so a request is sent at most once, even after it has
     * failed.
     */
    private boolean done;

    private FileDownloader(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public static FileDownloader create(String url) {
        return new FileDownloader(url, "GET");
    }

    public static FileDownloader createPost(String url) {
        return new FileDownloader(url, "POST");
    }

    public static FileDownloader createWithParams(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                // Every parameter after the first is joined with '&'.
                sep = '&';
            }
        } catch (Exception e) {
            // UTF-8 is always there
        }
        return new FileDownloader(sb.toString(), "GET");
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getResponseCode() {
        execute();
        return responseCode;
    }

    public String getResponseBody() {
        execute();
        return responseBody;
    }

    private void execute() {
        if (done) {
            return;
        }
        // This is set before any work, so a failure is not retried by a later getter.
        done = true;
        // These defaults stay in place if any step below throws.
        responseCode = -1;
        responseBody = "";
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
            // A body switches the connection to output and sets Content-Type to JSON, which
            // replaces any Content-Type given through setHeader.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = conn.getResponseCode();
            // Status codes of 400 and above are read from the error stream, so error bodies are
            // still captured. That stream can be null, which the check below allows for.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            responseBody = buf.toString("UTF-8");
            // The code is stored only after the body has been fully read, so a failure while
            // reading still leaves -1.
            responseCode = code;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // The connection is released whether the request succeeded or threw.
                conn.disconnect();
            }
        }
    }
}
