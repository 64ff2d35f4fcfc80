/*
 * A DefaultFormatter that accepts text only when the whole string matches a regular expression. On
 * a match stringToValue keeps the Matcher, so subclasses can read its groups, and then converts
 * the text as DefaultFormatter does; with no pattern the text itself is returned unconverted.
 */
package dev.gui;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.text.DefaultFormatter;

public class PatternFormatter extends DefaultFormatter {

   public PatternFormatter() {
   }

   public PatternFormatter(String format) throws PatternSyntaxException {
      this();
      // Pattern.compile throws PatternSyntaxException for an invalid expression, so construction
      // fails rather than producing a formatter without a pattern.
      this.setPattern(Pattern.compile(format));
   }

   public PatternFormatter(Pattern pattern) {
      this();
      this.setPattern(pattern);
   }

   public void setPattern(Pattern pattern) {
      this.pattern = pattern;
   }

   public Pattern getPattern() {
      return this.pattern;
   }

   /**
    * Protected so subclasses can read groups from the last successful parse; a failed match leaves
    * the previous Matcher stored.
    */
   protected void setMatcher(Matcher matcher) {
      this.matcher = matcher;
   }

   protected Matcher getMatcher() {
      return this.matcher;
   }

   public Object stringToValue(String text) throws ParseException {
      Pattern pattern = this.getPattern();
      if (pattern != null) {
         Matcher matcher = pattern.matcher(text);
         // matches() requires the entire text to match, not just a prefix: the pattern \d+ accepts
         // 123 but rejects 123a.
         if (matcher.matches()) {
            this.setMatcher(matcher);
            return super.stringToValue(text);
         } 
         // The error offset is always 0, since a whole-string match gives no position for the
         // failure.
         throw new ParseException(errorMessage, 0);
      } 
      // No pattern set: every text is accepted and returned as is, skipping DefaultFormatter's
      // value-class conversion.
      return text;
   }

   private Pattern pattern;
   private Matcher matcher;
   private static final String errorMessage = decode("");

   /**
    * Same position-keyed XOR as the other decode helpers, with its own five keys; the result is
    * interned.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int n = 0; n < chars.length; n++) {
         int key;
         switch (n % 5) {
            case 0:
               key = 55;
               break;
            case 1:
               key = 99;
               break;
            case 2:
               key = 106;
               break;
            case 3:
               key = 23;
               break;
            default:
               key = 26;
               break;
         }
         chars[n] = (char)(chars[n] ^ key);
      }
      return new String(chars).intern();
   }
}
