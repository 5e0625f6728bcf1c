// Stand-in for the app's REST backend (the HTTP functions behind ChatApi; not served here): a small
// server on this machine's loopback address that answers from the same data the Firebase
// stand-ins hold. See README "Stand-ins".
package backend;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * start() binds a free port on the loopback address and sets the system property
 * "app.api.baseUrl" to the server's address, which the app's BaseUrlProvider reads. Endpoints:
 * GET searchchat, POST joinProjectWithLink, GET getProjectDeepLink. Each needs the signed-in
 * user's ID token as "Authorization: Bearer ...".
 */
public final class LocalApiServer {
    public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

    private static HttpServer server;
    private static final Gson gson = new Gson();

    private LocalApiServer() {
    }

    /** Starts the server once and returns its base address, e.g. "http://127.0.0.1:41234/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/searchchat", LocalApiServer::searchChat);
            s.createContext("/joinProjectWithLink", LocalApiServer::joinProject);
            s.createContext("/getProjectDeepLink", LocalApiServer::projectDeepLink);
            s.start();
            server = s;
        }
        String url = baseUrl();
        System.setProperty(BASE_URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    private static String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    // --- endpoints -------------------------------------------------------------------------

    /**
     * Messages of one project, oldest first: by author (memberid), by text in the content, by time
     * (from/to, seconds) and by message types (type, comma separated). Empty filters match all.
     */
    private static void searchChat(HttpExchange exchange) throws IOException {
        try {
            String uid = caller(exchange);
            Map<String, String> q = query(exchange.getRequestURI());
            String projectId = q.get("projectid");
            Map<String, Object> project = projectOf(projectId);
            if (project == null) {
                send(exchange, 404, error("No project " + projectId));
                return;
            }
            if (!isMember(project, uid)) {
                send(exchange, 403, error("Not a member of project " + projectId));
                return;
            }
            String member = q.get("memberid");
            String text = q.get("text");
            long from = parseLong(q.get("from"), Long.MIN_VALUE);
            long to = parseLong(q.get("to"), Long.MAX_VALUE);
            List<String> types = q.get("type") == null || q.get("type").isEmpty()
                    ? new ArrayList<>() : Arrays.asList(q.get("type").split(","));
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> message : messagesOf(projectId)) {
                Object ts = message.get("timestamp");
                long timestamp = ts instanceof Number ? ((Number) ts).longValue() : 0;
                Object content = message.get("content");
                if ((member == null || member.isEmpty() || member.equals(message.get("authorId")))
                        && (text == null || text.isEmpty() || (content instanceof String
                        && ((String) content).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))))
                        && timestamp >= from && timestamp <= to
                        && (types.isEmpty() || types.contains(String.valueOf(message.get("messageType"))))) {
                    result.add(message);
                }
            }
            result.sort((a, b) -> Long.compare(number(a.get("timestamp")), number(b.get("timestamp"))));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("result", result);
            send(exchange, 200, body);
        } catch (Unauthorized e) {
            send(exchange, 401, error(e.getMessage()));
        }
    }

    /** Makes the caller a member of the project that the link's invite names. */
    private static void joinProject(HttpExchange exchange) throws IOException {
        try {
            String uid = caller(exchange);
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("POST only"));
                return;
            }
            Map<?, ?> request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
            Object inviteId = request == null ? null : request.get("inviteId");
            DocumentSnapshot invite = inviteId instanceof String ? await(FirebaseFirestore.getInstance().document("projectLinks/" + inviteId).get()) : null;
            if (invite == null || !invite.exists()) {
                send(exchange, 404, error("No invite " + inviteId));
                return;
            }
            String projectId = (String) invite.get("projectId");
            Map<String, Object> project = projectOf(projectId);
            if (project == null) {
                send(exchange, 404, error("No project " + projectId));
                return;
            }
            if (!isMember(project, uid)) {
                addMember(projectId, project, uid);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("projectId", projectId);
            send(exchange, 200, body);
        } catch (Unauthorized e) {
            send(exchange, 401, error(e.getMessage()));
        }
    }

    /** The project's invitation link, made on first request and the same afterwards. */
    private static void projectDeepLink(HttpExchange exchange) throws IOException {
        try {
            String uid = caller(exchange);
            String projectId = query(exchange.getRequestURI()).get("projectId");
            Map<String, Object> project = projectOf(projectId);
            if (project == null) {
                send(exchange, 404, error("No project " + projectId));
                return;
            }
            if (!isMember(project, uid)) {
                send(exchange, 403, error("Not a member of project " + projectId));
                return;
            }
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            QuerySnapshot links = await(db.collection("projectLinks").whereEqualTo("projectId", projectId).get());
            String inviteId;
            if (!links.isEmpty()) {
                inviteId = links.getDocuments().get(0).getId();
            } else {
                inviteId = UUID.randomUUID().toString();
                Map<String, Object> link = new HashMap<>();
                link.put("projectId", projectId);
                link.put("creatorId", uid);
                link.put("creationDate", System.currentTimeMillis() / 1000);
                await(db.document("projectLinks/" + inviteId).set(link));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("url", baseUrl() + "invitations/project/" + inviteId);
            send(exchange, 200, body);
        } catch (Unauthorized e) {
            send(exchange, 401, error(e.getMessage()));
        }
    }

    // --- data ------------------------------------------------------------------------------

    private static Map<String, Object> projectOf(String projectId) {
        if (projectId == null || projectId.isEmpty() || projectId.contains("/")) {
            return null;
        }
        DocumentSnapshot snapshot = await(FirebaseFirestore.getInstance().document("projects/" + projectId).get());
        return snapshot.exists() ? snapshot.getData() : null;
    }

    /** The project's members are keyed by e-mail; each entry holds the member's user id. */
    private static boolean isMember(Map<String, Object> project, String uid) {
        Object members = project.get("members");
        if (members instanceof Map) {
            for (Object member : ((Map<?, ?>) members).values()) {
                if (member instanceof Map && uid.equals(((Map<?, ?>) member).get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins as an external member under the caller's e-mail, listed under the project's name like
     * the other members.
     */
    private static void addMember(String projectId, Map<String, Object> project, String uid) {
        DocumentSnapshot profile = await(FirebaseFirestore.getInstance().document("profiles/" + uid).get());
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("id", uid);
        contact.put("email", profile.exists() && profile.get("email") != null ? profile.get("email") : user == null ? "" : user.getEmail());
        contact.put("name", profile.exists() && profile.get("name") != null ? profile.get("name") : "");
        contact.put("lastname", profile.exists() && profile.get("lastname") != null ? profile.get("lastname") : "");
        contact.put("role", "EXTERNAL");
        long now = System.currentTimeMillis() / 1000;
        Object name = project.get("name");
        Map<String, Object> members = new LinkedHashMap<>();
        if (project.get("members") instanceof Map) {
            ((Map<?, ?>) project.get("members")).forEach((key, value) -> members.put(String.valueOf(key), value));
        }
        members.put(String.valueOf(contact.get("email")), contact);
        Map<String, Object> update = new HashMap<>();
        update.put("members", members);
        update.put("membersAlphabetical." + uid, name == null ? "" : name.toString().toLowerCase(Locale.ROOT));
        update.put("membersCreated." + uid, now);
        update.put("membersLastOpened." + uid, now);
        update.put("membersLastEdited." + uid, now);
        await(FirebaseFirestore.getInstance().document("projects/" + projectId).update(update));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messagesOf(String projectId) {
        List<Map<String, Object>> messages = new ArrayList<>();
        DataSnapshot snapshot = await(FirebaseDatabase.getInstance().getReference("messages").child(projectId).get());
        Object[] value = {snapshot == null ? null : snapshot.getValue()};
        if (value[0] instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value[0]).entrySet()) {
                if (e.getValue() instanceof Map) {
                    Map<String, Object> message = new LinkedHashMap<>((Map<String, Object>) e.getValue());
                    message.putIfAbsent("id", e.getKey());
                    message.putIfAbsent("projectId", projectId);
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    // --- plumbing --------------------------------------------------------------------------

    private static final class Unauthorized extends Exception {
        Unauthorized(String message) {
            super(message);
        }
    }

    /** The uid of the signed-in user whose current ID token the request carries. */
    private static String caller(HttpExchange exchange) throws Unauthorized {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null) {
            throw new Unauthorized("Missing Authorization header");
        }
        String token = header.startsWith("Bearer ") ? header.substring(7) : header;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            throw new Unauthorized("No user is signed in");
        }
        GetTokenResult current = await(user.getIdToken(false));
        if (current == null || !token.equals(current.getToken())) {
            throw new Unauthorized("Invalid ID token");
        }
        return user.getUid();
    }

    private static <T> T await(Task<T> task) {
        try {
            return task.isComplete() ? task.getResult() : Tasks.await(task, 10, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> params = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static long parseLong(String s, long fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long number(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : 0;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", message);
        return body;
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // This server drops idle connections after 30 s, long before a client's pool lets them go
        // (the app's clients don't retry a dropped connection): each answer ends its connection.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
