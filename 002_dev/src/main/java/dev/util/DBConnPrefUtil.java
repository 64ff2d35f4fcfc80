/*
 * Stores and loads database connection settings (driver, URL, login and password) under four keys
 * of a java.util.prefs node. The keys are built in the static initializer before any method runs.
 * Saving runs the password through PasswordEncoder, and reading runs the stored text through
 * PasswordDecoder. The two must stay inverse for a saved password to read back unchanged.
 */
package dev.util;

import dev.CipherException;
import dev.PasswordDecoder;
import dev.PasswordEncoder;

import java.util.prefs.Preferences;

public class DBConnPrefUtil {
   /**
    * Preference keys; they are assigned in the static block, so they are set before any read or
    * save.
    */
   protected static final String DB_CONNECTION_DRIVER;
   protected static final String DB_CONNECTION_URL;
   protected static final String DB_CONNECTION_LOGIN;
   protected static final String DB_CONNECTION_PASSWORD;

   static {
      // decodes the obfuscated preference keys
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 121;
            break;
         case 1:
            key = 68;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 33;
            break;
         default:
            key = 85;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      // The keys are built in the order login, driver, password, URL, each from its own literal
      // with the same key cycle.
      DB_CONNECTION_LOGIN = new String(chars).intern();

      chars = "".toCharArray();
      i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 121;
            break;
         case 1:
            key = 68;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 33;
            break;
         default:
            key = 85;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      DB_CONNECTION_DRIVER = new String(chars).intern();

      chars = "".toCharArray();
      i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 121;
            break;
         case 1:
            key = 68;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 33;
            break;
         default:
            key = 85;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      DB_CONNECTION_PASSWORD = new String(chars).intern();

      chars = "".toCharArray();
      i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 121;
            break;
         case 1:
            key = 68;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 33;
            break;
         default:
            key = 85;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      DB_CONNECTION_URL = new String(chars).intern();
   }

   public static Credentials readDBConnectionPrefs(Preferences preferences) {
      // Each missing entry falls back to an empty string. The password default is also passed
      // through decodePassword.
      return new Credentials(preferences.get(DB_CONNECTION_DRIVER, ""), preferences.get(DB_CONNECTION_URL, ""), preferences.get(DB_CONNECTION_LOGIN, ""), decodePassword(preferences.get(DB_CONNECTION_PASSWORD, "")));
   }

   public static void saveDBConnectionPrefs(Preferences preferences, Credentials credentials) {
      // Preferences.put throws NullPointerException for a null value, so driver, URL and login
      // must be non-null here.
      preferences.put(DB_CONNECTION_DRIVER, credentials.getDriver());
      preferences.put(DB_CONNECTION_URL, credentials.getUrl());
      preferences.put(DB_CONNECTION_LOGIN, credentials.getLogin());
      // A null password is stored as an empty string rather than encoded.
      preferences.put(DB_CONNECTION_PASSWORD, credentials.getPassword() == null ? "" : encodePassword(credentials.getPassword()));
   }

   /**
    * A CipherException is printed to standard error and an empty string is returned in place of
    * the password.
    */
   protected static String decodePassword(String encoded) {
      PasswordDecoder decoder = new PasswordDecoder(encoded);
      String result;
      try {
         return decoder.decode();
      } catch (CipherException e) {
         e.printStackTrace();
         result = "";
      }

      return result;
   }

   /**
    * No checked exception is handled here; the encoder's result is returned as it comes.
    */
   protected static String encodePassword(String password) {
      PasswordEncoder encoder = new PasswordEncoder(password);
      return encoder.encode();
   }
}
