// Stand-in for the game's update server (GetGameBoxTask's <server>sslapi/thirdApi and the apk address it
// answers with), which is not reachable here: an HTTP server on 127.0.0.1 that serves one apk file.
package com.huawei.gamebox.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Answers the getGameBox form (gzip body, as HTTPUtil posts it) for the package of its apk with the
 * address, size and SHA-256 of the apk as the file is when asked; other packages or methods get
 * rtnCode 1 and no address. GET /apk/<name> serves the file as it is then.
 */
public final class UpdateServerStandIn {
    private final HttpServer server;

    private final String packageName;

    private final File apk;

    private volatile Map<String, String> lastForm;

    /** Starts on a free port of 127.0.0.1, serving apk as the package packageName. */
    public UpdateServerStandIn(String packageName, File apk) throws IOException {
        this.packageName = packageName;
        this.apk = apk;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sslapi/thirdApi", this::answerForm);
        server.createContext("/apk/", this::serveApk);
        server.start();
    }

    /** The address GetGameBoxTask is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The fields of the last form answered, null before any. */
    public Map<String, String> lastForm() {
        return lastForm;
    }

    public void stop() {
        server.stop(0);
    }

    private void answerForm(HttpExchange exchange) throws IOException {
        InputStream body = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GZIPInputStream(body);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(readAll(body), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject reply = new JSONObject();
        try {
            if ("client.gs.getGameBox".equals(form.get("method")) && packageName.equals(form.get("packageName"))) {
                byte[] data = Files.readAllBytes(apk.toPath());
                reply.put("rtnCode", 0).put("downurl", baseUrl() + "apk/" + apk.getName())
                        .put("size", data.length).put("hash", sha256(data)).put("package", packageName);
            } else {
                reply.put("rtnCode", 1);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        // recorded once the answer is computed, so a later change of the file is not in it
        lastForm = form;
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveApk(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/apk/" + apk.getName()) || !apk.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(apk.toPath()));
    }

    private static void send(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static String sha256(byte[] data) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
