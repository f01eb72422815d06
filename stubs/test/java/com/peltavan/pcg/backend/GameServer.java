package com.peltavan.pcg.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Plain stand-in for the game socket of the app's backend, which drives the claw machines (not
 * rebuilt). Framing as the app writes it: 8-byte header 0xCC 0xCC 0x00, total length (u16 big-endian),
 * type, 0x00 0x00, then a UTF-8 JSON body. Client types: 0 join, 1 start or queue, 2 move/grab,
 * 3 cancel/leave, 4 heartbeat. Answers: 17 game info, 18 result, 19 error, 0 before closing.
 * A start spends the price through {@link Backend#spendStart}; a grab ("DOWN") or the 30 s game
 * timeout ends the game by {@link Backend#grabWins}; the machine is released by a type 3, or by
 * itself 10 s after a result; then the head of the queue gets READY for 10 s.
 */
public class GameServer {
    static final int GAME_SECONDS = 30, RELEASE_SECONDS = 10;

    private final Backend backend;
    private final ServerSocket server;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "game-timer"));
    private final Map<Backend.Room, Machine> machines = new HashMap<>();
    private final List<Conn> conns = new ArrayList<>();
    /** Every frame a client sent, "type json", oldest first (read by tests). */
    private final List<String> received = new ArrayList<>();
    private int nextOrder = 1;

    private static class Machine {
        Conn player, ready;
        boolean resulted;
        String orderId;
        final List<Conn> queue = new ArrayList<>();
        ScheduledFuture<?> timer;
    }

    private static class Conn {
        Socket socket;
        OutputStream out;
        Backend.User user;
        Backend.Room room;
    }

    GameServer(Backend backend, String host) throws IOException {
        this.backend = backend;
        server = new ServerSocket(0, 50, InetAddress.getByName(host));
        daemon(this::accept, "game-accept").start();
    }

    int port() {
        return server.getLocalPort();
    }

    synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Conn c : new ArrayList<>(conns)) {
                send(c, 0, "{}");
                close(c);
            }
        }
        timers.shutdownNow();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                Conn c = new Conn();
                c.socket = s;
                c.out = s.getOutputStream();
                synchronized (this) {
                    conns.add(c);
                }
                daemon(() -> read(c), "game-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Conn c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            byte[] head = new byte[8];
            while (true) {
                in.readFully(head);
                int length = ((head[3] & 0xff) << 8) | (head[4] & 0xff);
                byte[] body = new byte[Math.max(0, length - 8)];
                in.readFully(body);
                JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (this) {
                    received.add(head[5] + " " + json);
                    handle(c, head[5], json);
                }
            }
        } catch (Exception e) {
            synchronized (this) {
                leave(c);
                close(c);
            }
        }
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private void handle(Conn c, int type, JsonObject json) {
        if (type == 0) {
            String practiceNo = str(json, "practiceNo");
            c.room = backend.room(practiceNo != null ? practiceNo : String.valueOf(str(json, "roomId")));
            c.user = backend.userByToken(str(json, "userToken"));
            if (c.room == null) {
                error(c, "ROOM_NOT_EXIST");
                return;
            }
            send(c, 17, info(c));
            return;
        }
        if (c.room == null) return;
        Machine m = machine(c.room);
        if (type == 1 && c.user != null) {
            if (m.player == c && m.resulted || m.player == null && (m.ready == null || m.ready == c)) {
                start(c, m);
            } else if (m.player != c && !m.queue.contains(c)) {
                m.queue.add(c);
                broadcast(m);
            }
        } else if (type == 2 && m.player == c && !m.resulted && "DOWN".equals(str(json, "direction"))
                && m.orderId.equals(str(json, "orderId"))) {
            result(m, backend.grabWins(c.user));
        } else if (type == 3) {
            leave(c);
        }
    }

    private Machine machine(Backend.Room room) {
        Machine m = machines.get(room);
        if (m == null) machines.put(room, m = new Machine());
        return m;
    }

    private void start(Conn c, Machine m) {
        String err = "1".equals(c.room.roomStatus) ? backend.spendStart(c.user, c.room) : "ROOM_NOT_EXIST";
        if (err != null) {
            error(c, err);
            return;
        }
        cancel(m);
        if (m.ready == c) m.ready = null;
        m.queue.remove(c);
        m.player = c;
        m.resulted = false;
        m.orderId = String.valueOf(nextOrder++);
        JsonObject started = info(c);
        started.addProperty("status", "STARTED");
        started.addProperty("queueIndex", 0);
        started.addProperty("timeout", GAME_SECONDS);
        started.addProperty("orderId", m.orderId);
        send(c, 17, started);
        broadcast(m);
        m.timer = timers.schedule(() -> {
            synchronized (GameServer.this) {
                if (m.player == c && !m.resulted) result(m, backend.grabWins(c.user));
            }
        }, GAME_SECONDS, TimeUnit.SECONDS);
    }

    private void result(Machine m, boolean win) {
        cancel(m);
        m.resulted = true;
        Conn c = m.player;
        send(c, 18, Backend.GSON.toJsonTree(backend.result(c.user, c.room, win)).getAsJsonObject());
        m.timer = timers.schedule(() -> {
            synchronized (GameServer.this) {
                if (m.player == c && m.resulted) release(m);
            }
        }, RELEASE_SECONDS, TimeUnit.SECONDS);
    }

    private void release(Machine m) {
        cancel(m);
        Conn was = m.player;
        m.player = null;
        if (was != null && conns.contains(was)) send(was, 17, info(was));
        offerNext(m);
    }

    private void offerNext(Machine m) {
        m.ready = m.queue.isEmpty() ? null : m.queue.remove(0);
        if (m.ready != null) {
            Conn ready = m.ready;
            m.timer = timers.schedule(() -> {
                synchronized (GameServer.this) {
                    if (m.ready == ready && m.player == null) offerNext(m);
                }
            }, RELEASE_SECONDS, TimeUnit.SECONDS);
        }
        broadcast(m);
    }

    /** Cancel, decline or leave: out of the queue, the offer or the game. */
    private void leave(Conn c) {
        if (c.room == null) return;
        Machine m = machine(c.room);
        if (m.queue.remove(c)) {
            broadcast(m);
        } else if (m.ready == c) {
            cancel(m);
            offerNext(m);
        } else if (m.player == c) {
            if (!m.resulted) backend.result(c.user, c.room, false);
            release(m);
        } else {
            send(c, 17, info(c));
        }
    }

    private static void cancel(Machine m) {
        if (m.timer != null) m.timer.cancel(false);
        m.timer = null;
    }

    private JsonObject info(Conn c) {
        Machine m = machine(c.room);
        JsonObject o = new JsonObject();
        Conn p = m.player;
        o.addProperty("status", m.ready == c ? "READY" : "NONE");
        o.addProperty("queueSize", m.queue.size() + (p != null || m.ready != null ? 1 : 0));
        o.addProperty("queueIndex", m.queue.contains(c) ? m.queue.indexOf(c) + 1 : -1);
        o.addProperty("timeout", RELEASE_SECONDS);
        o.addProperty("playerName", p == null || p.user == null ? "" : p.user.name);
        o.addProperty("playerHeadImgUrl", p == null || p.user == null ? "" : p.user.iconurl);
        return o;
    }

    /** Game info to every watcher of the machine but its player, whose game it would reset. */
    private void broadcast(Machine m) {
        for (Conn c : conns) {
            if (c.room != null && machine(c.room) == m && c != m.player) send(c, 17, info(c));
        }
    }

    private void error(Conn c, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        send(c, 19, o);
    }

    private void send(Conn c, int type, Object body) {
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        byte[] frame = new byte[8 + data.length];
        frame[0] = (byte) 0xCC;
        frame[1] = (byte) 0xCC;
        frame[3] = (byte) (frame.length >> 8);
        frame[4] = (byte) frame.length;
        frame[5] = (byte) type;
        System.arraycopy(data, 0, frame, 8, data.length);
        try {
            c.out.write(frame);
            c.out.flush();
        } catch (IOException e) {
            close(c);
        }
    }

    private void close(Conn c) {
        conns.remove(c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }
}
