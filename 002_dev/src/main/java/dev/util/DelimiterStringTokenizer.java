/*
 * Splits a line of delimited text into fields and joins fields back with the same delimiter
 * character, with ready-made comma and tab instances. tokenize walks the characters once, keeps a
 * start/end substring window and tracks whether it is inside a quoted section, where delimiters do
 * not split. pack writes each field between fixed wrapper texts and puts delimiters between
 * fields. main tokenizes a built-in sample with the comma instance and prints each field.
 */
package dev.util;

import java.util.ArrayList;
import java.util.List;

public class DelimiterStringTokenizer {
   protected char fDelimiter;
   /**
    * Sample input for main, built in the static block below.
    */
   private static final String sampleText;

   static {
      // decodes the obfuscated string constant
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 71;
            break;
         case 1:
            key = 43;
            break;
         case 2:
            key = 43;
            break;
         case 3:
            key = 113;
            break;
         default:
            key = 47;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      sampleText = new String(chars).intern();
   }

   public DelimiterStringTokenizer(char delimiter) {
      fDelimiter = delimiter;
   }

   public static DelimiterStringTokenizer getCSVInstance() {
      return new DelimiterStringTokenizer(',');
   }

   public static DelimiterStringTokenizer getTabInstance() {
      return new DelimiterStringTokenizer('\t');
   }

   /**
    * Elements must be Strings, or the cast raises ClassCastException.
    */
   public String pack(List list) {
      boolean flag = StreamUtil.loopGuard;
      StringBuffer buffer = new StringBuffer();

      int i;
      for(i = 0; i < list.size(); ++i) {
         String token = (String)list.get(i);
         buffer.append("");
         buffer.append(token);
         buffer.append("");
         // A delimiter goes only between fields, never after the last one.
         if (i < list.size() - 1) {
            buffer.append(fDelimiter);
         }

         if (flag) {
            break;
         }
      }

      return buffer.toString();
   }

   /**
    * Null or empty input yields an empty list. Any other input yields at least one field, because
    * the text after the last delimiter is always added.
    */
   public List tokenize(String text) {
      boolean flag = StreamUtil.loopGuard;
      List list = new ArrayList(0);
      if (text != null && text.length() > 0) {
         boolean inQuotes = false;
         int start = 0;
         int end = 0;
         char[] chars = text.toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            char ch = chars[index];
            handled: {
               // An opening quote advances start by one to skip itself. A closing quote undoes the
               // ++end below, so neither quote lands in the field. A quote after a backslash
               // counts as text and keeps the section open. Trace of "a,b",c: start becomes 1, the
               // comma inside quotes is kept, and the outer comma adds "a,b" and then "c".
               if (ch == '"') {
                  opening: {
                     if (!inQuotes) {
                        inQuotes = true;
                        ++start;
                        if (!flag) {
                           break opening;
                        }
                     }

                     // a quote not preceded by a backslash closes the quoted section
                     if (index > 0 && chars[index - 1] != '\\') {
                        inQuotes = false;
                        --end;
                     }
                  }

                  ++end;
                  if (!flag) {
                     break handled;
                  }
               }

               if (ch == fDelimiter && !inQuotes) {
                  list.add(text.substring(start, end));
                  // The next field starts just after the delimiter, with an empty window.
                  end = start = index + 1;
                  if (flag) {
                     ++end;
                  }
               } else {
                  ++end;
               }
            }

            // With the flag set, only the first character is examined.
            if (flag) {
               break;
            }
         }

         // Adds the final field, so a trailing delimiter gives a trailing empty field; for
         // example, "a," gives "a" and "".
         list.add(text.substring(start, end));
         return list;
      } else {
         return list;
      }
   }

   public char getDelimiter() {
      return fDelimiter;
   }

   public static void main(String[] args) {
      boolean flag = StreamUtil.loopGuard;
      List tokens = getCSVInstance().tokenize(sampleText);

      for(int i = 0; i < tokens.size(); i++) {
         String token = (String)tokens.get(i);
         System.out.println(token);
         if (flag) {
            break;
         }
      }
   }
}
