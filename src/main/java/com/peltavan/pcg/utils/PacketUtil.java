/*
 * Builds and inspects the client's wire packets: an 8-byte header followed by a UTF-8 body. The
 * header holds two 0xcc marker bytes, a zero byte, the total length as a two-byte big-endian
 * short, the type byte, and two zero bytes. The helpers cover array joining, short encoding, range
 * copying and hex printing.
 */
package com.peltavan.pcg.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class PacketUtil {
    //数据包构建
    public static byte[] buildPacket(String data, int type) {
        byte[] buf = data.getBytes(Charset.forName("UTF-8"));
        byte[] head = new byte[8];
        head[0] = (byte) 0xcc;
        head[1] = (byte) 0xcc;
        head[2] = (byte) 0x00;
        // The length includes the 8 header bytes, for example a body of "hi" gives 10, written as
        // 0x00 0x0A. The short cast wraps once the total passes 32767.
        byte[] length = shortToBytes((short) (buf.length + 8));
        head[3] = length[0];
        head[4] = length[1];
        // Only the low 8 bits of type are kept.
        head[5] = (byte) type;
        head[6] = (byte) 0x00;
        head[7] = (byte) 0x00;
        return concat(head, buf);

    }


    //数组连接
    public static byte[] concat(byte[]... arrays) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // The per-array writes can declare IOException, hence the catch; the fallback return
            // below still yields whatever bytes were written.
            for (byte[] array : arrays) {
                os.write(array);
            }
            os.flush();
            return os.toByteArray();
        } catch (IOException e) {
        } finally {
            try {
                os.close();
            } catch (IOException e) {
            }
        }
        return os.toByteArray();
    }

    //short转Byte
    public static final byte[] shortToBytes(short num) {
        byte[] bytes = new byte[]{0, 0};
        writeShort(num, bytes, 0);
        return bytes;
    }

    //short按高位在前写入数组
    public static void writeShort(short s, byte[] dst, int at) {
        // Writes big-endian, high byte first, for example 0x1234 becomes dst[at]=0x12 and
        // dst[at+1]=0x34.
        dst[at + 1] = (byte) s;
        dst[at + 0] = (byte) (s >>> 8);
    }

    //数组拷贝
    public static byte[] copyRange(byte[] target, int startIndex, int length) {
        byte[] result = new byte[length];
        // Throws ArrayIndexOutOfBoundsException when startIndex plus length runs past the end of
        // target.
        for (int i = startIndex; i < startIndex + length; i++) {
            result[i - startIndex] = target[i];
        }
        return result;
    }


    /**
     * Produces two uppercase hex characters per byte, for example {0x0a, 0xff} gives "0AFF".
     * append(0) adds the character "0" as padding.
     */
    public static final String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(buf.length);
        for (int i = 0; i < buf.length; i++) {
            String src = Integer.toHexString(buf[i] & 0xFF);
            if (src.length() < 2) {
                result.append(0);
            }
            result.append(src.toUpperCase());
        }
        return result.toString();
    }

}
