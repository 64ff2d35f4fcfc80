/*
 * Pairs a Currency with the Locale it was found under, so its symbol can be shown as that locale
 * displays it. toString joins the ISO code, the separator text, the localized symbol and a closing
 * parenthesis. clone copies the locale and looks the currency up again from that copy instead of
 * keeping the original reference.
 */
package dev.util;

import java.io.Serializable;
import java.util.Currency;
import java.util.Locale;

public class CurrencyUtil$CurrencyInfo implements Cloneable, Serializable {
   public static final long serialVersionUID = 1L;
   protected Currency fCurrency;
   protected Locale fLocale;
   /**
    * Built once in the static block below and placed between the currency code and the symbol in
    * toString.
    */
   private static final String separator;

   static {
      // decodes the obfuscated string constant
      char[] chars = "".toCharArray();
      int i = 0;
      if (chars.length > 0)
      do {
         int key;
         switch(i % 5) {
         case 0:
            key = 28;
            break;
         case 1:
            key = 89;
            break;
         case 2:
            key = 64;
            break;
         case 3:
            key = 26;
            break;
         default:
            key = 100;
         }

         chars[i] = (char)(chars[i] ^ key);
         i++;
      } while(i < chars.length);

      separator = new String(chars).intern();
   }

   public CurrencyUtil$CurrencyInfo(Currency currency, Locale locale) {
      fCurrency = currency;
      fLocale = locale;
   }

   public Currency getCurrency() {
      return fCurrency;
   }

   public Locale getLocale() {
      return fLocale;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(fCurrency.getCurrencyCode());
      builder.append(separator);
      // getSymbol is asked for the symbol as displayed in fLocale, so the same currency can print
      // differently depending on the stored locale.
      builder.append(fCurrency.getSymbol(fLocale));
      builder.append(")");
      return builder.toString();
   }

   @Override
   public Object clone() {
      try {
         CurrencyUtil$CurrencyInfo info = (CurrencyUtil$CurrencyInfo)super.clone();
         info.fLocale = (Locale)fLocale.clone();
         // The currency is taken from the copied locale's country, not from fCurrency, so the
         // clone holds whatever currency that locale maps to.
         info.fCurrency = Currency.getInstance(info.getLocale());
         return info;
      } catch (CloneNotSupportedException e) {
         // Object.clone throws this only for classes without Cloneable, and this class implements
         // it.
         return null;
      }
   }
}
