package com.braviza.haifit.utils;

import java.nio.charset.StandardCharsets;

/**
 * Byte conversions for the watch protocol.
 */
public class DataConvertUtils {

    /**
     * int -> 4 bytes, little endian
     */
    public static byte[] intToBytesLittle(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * int -> 4 bytes, big endian
     */
    public static byte[] intToBytesBig(int value) {
        return intToBytesBig(value, 4);
    }

    /**
     * the low len bytes of value, big endian
     */
    public static byte[] intToBytesBig(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[len - 1 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * 4 bytes from offset, little endian -> int
     */
    public static int bytesToIntLittle(byte[] src, int offset) {
        return bytesToIntLittle(src, offset, 4);
    }

    /**
     * len bytes from offset, little endian -> unsigned int value
     */
    public static int bytesToIntLittle(byte[] src, int offset, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value |= (src[offset + i] & 0xFF) << (8 * i);
        }
        return value;
    }

    public static byte[] stringToASCII(String str) {
        return str.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * "0A1b" -> {0x0a, 0x1b}
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * value as a binary string of at least width digits
     */
    public static String toBinary(int value, int width) {
        StringBuilder sb = new StringBuilder(Integer.toBinaryString(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
