package dev;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a password for storage; {@link PasswordDecoder} reverses it.
 */
public class PasswordEncoder {
    protected String password;

    public PasswordEncoder(String password) {
        this.password = password;
    }

    /**
     * The password's UTF-8 bytes are written as Base64, matching what PasswordDecoder reads back.
     */
    public String encode() {
        return Base64Codec.encode(password.getBytes(StandardCharsets.UTF_8));
    }
}
