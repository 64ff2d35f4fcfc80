/*
 * Password-based string encryption: encrypt runs text through a cached encrypt cipher,
 * Base64-encodes the bytes and prepends ENCRYPTED_PREFIX, and decrypt reverses this only for
 * prefixed input. Both ciphers are derived from the password given at construction and are built
 * on first use per instance. The prefix check means repeated calls leave values already in the
 * target form unchanged.
 */
package dev.util;

import dev.Base64Codec;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CipherHelper {
  public static final String ENCRYPTED_PREFIX;

  protected String fPassword;
  protected Cipher fEncryptCipher;
  protected Cipher fDecryptCipher;

  private static final String algorithmName;

  static {
    algorithmName = unscramble("");
    ENCRYPTED_PREFIX = unscramble("");
  }

  /* Reverses the XOR scrambling applied to the stored string constants */
  private static String unscramble(String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      // The mask cycles with position, so index 6 gives 6 % 5 = 1 and a mask of 45.
      switch (i % 5) {
        case 0:
          mask = 25;
          break;
        case 1:
          mask = 45;
          break;
        case 2:
          mask = 50;
          break;
        case 3:
          mask = 31;
          break;
        default:
          mask = 67;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  public CipherHelper(String password) {
    super();
    fPassword = password;
  }

  /**
   * Each call derives a new PBE key from the password with an iteration count of 20 and
   * initializes a cipher for the requested mode, using the same algorithm name for the key factory
   * and the cipher.
   */
  protected static Cipher getCipher(String password, int cipherMode) throws GeneralSecurityException {
    boolean flag = StreamUtil.stateFlag;
    Cipher c = null;
    byte[] salt = {};
    int count = 20;

    PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, count);

    PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
    SecretKeyFactory keyFac = SecretKeyFactory.getInstance(algorithmName);
    SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

    c = Cipher.getInstance(algorithmName);
    c.init(cipherMode, pbeKey, pbeParamSpec);
    if (StringUtils.stateCounter != 0) {
      StreamUtil.stateFlag = !flag;
    }
    return c;
  }

  public String encrypt(String value) throws GeneralSecurityException {
    if (value == null || value.length() <= 0 || value.startsWith(ENCRYPTED_PREFIX)) {
      /* Don't encrypt empty values, or values that have already been encrypted */
      return value;
    } else {
      // Text is turned into bytes with the platform default charset, the same one decrypt uses to
      // rebuild the string.
      byte[] dataBytes = getEncryptCipher().doFinal(value.getBytes());

      return ENCRYPTED_PREFIX + encode(dataBytes);
    }
  }

  protected String encode(byte[] data) {
    // Line breaks the codec may insert are removed so the stored ciphertext stays on one line.
    return Base64Codec.encode(data).replace("\n", ""); //$NON-NLS-1$
  }

  protected byte[] decode(String data) {
    return Base64Codec.decode(data);
  }

  protected Cipher getEncryptCipher() throws GeneralSecurityException {
    // The cipher is created once and reused by later encrypt calls on this instance.
    if (fEncryptCipher == null) {
      fEncryptCipher = getCipher(fPassword, Cipher.ENCRYPT_MODE);
    }
    return fEncryptCipher;
  }

  protected Cipher getDecryptCipher() throws GeneralSecurityException {
    if (fDecryptCipher == null) {
      fDecryptCipher = getCipher(fPassword, Cipher.DECRYPT_MODE);
    }
    return fDecryptCipher;
  }

  public String decrypt(String value) throws GeneralSecurityException {
    if (value == null || value.length() <= 0 || !value.startsWith(ENCRYPTED_PREFIX)) {
      // Don't decrypt empty values, or values that haven't been
      // encrypted
      return value;
    } else {
      // The prefix is stripped before Base64 decoding, and a failed decryption reaches the caller
      // as a GeneralSecurityException.
      byte[] dataBytes = getDecryptCipher().doFinal(decode(value.substring(ENCRYPTED_PREFIX.length(), value.length())));

      return new String(dataBytes);
    }
  }
}
