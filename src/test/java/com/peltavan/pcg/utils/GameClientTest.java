/*
 * Checks GameClient's framing against a ServerSocket on the loopback address. The Observer passed
 * to connect appends every SocketBean to the shared got list, and arrived polls that list while
 * idling the main looper, so beans posted to the main thread are counted. Each connect yields a
 * type-200 bean before any server data arrives; server frames are built with PacketUtil, and
 * client frames are read back byte by byte.
 */
package com.peltavan.pcg.utils;

import android.os.Looper;

import com.peltavan.pcg.bean.SocketBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game socket's framing (JOBS §4.2) both ways, between GameClient and a plain server socket. */
@RunWith(RobolectricTestRunner.class)
public class GameClientTest {
    /**
     * Written by the observer and read by the test; a copy-on-write list lets the test read it
     * while beans are being added.
     */
    private final List<SocketBean> got = new CopyOnWriteArrayList<>();

    @Test
    public void framesBothWays() throws Exception {
        // Port 0 takes any free port, and only the loopback interface is bound.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            GameClient client = connect(server);
            Socket socket = server.accept();
            assertTrue(arrived(1));
            assertEquals(200, got.get(0).getType());

            // client to server: 0xCC 0xCC 0x00, u16 big-endian total length, type, 0x00 0x00, UTF-8 body
            String text = "{\"msg\":\"" + new String(new char[100]).replace('\0', '抓') + "\"}";
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            client.send(2, text);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] head = new byte[8];
            in.readFully(head);
            int length = 8 + body.length;
            assertArrayEquals(new byte[]{(byte) 0xCC, (byte) 0xCC, 0, (byte) (length >> 8), (byte) length, 2, 0, 0}, head);
            byte[] sent = new byte[body.length];
            in.readFully(sent);
            assertArrayEquals(body, sent);

            // server to client: frames that arrive together are each delivered; type 0 ends the reading
            OutputStream out = socket.getOutputStream();
            out.write(PacketUtil.concat(PacketUtil.buildPacket("{\"status\":\"NONE\"}", 17),
                    PacketUtil.buildPacket(text, 18), PacketUtil.buildPacket("{\"code\":\"ROOM_NOT_EXIST\"}", 19)));
            out.flush();
            assertTrue(arrived(4));
            assertEquals(17, got.get(1).getType());
            assertEquals("{\"status\":\"NONE\"}", got.get(1).getJson());
            assertEquals(18, got.get(2).getType());
            assertEquals(text, got.get(2).getJson());
            assertEquals(19, got.get(3).getType());
            // Type 0 is delivered and ends the reading, so the type-17 frame behind it in the same
            // write never arrives.
            out.write(PacketUtil.concat(PacketUtil.buildPacket("{}", 0), PacketUtil.buildPacket("{}", 17)));
            out.flush();
            assertTrue(arrived(5));
            assertEquals(0, got.get(4).getType());
            // arrived(6) polls for its full two seconds before returning false.
            assertTrue(!arrived(6));
            client.close();
        }
    }

    @Test
    public void headerInPiecesUnknownTypeAndServerCloseAreRead() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Bounds the reconnect's accept to 5000 ms, so a client that never reconnects fails
            // the test instead of hanging it.
            server.setSoTimeout(5000);
            GameClient client = connect(server);
            Socket socket = server.accept();
            assertTrue(arrived(1));
            // the header of a type-10 frame arrives in two reads
            byte[] frame = PacketUtil.buildPacket("{\"n\":1}", 10);
            OutputStream out = socket.getOutputStream();
            // Only the first 3 bytes go out, then the rest 200 ms later, so the client must join a
            // header split across reads.
            out.write(frame, 0, 3);
            out.flush();
            Thread.sleep(200);
            out.write(frame, 3, frame.length - 3);
            out.flush();
            assertTrue(arrived(2));
            assertEquals(10, got.get(1).getType());
            assertEquals("{\"n\":1}", got.get(1).getJson());

            // the server ends the connection: the client connects again
            socket.close();
            // A new accept means the client opened a second connection, which again yields a
            // type-200 bean.
            try (Socket again = server.accept()) {
                assertTrue(arrived(3));
                assertEquals(200, got.get(2).getType());
                client.close();
            }
        }
    }

    private GameClient connect(ServerSocket server) {
        GameClient client = new GameClient(server.getInetAddress().getHostAddress(), server.getLocalPort());
        client.connect(new Observer<SocketBean>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(SocketBean bean) {
                got.add(bean);
            }

            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
        return client;
    }

    private boolean arrived(int count) throws InterruptedException {
        // At most 40 rounds of 50 ms, about two seconds, idling the main looper each round so its
        // posted deliveries run.
        for (int i = 0; i < 40 && got.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got.size() >= count;
    }
}
