package com.peltavan.pcg.utils;

//字节工具
public class ByteUtils {

    // Reads the first two bytes as an unsigned big-endian short, the order PacketUtil.shortToBytes writes.
    public static int bytesToInt(byte[] bytes) {
        // Needs at least two bytes, and any bytes after the second are ignored. For example,
        // {0x01, 0xFF} gives 256 + 255 = 511.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
}
