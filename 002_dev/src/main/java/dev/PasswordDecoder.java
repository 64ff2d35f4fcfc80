/*
 * Turns the stored Base64 text back into the password's UTF-8 string; text that is not valid
 * Base64 raises a CipherException carrying the decoder's message.
 */
package dev;

import java.nio.charset.StandardCharsets;

/**
 * Decodes a password stored by {@link PasswordEncoder}.
 */
public class PasswordDecoder {
    protected String encoded;

    public PasswordDecoder(String encoded) {
        this.encoded = encoded;
    }

    public String decode() throws CipherException {
        try {
            return new String(Base64Codec.decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new CipherException(e.getMessage());
        }
    }
}
