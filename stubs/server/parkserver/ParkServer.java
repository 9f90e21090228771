// Replacement for the app's server, written for this project (the real one can't be had); the launcher
// and the tests start it, the app does not ship it. An HTTP server of the JDK's own on a free loopback
// port, answering what HttpUrl builds on the address given as the system property epark.server
// (baseUrl()):
//   .../system/data?method=...   GETs, dispatched on the parameter method (or "service.method")
//   .../fs/upClient?method=...   the upload POST (multipart), dispatched the same way
//   .../image?module=sys&service=File&method=view|Bookview&type=..&fileName=..   a stored file (404 if never stored)
//   /page?name=.. | /page?news=.. | /page?carlife=..   the seed's web pages (protocols, news, car-life services) as HTML
// Every request's sign is checked as the app's Major makes it; every answer is the JSON of the app's own
// entity classes (written by Gson), signed (ngis) as the app's BaseSubscriber checks it.
// The methods live in classes by area (AccountMethods, HomeMethods, MessageMethods, ...). To add an area:
// a class whose constructor takes the ParkServer and calls on("method", handler) for each of its methods,
// added to the list in the constructor below; its records go in state.table(Record.class), its seed in
// seed.json (read from state.seed or state.seedJson); fill() adds its fields to another area's answer,
// state.logoffChecks what stops an account's cancelling, state.addMessage a member's message.
package parkserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.major.Major;
import com.synedex.encryption.EncryUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

public class ParkServer {
    /** The sign key: the one ParkApplication gives the app (REQUEST_KEY). */
    public static final String KEY = "epark";
    /** The seed, relative to the project root (the working directory of mvn test and the launcher). */
    public static final String SEED = "stubs/server/seed.json";

    public interface Method {
        /** The answer (an entity of the app, mostly a ResBase) or a Fail thrown. */
        Object answer(Request req) throws Exception;
    }

    public final State state;
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<Class<?>, List<BiConsumer<Request, Object>>> fillers = new HashMap<>();
    private final Gson gson = new Gson();
    private final EncryUtil encryUtil = new EncryUtil();
    private HttpServer http;

    public ParkServer() throws IOException {
        this(Paths.get(SEED));
    }

    public ParkServer(Path seedFile) throws IOException {
        state = new State(seedFile);
        // The methods, by area.
        new AccountMethods(this);
        new HomeMethods(this);
        new MessageMethods(this);
        new PlateMethods(this);
        new ParkingMethods(this);
        new OrderMethods(this);
        new WalletMethods(this);
        new ChargeMethods(this);
        new CardMethods(this);
        new PloCardMethods(this);
        new InvoiceMethods(this);
        new ReserveMethods(this);
        new ShareMethods(this);
    }

    /** Registers a method by the value of "method", or as "service.method" where services share a name. */
    public void on(String name, Method method) {
        methods.put(name, method);
    }

    /** Lets an area add its fields to another area's answer of the given class (e.g. plates to the home info). */
    @SuppressWarnings("unchecked")
    public <T> void fill(Class<T> type, BiConsumer<Request, T> filler) {
        fillers.computeIfAbsent(type, k -> new ArrayList<>()).add((BiConsumer<Request, Object>) filler);
    }

    public <T> T filled(Request req, T answer) {
        for (BiConsumer<Request, Object> filler : fillers.getOrDefault(answer.getClass(), new ArrayList<>())) {
            filler.accept(req, answer);
        }
        return answer;
    }

    public ParkServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property epark.server, which HttpUrl reads. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The address of a file view (a stored file). */
    public String fileUrl(String type, String fileName) {
        return baseUrl() + "/fs/image?module=sys&service=File&method=view&type=" + type + "&fileName=" + fileName;
    }

    /** The newest SMS code sent to a phone (no phone receives it here), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            for (int i = state.smsCodes.size() - 1; i >= 0; i--) {
                if (state.smsCodes.get(i).phone.equals(phone)) return state.smsCodes.get(i).code;
            }
            return null;
        }
    }

    /** Marks an answer successful. */
    public static <T extends ResBase> T ok(T res, String msg) {
        res.state = 1;
        res.msg = msg;
        return res;
    }

    public static <T extends ResBase> T ok(T res) {
        return ok(res, "成功");
    }

