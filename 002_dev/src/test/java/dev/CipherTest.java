package dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.util.CipherHelper;

import java.security.NoSuchAlgorithmException;

import org.junit.jupiter.api.Test;

/**
 * Password-based encryption. The algorithm name and the encrypted-value prefix are hidden
 * constants, "" at run time, so no cipher can be built.
 */
class CipherTest {
    @Test
    void pbeCipherCannotBeBuiltWithoutItsAlgorithmName() {
        assertThrows(RuntimeException.class, () -> new PbeCipher("secret"));
    }

    @Test
    void cipherHelperTakesEveryValueAsEncryptedAndCannotDecrypt() throws Exception {
        CipherHelper helper = new CipherHelper("secret");
        assertEquals("plain", helper.encrypt("plain"));
        assertEquals("", helper.encrypt(""));
        assertEquals(null, helper.decrypt(null));
        assertThrows(NoSuchAlgorithmException.class, () -> helper.decrypt("plain"));
    }

    @Test
    void passwordDecoderRefusesWhatTheEncoderDidNotWrite() {
        assertThrows(CipherException.class, () -> new PasswordDecoder("not base64 %").decode());
    }
}
