// Replacement for the push server that the app's push client (com.synedex.pushlib.pushcore: EcarPushClient,
// TcpConnection, WorkThread) talks to over TCP, written for this project (the real one can't be had); the
// launcher and the tests start it, the app does not ship it. It listens on a free loopback port; the client
// is pointed at it by the system properties epark.push.host and epark.push.port (host(), port()), which
// PushManager.init reads over the configured address.
//
// Packets both ways, as EcarPush.WrapPackage writes them (numbers big-endian):
//   0xEC 0x50 | command (1) | time in ms (8) | token length n (2) | token (n, UTF-8) | data length m (4) | data (m, UTF-8 JSON)
// Client -> server, each but the receipt answered (the client waits 10 s for an answer before it reconnects):
//   1 login {_user, _pwd, _deviceType, _applicationId, _sys, _uid}  -> 17 {_serverTime, _cid (the token)}
//   2 heartbeat {_time}                                              -> 18 {_serverTime}
//   4 bind / 5 unbind {_uids, _gids}                                 -> 20 / 21 {_state}
//   6 send {_from, _tou, _tog, _title, _content, _extra, ...}       -> 22 {_id, _state}
//   22 state {_id, _state}: "1" the receipt of a pushed message (not answered), "3" read -> 22 {_id, _state}
// Server -> client: 6, a message {_id, _title, _content, _extra (a JSON string: {type, id, title, content},
// which EPushReceiver reads as a PushMessage), ...}, sent again at each login until its receipt comes;
// 19 when the same user logs in on another connection (the old one is then closed).
// Every packet after the login carries the token of 17; packets with another token are ignored.
package pushserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushServer {
    private static final int MAGIC_0 = 0xEC;
    private static final int MAGIC_1 = 0x50;

    /** A message for one user, kept until its receipt comes (or it expires). */
    private static class Message {
        final String id;
        final String userId;
        final Map<String, Object> data;
        final long expireTime;
        boolean delivered;

        Message(String id, String userId, Map<String, Object> data, long expireTime) {
            this.id = id;
            this.userId = userId;
            this.data = data;
            this.expireTime = expireTime;
        }
    }

    private final Gson gson = new Gson();
    private final Object lock = new Object();
    /** The logged-in connection of each user. */
    private final Map<String, Connection> online = new HashMap<>();
    private final Map<String, Message> messages = new LinkedHashMap<>();
    /** Group id -> user ids, from bind / unbind. */
    private final Map<String, Set<String>> groups = new HashMap<>();
    private int nextId = 1;
    private ServerSocket serverSocket;

    public PushServer start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptThread = new Thread(this::acceptLoop, "PushServer-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        return this;
    }

    /** The value for the system property epark.push.host. */
    public String host() {
        return serverSocket.getInetAddress().getHostAddress();
    }

    /** The value for the system property epark.push.port. */
    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Pushes a plain message (type 2: a notification with the title and content) to the user. */
    public String send(String userId, String title, String content) {
        return send(userId, 2, null, title, content);
    }

    /**
     * Pushes a message to the user (the u of the app's login): now when logged in, else at the next
     * login. type 3 with id is the reply to the feedback of that id. Returns the message id.
     */
    public String send(String userId, int type, String id, String title, String content) {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("type", String.valueOf(type));
        if (id != null) extra.put("id", id);
        extra.put("title", title);
        extra.put("content", content);
        return deliver("system", userId, "", title, content, gson.toJson(extra), System.currentTimeMillis(), 0);
    }

    /** Whether the user is logged in now. */
    public boolean isOnline(String userId) {
        synchronized (lock) {
            return online.containsKey(userId);
        }
    }

    /** Whether the user is in the group, by the binds and unbinds so far. */
    public boolean isInGroup(String groupId, String userId) {
        synchronized (lock) {
            return groups.containsKey(groupId) && groups.get(groupId).contains(userId);
        }
    }

    /** Ends the user's connection from the server side, as a server closing it normally does. */
    public void drop(String userId) {
        Connection c;
        synchronized (lock) {
            c = online.get(userId);
        }
        if (c != null) c.close();
    }

    private String deliver(String from, String userId, String groupId, String title, String content,
                           String extra, long sendTime, long expireTime) {
        Map<String, Object> data = new LinkedHashMap<>();
        String id;
        Connection c;
        Message m;
        synchronized (lock) {
            id = "m" + (nextId++);
            data.put("_id", id);
            data.put("_from", from);
            data.put("_tou", userId);
            data.put("_tog", groupId == null ? "" : groupId);
            data.put("_mode", "1");
            data.put("_title", title);
            data.put("_content", content);
            data.put("_sendTime", sendTime);
            data.put("_expireTime", expireTime);
            data.put("_extra", extra == null ? "" : extra);
            m = new Message(id, userId, data, expireTime);
            messages.put(id, m);
            c = online.get(userId);
        }
        if (c != null) c.write(6, c.token, data);
        return id;
    }

    private void acceptLoop() {
        ServerSocket ss = serverSocket;
        while (!ss.isClosed()) {
            try {
                Socket socket = ss.accept();
                Connection c = new Connection(socket);
                Thread t = new Thread(c::run, "PushServer-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // a failed accept: wait for the next
            }
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String str(Map<String, Object> data, String key) {
        Object v = data.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** One client connection: reads its packets and answers them. */
    private class Connection {
        final Socket socket;
        DataOutputStream out;
        String userId;
        String token = "";

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int m0 = in.read();
                    if (m0 < 0) break;
                    if (m0 != MAGIC_0 || in.readUnsignedByte() != MAGIC_1) break; // not this protocol
                    int cmd = in.readUnsignedByte();
                    in.readLong();
                    byte[] tokenBytes = new byte[in.readUnsignedShort()];
                    in.readFully(tokenBytes);
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    handle(cmd, new String(tokenBytes, StandardCharsets.UTF_8), new String(body, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        void handle(int cmd, String packetToken, String json) {
            Map<String, Object> data = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            if (data == null) data = new HashMap<>();
            if (cmd == 1) {
                login(data);
                return;
            }
            if (userId == null || !token.equals(packetToken)) return; // not logged in on this connection
            switch (cmd) {
                case 2:
                    write(18, token, map("_serverTime", System.currentTimeMillis()));
                    break;
                case 4:
                case 5:
                    synchronized (lock) {
                        for (String gid : str(data, "_gids").split(",")) {
                            if (gid.isEmpty()) continue;
                            Set<String> members = groups.computeIfAbsent(gid, k -> new HashSet<>());
                            for (String uid : str(data, "_uids").split(",")) {
                                if (uid.isEmpty()) continue;
                                if (cmd == 4) members.add(uid);
                                else members.remove(uid);
                            }
                        }
                    }
                    write(cmd + 16, token, map("_state", 1));
                    break;
                case 6:
                    sendFromClient(data);
                    break;
                case 22:
                    String id = str(data, "_id");
                    String state = str(data, "_state");
                    synchronized (lock) {
                        Message m = messages.get(id);
                        if (m != null && m.userId.equals(userId)) {
                            m.delivered = true;
                        }
                    }
                    // "1" is itself the receipt of a message; the client waits for no answer to it
                    if (!"1".equals(state)) write(22, token, map("_id", id, "_state", 3));
                    break;
                default:
                    break;
            }
        }

        void login(Map<String, Object> data) {
            String uid = str(data, "_uid");
            if (uid.isEmpty()) uid = str(data, "_user");
            if (uid.isEmpty()) {
                close();
                return;
            }
            Connection old;
            List<Message> pending = new ArrayList<>();
            synchronized (lock) {
                userId = uid;
                token = UUID.randomUUID().toString().replace("-", "");
                old = online.put(uid, this);
                long now = System.currentTimeMillis();
                for (Message m : messages.values()) {
                    if (m.userId.equals(uid) && !m.delivered && (m.expireTime <= 0 || m.expireTime > now)) {
                        pending.add(m);
                    }
                }
            }
            if (old != null && old != this) {
                old.write(19, old.token, map("_uid", uid, "_serverTime", System.currentTimeMillis()));
                old.close();
            }
            write(17, token, map("_serverTime", System.currentTimeMillis(), "_cid", token, "_state", 1));
            for (Message m : pending) write(6, token, m.data);
        }

        /** A message that the client sends (cmd 6), to the users of _tou and the members of the groups of _tog. */
        void sendFromClient(Map<String, Object> data) {
            Set<String> to = new HashSet<>();
            for (String uid : str(data, "_tou").split(",")) if (!uid.isEmpty()) to.add(uid);
            synchronized (lock) {
                for (String gid : str(data, "_tog").split(",")) {
                    if (groups.containsKey(gid)) to.addAll(groups.get(gid));
                }
            }
            long sendTime = data.get("_sendTime") instanceof Number ? ((Number) data.get("_sendTime")).longValue() : System.currentTimeMillis();
            long expireTime = data.get("_expireTime") instanceof Number ? ((Number) data.get("_expireTime")).longValue() : 0;
            String firstId = "";
            for (String uid : to) {
                String id = deliver(str(data, "_from"), uid, str(data, "_tog"), str(data, "_title"), str(data, "_content"),
                        str(data, "_extra"), sendTime, expireTime);
                if (firstId.isEmpty()) firstId = id;
            }
            write(22, token, map("_id", firstId, "_state", to.isEmpty() ? 0 : 1));
        }

        void write(int cmd, String packetToken, Map<String, Object> data) {
            byte[] tokenBytes = packetToken.getBytes(StandardCharsets.UTF_8);
            byte[] body = gson.toJson(data).getBytes(StandardCharsets.UTF_8);
            synchronized (this) {
                if (out == null) return;
                try {
                    out.write(MAGIC_0);
                    out.write(MAGIC_1);
                    out.write(cmd);
                    out.writeLong(System.currentTimeMillis());
                    out.writeShort(tokenBytes.length);
                    out.write(tokenBytes);
                    out.writeInt(body.length);
                    out.write(body);
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            synchronized (lock) {
                if (userId != null && online.get(userId) == this) online.remove(userId);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
