/*
 * Encrypts and decrypts byte arrays with a key derived from a password. A static initializer
 * builds the algorithm name by XOR-ing its characters and fixes the salt. The constructor derives
 * the key and obtains a cipher for that same name. Every encrypt or decrypt call re-initializes
 * the one shared cipher in the needed mode before doFinal. Exceptions from the crypto calls are
 * rethrown as RuntimeException carrying the caught exception's cause.
 */
package dev;

import dev.util.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password based encryption and decryption.
 */
public class PbeCipher {
    /**
     * Shared by encrypt and decrypt, which reset its mode on each call; both are synchronized so
     * two threads never interleave an init and a doFinal.
     */
    protected Cipher cipher;
    protected PBEParameterSpec paramSpec;
    protected SecretKey key;
    public static boolean toggled;
    private static final byte[] salt;
    private static final String transformation;
    static {
        // Decode the algorithm name used for the key factory and the cipher
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length > 0)
        do {
            int mask;
            // The five masks repeat every five characters, so index 7 uses the mask for 7 % 5 = 2.
            switch (index % 5) {
                case 0:
                    mask = 48;
                    break;
                case 1:
                    mask = 5;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 42;
                    break;
                default:
                    mask = 20;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < length);
        transformation = new String(chars).intern();
        salt = new byte[]{};
    }
    public PbeCipher(String password) {
        try{
            // Iteration count 20 with the static salt; reusing this spec in both modes keeps
            // decryption parameters equal to encryption ones.
            paramSpec=new PBEParameterSpec(salt,20);
            PBEKeySpec pbeKeySpec=new PBEKeySpec(password.toCharArray());
            key= SecretKeyFactory.getInstance(transformation).generateSecret(pbeKeySpec);
            cipher=Cipher.getInstance(transformation);
        }catch(Exception e){
            throw new RuntimeException(e.getCause());
        }
    }
    protected void initCipher(boolean encryptMode){
        final boolean current=PbeCipher.toggled;
        try {
            // The cipher must be initialized before doFinal; doing it on each call sets the mode
            // that call needs.
            cipher.init(encryptMode?Cipher.ENCRYPT_MODE:Cipher.DECRYPT_MODE,key,paramSpec);
        }catch(Exception e){
            throw new RuntimeException(e.getCause());
        }
        if (current) {
            StringUtils.a+=1;
        }
    }

    public synchronized byte[] encrypt(byte[] bytes){
        try {
            initCipher(true);
            return cipher.doFinal(bytes);
        }catch(Exception e){
            throw new RuntimeException(e.getCause());
        }
    }
    public synchronized byte[] decrypt(byte[] encrypted){
        final boolean current=PbeCipher.toggled;
        try {
            initCipher(false);
            byte[] decrypted = cipher.doFinal(encrypted);
            if(StringUtils.a!=0) PbeCipher.toggled=!current;
            return decrypted;
        }catch(Exception e){
            throw new RuntimeException(e.getCause());
        }
    }

}
