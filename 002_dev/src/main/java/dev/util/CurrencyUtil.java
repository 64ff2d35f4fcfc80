/*
 * Builds and caches two tables from the JVM's locale data: locales whose country is an ISO country
 * code, ordered by display name, and one entry per currency code, ordered by code. getCurrencies
 * builds on getAvailableLocales. The two getCurrencyInfo lookups scan the cached currency table.
 * formatCurrency attaches a currency symbol to an amount string that is already formatted. Both
 * tables are filled on first use and kept in static fields.
 */
package dev.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CurrencyUtil {
   /**
    * Null until getCurrencies first runs; after that the same array is returned to every caller.
    */
   protected static CurrencyUtil$CurrencyInfo[] fCurrencies = null;
   protected static Locale[] fAvailableLocales = null;

   public static CurrencyUtil$CurrencyInfo[] getCurrencies() {
      boolean flag = StreamUtil.loopGuard;
      if (fCurrencies == null) {
         Map map = new HashMap();
         Locale[] locales = getAvailableLocales();

         int i;
         for(i = 0; i < locales.length; i++) {
            Currency currency = Currency.getInstance(locales[i]);
            // Currency.getInstance returns null for a country with no currency. Only the first
            // locale seen for a code is kept, and locales arrive sorted by display name, so a
            // shared currency is stored with the locale whose name sorts first.
            if (currency != null && !map.containsKey(currency.getCurrencyCode())) {
               map.put(currency.getCurrencyCode(), new CurrencyUtil$CurrencyInfo(currency, locales[i]));
            }

            // With the flag set, the loop stops after the first locale.
            if (flag) {
               break;
            }
         }

         String[] codes = new String[map.size()];
         codes = (String[])map.keySet().toArray(codes);
         // Sorting the codes fixes the result order, since HashMap iteration order is unspecified.
         Arrays.sort(codes);
         fCurrencies = new CurrencyUtil$CurrencyInfo[codes.length];

         i = 0;
         do {
            if (i >= codes.length) {
               break;
            }

            fCurrencies[i] = (CurrencyUtil$CurrencyInfo)map.get(codes[i]);
            i++;
         } while(!flag);
      }

      return fCurrencies;
   }

   public static CurrencyUtil$CurrencyInfo getCurrencyInfo(Locale locale) {
      CurrencyUtil$CurrencyInfo info = null;
      CurrencyUtil$CurrencyInfo[] currencies = getCurrencies();

      for(int i = 0; i < currencies.length; i++) {
         info = currencies[i];
         // Matches on display name only, so a locale that lost the per-code choice above finds no
         // entry and null is returned.
         if (info.getLocale().getDisplayName().equals(locale.getDisplayName())) {
            return info;
         }

         // Reset so that leaving the loop without a match returns null instead of the last entry
         // examined.
         info = null;
      }

      return info;
   }

   public static CurrencyUtil$CurrencyInfo getCurrencyInfo(CurrencyUtil$CurrencyInfo currencyInfo) {
      CurrencyUtil$CurrencyInfo info = null;
      CurrencyUtil$CurrencyInfo[] currencies = getCurrencies();

      for(int i = 0; i < currencies.length; i++) {
         info = currencies[i];
         // Both the locale display name and the currency code must match the given entry.
         if (info.getLocale().getDisplayName().equals(currencyInfo.getLocale().getDisplayName()) && info.getCurrency().getCurrencyCode().equals(currencyInfo.getCurrency().getCurrencyCode())) {
            return info;
         }

         info = null;
      }

      return info;
   }

   public static Locale[] getAvailableLocales() {
      boolean flag = StreamUtil.loopGuard;
      if (fAvailableLocales == null) {
         Map map = new HashMap();
         Locale[] locales = Locale.getAvailableLocales();

         int i;
         for(i = 0; i < locales.length; i++) {
            // Locales with no country, or whose country is not in the ISO country list, are
            // dropped.
            if (!locales[i].getCountry().equals("") && Arrays.asList(Locale.getISOCountries()).contains(locales[i].getCountry())) {
               // A later locale with the same display name overwrites the earlier one.
               map.put(locales[i].getDisplayName(), locales[i]);
            }

            if (flag) {
               break;
            }
         }

         String[] names = new String[map.size()];
         names = (String[])map.keySet().toArray(names);
         Arrays.sort(names);
         fAvailableLocales = new Locale[names.length];

         i = 0;
         do {
            if (i >= names.length) {
               break;
            }

            fAvailableLocales[i] = (Locale)map.get(names[i]);
            i++;
         } while(!flag);
      }

      return fAvailableLocales;
   }

   /**
    * The amount is not parsed or reformatted; only the symbol from getSymbol for the stored locale
    * is attached.
    */
   public static String formatCurrency(String amount, CurrencyUtil$CurrencyInfo currencyInfo) {
      String str = amount;
      DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getCurrencyInstance(currencyInfo.getLocale());
      int i = decimalFormat.toPattern().indexOf("");
      // A match at position 0 of the locale's currency pattern puts the symbol before the amount.
      // With the flag set, control continues and the symbol is also appended below.
      if (i == 0) {
         str = currencyInfo.getCurrency().getSymbol(currencyInfo.getLocale()) + str;
         if (!StreamUtil.loopGuard) {
            return str;
         }
      }

      // Reached when there is no match at position 0, giving the amount followed by the symbol.
      str = str + currencyInfo.getCurrency().getSymbol(currencyInfo.getLocale());
      return str;
   }
}
