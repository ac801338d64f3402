/*
 * STAND-IN for every server the app talks to, none of which can be had here: the password server
 * (password.wifix.example: "api/query" and "api/share", the plain-JSON protocol of WifiHelper, kept
 * in memory), the feedback server (feedback.wifix.example: POSTs of FeedbackApi, kept in memory), and
 * every other host (update.wifix.example, ads.wifix.example, the news / feed / app-wall / Opera hosts) served from the
 * files stubs/standin/www/HOST/PATH (any method; an empty PATH or one ending in "/" is "index"; a "topic=T"
 * query, as the news page's topics send, is served from PATH.T).
 * HTTP on 127.0.0.1:80, HTTPS on 127.0.0.1:443 with the key that tools/android-res.sh makes
 * (target/standin-keystore.p12). Host names reach it through stubs/standin/hosts (jdk.net.hosts.file).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    static final String PASSWORD_HOST = "password.wifix.example";
    static final String FEEDBACK_HOST = "feedback.wifix.example";
    static final File WWW = new File("stubs/standin/www");
    static final File KEYSTORE = new File("target/standin-keystore.p12");
    static final char[] STORE_PASSWORD = "changeit".toCharArray();

    /** Shared passwords by "bssid/ssid" (BSSID in lower case). */
    static final Map<String, List<String>> passwords = new HashMap<String, List<String>>();
    /** The feedback posts received. */
    static final List<JSONObject> feedbacks = new ArrayList<JSONObject>();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService executor;

    private StandInServer() {
    }

    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            executor = Executors.newCachedThreadPool(new DaemonThreads());
            HttpHandler handler = new Dispatcher();
            http = HttpServer.create(new InetSocketAddress(local, 80), 0);
            http.createContext("/", handler);
            http.setExecutor(executor);
            http.start();
            if (KEYSTORE.isFile()) {
                https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.createContext("/", handler);
                https.setExecutor(executor);
                https.start();
            } else {
                System.err.println("StandInServer: " + KEYSTORE + " missing (made by tools/android-res.sh), no HTTPS");
            }
        } catch (BindException e) {
            System.err.println("StandInServer: port in use, another stand-in is serving: " + e.getMessage());
            stop();
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("StandInServer could not start", e);
        }
    }

    /** Stops serving; what was shared or posted is forgotten, as a restarted in-memory server would. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        synchronized (passwords) {
            passwords.clear();
        }
        synchronized (feedbacks) {
            feedbacks.clear();
        }
    }

    static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(KEYSTORE);
        try {
            keyStore.load(in, STORE_PASSWORD);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static class DaemonThreads implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }
    }

    /** Routes a request by its Host header. */
    static class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String host = exchange.getRequestHeaders().getFirst("Host");
                host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
                String path = exchange.getRequestURI().getPath();
                if (PASSWORD_HOST.equals(host)) {
                    passwordServer(exchange, path);
                } else if (FEEDBACK_HOST.equals(host)) {
                    feedbackServer(exchange);
                } else {
                    serveFile(exchange, host, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            } finally {
                exchange.close();
            }
        }
    }

    static void passwordServer(HttpExchange exchange, String path) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        JSONObject request;
        try {
            request = new JSONObject(readBody(exchange));
        } catch (JSONException e) {
            sendJson(exchange, error(400, "body is not JSON"));
            return;
        }
        if (path.endsWith("/query")) {
            sendJson(exchange, query(request));
        } else if (path.endsWith("/share")) {
            sendJson(exchange, share(request));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    static String key(String ssid, String bssid) {
        return (bssid == null ? "" : bssid.toLowerCase()) + "/" + ssid;
    }

    /** {"spots":[{"ssid","bssid"}]} -> the asked spots it has passwords for; 301 when none. */
    static JSONObject query(JSONObject request) {
        JSONArray asked = request.optJSONArray("spots");
        JSONArray known = new JSONArray();
        try {
            for (int i = 0; asked != null && i < asked.length(); i++) {
                JSONObject spot = asked.getJSONObject(i);
                List<String> list;
                synchronized (passwords) {
                    list = passwords.get(key(spot.optString("ssid"), spot.optString("bssid")));
                    list = list == null ? null : new ArrayList<String>(list);
                }
                if (list != null) {
                    known.put(new JSONObject().put("ssid", spot.optString("ssid")).put("bssid", spot.optString("bssid"))
                            .put("passwords", new JSONArray(list)));
                }
            }
            return new JSONObject().put("code", known.length() > 0 ? 200 : 301).put("spots", known);
        } catch (JSONException e) {
            return error(400, "bad spots");
        }
    }

    /** {"ssid","bssid","password"} -> kept for later queries of that access point. */
    static JSONObject share(JSONObject request) {
        String ssid = request.optString("ssid");
        String password = request.optString("password");
        if (ssid.length() == 0 || password.length() == 0) {
            return error(400, "ssid and password required");
        }
        synchronized (passwords) {
            String key = key(ssid, request.optString("bssid"));
            List<String> list = passwords.get(key);
            if (list == null) {
                list = new ArrayList<String>();
                passwords.put(key, list);
            }
            list.remove(password);
            list.add(0, password);
        }
        return ok();
    }

    static void feedbackServer(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        JSONObject post;
        try {
            post = new JSONObject(readBody(exchange));
        } catch (JSONException e) {
            sendJson(exchange, error(400, "body is not JSON"));
            return;
        }
        JSONObject feedback = post.optJSONObject("feedback");
        if (feedback == null || feedback.optString("reason").length() == 0) {
            sendJson(exchange, error(400, "feedback.reason required"));
            return;
        }
        synchronized (feedbacks) {
            feedbacks.add(post);
        }
        sendJson(exchange, ok());
    }

    static void serveFile(HttpExchange exchange, String host, String path) throws IOException {
        if (path == null || path.length() == 0) {
            path = "/";
        }
        if (path.endsWith("/")) {
            path = path + "index";
        }
        Matcher topic = Pattern.compile("(^|&)topic=([^&]+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
        if (topic.find()) {
            path = path + "." + topic.group(2);
        }
        File file = new File(new File(WWW, host), path.substring(1));
        if (host.length() == 0 || host.contains("..") || path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", ("not found: " + host + path).getBytes("UTF-8"));
            return;
        }
        send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
    }

    static String contentType(String name) {
        if (name.endsWith(".xml") || name.endsWith(".rss")) {
            return "application/xml";
        }
        if (name.endsWith(".json")) {
            return "application/json";
        }
        if (name.endsWith(".html")) {
            return "text/html";
        }
        return "text/plain";
    }

    static JSONObject ok() {
        try {
            return new JSONObject().put("code", 200);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    static void sendJson(HttpExchange exchange, JSONObject body) throws IOException {
        send(exchange, 200, "application/json", body.toString().getBytes("UTF-8"));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
