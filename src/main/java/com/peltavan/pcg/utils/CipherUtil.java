/*
 * Wraps text in DES encryption with Base64 text encoding, and computes MD5 hex digests. encryptDes
 * turns the data and key into bytes using the platform default charset, runs DES under the
 * provider's default mode and padding, and Base64-encodes the result. decryptDes undoes those
 * steps in reverse order.
 */
package com.peltavan.pcg.utils;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des 加密工具类
 */
public class CipherUtil {

    /** 算法 */
    private static final String ALGORITHM = "DES";

    /**
     * Decrypts a fixed sample string with a fixed key and prints the result to standard output.
     */
    public static void printSample(String[] args) throws Exception {
        String data = "KcCjqILQlGc=";
        String key = "YOUR_DES_KEY";
        System.out.println(CipherUtil.decryptDes(data, key));
    }

    public static String encryptDes(String data, String key) throws Exception {
        // DESKeySpec reads only the first 8 key bytes and throws InvalidKeyException when there
        // are fewer than 8.
        byte[] e = CipherUtil.encrypt(data.getBytes(), key.getBytes());
        // Base64.DEFAULT inserts line breaks in the output; Base64.decode in decryptDes accepts
        // them.
        return Base64.encodeToString(e, Base64.DEFAULT);
    }

    /**
     * md5 加密
     */
    public static String md5(String originalString) {
        byte[] digest = null;

        try {
            // The input is hashed as UTF-8. The checked exceptions are turned into
            // RuntimeException, so callers need no throws clause.
            digest = MessageDigest.getInstance("MD5").digest(originalString.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hash = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Pads single-digit bytes with a zero, for example 0x0a becomes "0a" and not "a", so
            // the result is always 32 hex characters.
            if ((b & 0xFF) < 0x10) {
                hash.append("0");
            }
            hash.append(Integer.toHexString(b & 0xFF));
        }
        return hash.toString();
    }

    /**
     * Des 解密数据
     */
    public static String decryptDes(String data, String key) throws IOException,
            Exception {
        // Null data gives null, but a null key still fails on key.getBytes with a
        // NullPointerException.
        if (data == null)
            return null;
        byte[] buf = Base64.decode(data, Base64.DEFAULT);
        byte[] bt = decrypt(buf, key.getBytes());
        return new String(bt);
    }

    /**
     * des 加密数据
     */
    private static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        DESKeySpec desKey = new DESKeySpec(key);
        // Create a key
        SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM)
                .generateSecret(desKey);
        // Create a cipher
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }

    /**
     * des 解密数据
     */
    private static byte[] decrypt(byte[] data, byte[] key) throws Exception {

        // The SecureRandom is passed to cipher.init in decrypt mode only; encrypt initialises
        // without one.
        SecureRandom sr = new SecureRandom();

        DESKeySpec dks = new DESKeySpec(key);

        // Create a key
        SecretKey securekey = SecretKeyFactory.getInstance(ALGORITHM)
                .generateSecret(dks);

        // Create a cipher
        Cipher cipher = Cipher.getInstance(ALGORITHM);

        // initialize cipher using the key and the random number generator
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
        return cipher.doFinal(data);
    }

}
