package dev;

import java.util.Base64;

/**
 * Base64 encoding and decoding of byte arrays.
 */
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * Text that is not valid Base64 throws IllegalArgumentException.
     */
    public static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
