/*
 * Runs a framed TCP client through RxJava. connect loops on an io thread: while connecting is set
 * it opens a socket and reports 200 for success or 201 for failure, then reads packets and emits
 * each one to the observer on the main thread as SocketBean(type, body text). A packet starts with
 * an 8-byte header holding a length that includes the header and a type byte. send frames text
 * with PacketUtil.buildPacket and writes it on a single background thread. reset drops the socket
 * and asks the loop to reconnect, while close sets stopped, which ends the loop and rejects
 * further sends. The socket, streams and the two volatile flags are shared across the reader
 * thread, the writer thread and callers.
 */
package com.peltavan.pcg.utils;

import com.peltavan.pcg.bean.SocketBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameClient {

    public static final int TIMEOUT_MS = 30000;


    public String host = "";
    public int port = 0;
    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;

    private BufferedInputStream bufferedInput;
    private DataInputStream dataInput;
    /**
     * Once true, the outer read loop exits after its current pass and send ignores new messages.
     */
    private volatile boolean stopped;

    /**
     * True at start and after reset. It is cleared when a connection attempt fails or a type-0
     * packet arrives, and while it is false no new connection is attempted.
     */
    private volatile boolean connecting = true;


    /**
     * A single thread writes packets in the order send was called, so two packets are never
     * interleaved on the stream.
     */
    private ExecutorService writeExecutor;

    public GameClient(String host, int port) {
        this.host = host;
        this.port = port;
        writeExecutor = Executors.newSingleThreadExecutor();
    }

    public void connect(final io.reactivex.Observer<SocketBean> observer) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<SocketBean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SocketBean> e) throws Exception {
                // While connecting is false and no socket is open, each pass only re-checks the
                // flags until reset or close changes them.
                while (!stopped) {
                    if (connecting) {
                        LogUtils.logDebug("socket_连接中");
                        try {
                            socket = new Socket(host, port);
                            socket.setKeepAlive(true);
                            socket.setTcpNoDelay(true);
                            outputStream = socket.getOutputStream();
                            inputStream = socket.getInputStream();
                            // one reader per connection: its buffer may already hold the next packets
                            bufferedInput = new BufferedInputStream(inputStream);
                            dataInput = new DataInputStream(bufferedInput);
                            LogUtils.logDebug("socket_连接成功");
                            e.onNext(new SocketBean(200, ""));

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogUtils.logDebug("socket_连接失败");
                            // After a failed attempt, connecting is false and socket stays null,
                            // so the inner read loop is skipped and no retry happens until reset
                            // is called.
                            e.onNext(new SocketBean(201, ""));
                            connecting = false;
                        }

                        // Reads packets until socket becomes null. That happens on a type-0
                        // packet, on a read failure through reset, or when close runs on another
                        // thread.
                        while (socket != null) {
                            try {
                                // 8 字节包头：第3位起为包长度，第5位为类型
                                byte[] header = new byte[8];
                                // readFully blocks until all 8 header bytes arrive. End of stream
                                // throws EOFException, which the IOException handler below turns
                                // into a reset.
                                dataInput.readFully(header);
                                // The four header bytes starting at index 3 are handed to
                                // ByteUtils.bytesToInt.
                                int length = ByteUtils
                                        .bytesToInt(PacketUtil.copyRange(header, 3, 4));
                                LogUtils.logDebug("socket_length:" + length);

                                // Reads the type byte unsigned. The hex round trip gives back the
                                // same number, for example byte 0x1A becomes "1a" and then 26, so
                                // types range over 0 to 255.
                                String type = Integer.toHexString(header[5] & 0xff);
                                LogUtils.logDebug("socket_type:" + Integer.parseInt(type, 16));
                                // The length counts the header, so the body is length minus 8.
                                // When the length is below 8, only the header is consumed and
                                // nothing is emitted.
                                if (length >= 8) {
                                    length = length - 8;
                                    byte[] b = readBody(dataInput, length);
                                    int value = Integer.parseInt(type, 16);
                                    String content = new String(b, Charset.forName("UTF-8")).trim();
                                    e.onNext(new SocketBean(value, content));
                                    // A type-0 packet is still emitted first. The socket is then
                                    // closed and reconnecting stops.
                                    if (value == 0) {
                                        socket.close();
                                        socket = null;
                                        connecting = false;
                                    }
                                    LogUtils.logDebug("socket_content:" + new String(b, Charset.forName("UTF-8")).trim());
                                }

                            } catch (IOException ex) {
                                ex.printStackTrace();
                                LogUtils.logDebug("socket_接收失败");
                                // reset nulls the socket, which ends the inner loop, and sets
                                // connecting, so the outer loop opens a new connection.
                                reset();
                            }
                        }
                    }

                }
                LogUtils.logDebug("socket__结束");
                e.onComplete();

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);


    }

    public void send(final int type, final String content) {
        // Messages are dropped silently before the first connection or after close.
        if (outputStream != null && !stopped) {
            writeExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    byte[] data = PacketUtil.buildPacket(content, type);
                    try {
                        outputStream.write(data);
                        outputStream.flush();
                        LogUtils.logDebug("socket_" + content + "发送成功");
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.logDebug("socket_发送失败");
                    }
                }
            });

        }
    }

    public void close() {
        try {
            stopped = true;
            // shutdown still lets queued writes run but accepts no new tasks; send checks stopped
            // first, so it never submits after this point.
            writeExecutor.shutdown();
            if (socket != null) {
                // Closing the socket makes a blocked read throw. The reader then calls reset, but
                // because stopped is already true the outer loop ends and does not reconnect.
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        connecting = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Collects exactly length bytes in chunks of at most 8192, since read may return fewer bytes
     * than asked. For example, 20000 bytes arrive as reads of up to 8192, 8192 and 3616. End of
     * stream before that throws EOFException, and a length of 0 returns an empty array.
     */
    private static byte[] readBody(DataInputStream in, int length) throws IOException {
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

}
