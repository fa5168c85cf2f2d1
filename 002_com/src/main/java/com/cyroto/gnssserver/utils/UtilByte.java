package com.cyroto.gnssserver.utils;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * Byte helpers for the receiver and differential link frames. Multi-byte integers are little
 * endian.
 */
public class UtilByte {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    /** The bytes from off to the end. */
    public static byte[] get(byte[] b, int off) {
        return get(b, off, b.length);
    }

    /** The bytes from off up to end (not included). */
    public static byte[] get(byte[] b, int off, int end) {
        byte[] ret = new byte[end - off];
        System.arraycopy(b, off, ret, 0, ret.length);
        return ret;
    }

    public static int get32(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    public static String getString_UTF8(byte[] b) {
        return b == null ? "" : new String(b, UTF8);
    }

    public static byte[] getBytes_UTF8(String s) {
        return s.getBytes(UTF8);
    }

    /** "AB" becomes "41 42 ". */
    public static String str2HexStr(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(UTF8)) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString();
    }

    /** "41 42" (spaces optional) becomes "AB". */
    public static String hexStr2Str(String hex) {
        String s = hex.replaceAll("\\s", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(b, UTF8);
    }

    /** True for a dotted IPv4 address. */
    public static boolean checkIP(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    /** "1.2.3.4" as the int whose lowest byte is 1; 0 for anything that is no IPv4 address. */
    public static int ipToInt(String ip) {
        if (!checkIP(ip)) {
            return 0;
        }
        String[] parts = ip.split("\\.");
        int ret = 0;
        for (int i = 3; i >= 0; i--) {
            ret = ret << 8 | Integer.parseInt(parts[i]);
        }
        return ret;
    }

    /** Copies up to len bytes of src from srcOff into dst at off; the rest of the len stays. */
    public static void setByte(byte[] dst, int off, int len, byte[] src, int srcOff) {
        System.arraycopy(src, srcOff, dst, off, Math.min(len, src.length - srcOff));
    }

    public static void setByteInt16(byte[] dst, int off, int value) {
        dst[off] = (byte) value;
        dst[off + 1] = (byte) (value >> 8);
    }

    public static void setByteInt32(byte[] dst, int off, int value) {
        for (int i = 0; i < 4; i++) {
            dst[off + i] = (byte) (value >> (8 * i));
        }
    }

    /** Writes the XOR of b[0..len) into b[len]. */
    public static void freshCksum(byte[] b, int len) {
        byte sum = 0;
        for (int i = 0; i < len; i++) {
            sum ^= b[i];
        }
        b[len] = sum;
    }
}