    /** Sets a field that the entity class keeps private and has no setter for. */
    public static <T> T set(T target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return target;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(target.getClass().getSimpleName() + " has no field " + name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/data")) {
                answer(exchange, dispatch(params, new HashMap<>()));
            } else if (path.endsWith("/upClient")) {
                Map<String, byte[]> files = new LinkedHashMap<>();
                parts(readAll(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"), params, files);
                answer(exchange, dispatch(params, files));
            } else if (path.endsWith("/image") && "File".equals(params.get("service"))) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(params.get("type") + "/" + params.get("fileName"));
                }
                if (file != null) send(exchange, 200, "image/png", file);
                else send(exchange, 404, "text/plain", new byte[0]);
            } else if (path.equals("/page")) {
                String html = page(params);
                send(exchange, html != null ? 200 : 404, "text/html;charset=UTF-8", (html != null ? html : "").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(Map<String, String> received, Map<String, byte[]> files) {
        Map<String, String> params = signed(received);
        if (params == null) {
            return failure(Fail.FAILED, "签名验证失败");
        }
        Method method = methods.get(params.get("service") + "." + params.get("method"));
        if (method == null) method = methods.get(params.get("method"));
        if (method == null) {
            return failure(Fail.FAILED, "未知的接口: " + params.get("method"));
        }
        synchronized (state) {
            try {
                return method.answer(new Request(this, params, files));
            } catch (Fail e) {
                return failure(e.state, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return failure(Fail.FAILED, "服务器错误");
            }
        }
    }

    /**
     * The parameters if their sign is the one Major makes over them (sorted "k=v" joined by &, no sign,
     * no empty values, then the key). Major URL-encodes the values after signing; requests sent through
     * a Retrofit @QueryMap that is not marked encoded come encoded twice, so a second decoding is tried.
     */
    private Map<String, String> signed(Map<String, String> received) {
        String sign = received.get(Major.KEY_SIGN);
        if (sign == null) return null;
        TreeMap<String, String> once = new TreeMap<>(received);
        if (encryUtil.checkSign(sign, Major.getSignContent(once), KEY)) return once;
        TreeMap<String, String> twice = new TreeMap<>();
        for (Map.Entry<String, String> entry : received.entrySet()) {
            twice.put(entry.getKey(), decode(entry.getValue()));
        }
        if (encryUtil.checkSign(sign, Major.getSignContent(twice), KEY)) return twice;
        return null;
    }

    private ResBase failure(int state, String msg) {
        ResBase res = new ResBase();
        res.state = state;
        res.msg = msg;
        return res;
    }

    /** Writes the answer with the server time (ts) and its sign (ngis) over the JSON without it. */
    private void answer(HttpExchange exchange, Object answer) throws IOException {
        if (answer instanceof ResBase) ((ResBase) answer).ts = System.currentTimeMillis();
        JsonElement tree = gson.toJsonTree(answer);
        if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            object.remove("ngis");
            object.addProperty("ngis", encryUtil.sign(object.toString(), KEY));
        }
        String json = tree.toString();
        send(exchange, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private String page(Map<String, String> params) {
        synchronized (state) {
            if (params.containsKey("news")) {
                for (State.News news : state.seed.news) {
                    if (news.id.equals(params.get("news"))) return html(news.title, news.html);
                }
                return null;
            }
            if (params.containsKey("carlife")) {
                for (State.CarLife life : state.seed.carlife) {
                    if (life.id.equals(params.get("carlife"))) return html(life.showtitle, life.html);
                }
                return null;
            }
            State.Page page = state.seed.pages.get(params.get("name"));
            return page == null ? null : html(page.title, page.html);
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** Splits a multipart/form-data body: file parts by name into files, other parts into params. */
    private static void parts(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return;
        String delimiter = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(delimiter);
        while (pos >= 0 && !text.startsWith("--", pos + delimiter.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int end = text.indexOf("\r\n" + delimiter, start);
            if (end < 0) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            String head = text.substring(start, headEnd);
            byte[] data = text.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            int n = head.indexOf("name=\"") + 6;
            String name = head.substring(n, head.indexOf('"', n));
            if (head.contains("filename=")) {
                files.put(name, data);
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
