/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that answers
 * the endpoints of netutils.UserService from state it keeps (seeded from seed.json beside it). Each *Api
 * class in this folder registers the endpoints of one part of the app.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class StandInServer {
    /** The one setting: the app's server address (RetrofitUtils reads the same property). */
    public static final String SETTING = "waqudao.server";
    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:8765/";
    /** Decrypts what the app encrypts with the server's public key. */
    private static final String SERVER_PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAMjYDEo+/aaiSZEJCVY4lTGMjYa6WNIYwIAfMC67niqVV2FSfqZU"
            + "UzXWsRZEBHxZiWHEApX1tWbMVNeYgS5lnBTu97x1D8df2K773a6zbJjtfhOnNRCW/19QTjMTsFmhAIGZm/SAxdLs8ozmFDvcQeEZ"
            + "wYgCEtx7I3ptlHFaA8e/AgMBAAECgYBXNkmP6+5k70+WpR/iyssuKuRBvqVXBdyBRgm8IUg7IYJCBnpsa21+kW1wR7TS8mZPh7e/"
            + "umQ88TleLSDbLtApGSL9FPhfvj7M7oBYVtEfBpVpwKGZylE0EOIgrm/QA3Mm7l2a59uotaoJCWbjPPujFKrYaf9+DxYYPZg8QzMh"
            + "cQJBAPh9Mje8LzaUrHatkwFwpvvyuXnkI55dI1E1kcY0y0rX3kfSJxCAKvjeurNxop9/9+Uw82iUUXX0Vc7mDHHRMasCQQDO6izB"
            + "qIshPJGcw2DhPAgu/8WRQ6mFqNoM5NYxP+kOU5R/tzAbvkiRqFocLrpg8sZs17V2W58FgbGafCU48tY9AkB5Qjb4RcfQXbrPayJ6"
            + "qGuENU1XcwICrLaoUXjifS7bRf49lArmHXVa3u3C1WgjZ4IkAMA3P3GFGweooFBgVlJjAkA43iuG3ie+7sKmbxxFSxaEtE88aXhB"
            + "//JN8Obdik8nXNlHcLWMKnQPdFGvxTf8RT071N1OtkeyX77MUqp4SGWRAkACtIvlcX3ONxHRCFLuCROLhfKxzueQJbvhAZRUiHZi"
            + "i6vx5L6rv6sk7M8jO5xeVlgX2hGjYQfCGjQpyAmiJo5m";
    /** Encrypts tokens for the app, which reads them with its private key. */
    private static final String APP_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMCNn/RoHjSgu8O+VIzsXOxYvoudzITshfJO8Hxq/vZ3+u9rVzXCOnhbEy8JdV"
            + "SaiRukOF9yja45DrIEx0ly7WTeJMHta+CMj3wGUrucIVDHW61CjX1A3hXmG5BvJL4AJF6uNuP9Ywkaj0j+v68dq1xXl2XLPAHNIx"
            + "P8rdNorXMwIDAQAB";

    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    private static HttpServer http;
    public static Map<String, Object> seed;

    /** Starts the stand-in once per JVM at the address the setting names; returns that address. */
    public static synchronized String start() throws Exception {
        String address = System.getProperty(SETTING, DEFAULT_ADDRESS);
        if (http != null) {
            return address;
        }
        seed = GSON.fromJson(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        AccountApi.register();
        TaskApi.register();
        ProjectApi.register();
        BusinessApi.register();
        BusinessContractApi.register();
        WalletApi.register();
        SocialApi.register();
        URI uri = URI.create(address);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        http.createContext("/", StandInServer::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return address;
    }

    private static File seedFile() {
        File file = new File("stubs/server/seed.json");
        return file.exists() ? file : new File(System.getProperty("waqudao.seed", "seed.json"));
    }

    static void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    private static void serve(HttpExchange exchange) {
        Object answer;
        try {
            Request request = new Request(exchange);
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            synchronized (StandInServer.class) {
                answer = endpoint.handle(request);
            }
        } catch (Exception e) {
            answer = fail("服务器错误: " + e);
        }
        try {
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception ignored) {
            exchange.close();
        }
    }

    /** {"status":1,"info":info,"data":data} */
    public static Map<String, Object> ok(String info, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("info", info);
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String info) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 0);
        answer.put("info", info);
        return answer;
    }

    public static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(SERVER_PRIVATE_KEY))));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static String encryptForApp(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_PUBLIC_KEY))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** A request's fields: URL query, form body and multipart text parts together; multipart files apart. */
    public static class Request {
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws Exception {
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String get(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        public List<String> all(String name) {
            List<String> values = fields.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        private void add(String name, String value) {
            List<String> values = fields.get(name);
            if (values == null) {
                fields.put(name, values = new ArrayList<>());
            }
            values.add(value);
        }

        private void parseForm(String form) throws Exception {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                add(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"");
                String file = between(head, "filename=\"");
                if (file == null) {
                    add(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else {
                    files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        }

        private static String between(String head, String start) {
            int from = head.indexOf(start);
            return from < 0 ? null : head.substring(from + start.length(), head.indexOf('"', from + start.length()));
        }

        private static byte[] readAll(InputStream in) throws Exception {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
