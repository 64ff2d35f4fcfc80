/*
 * Checks the currency list built from the available locales and the date stepping of Duration. The
 * list is cached in static fields. One test sets those fields to a small locale array and a
 * cleared cache, and it sets both back to null in finally, so later calls rebuild from the real
 * locales.
 */
package dev.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class CurrencyAndDurationTest {
    @Test
    void currenciesAreListedOncePerCodeInCodeOrder() {
        CurrencyUtil$CurrencyInfo[] currencies = CurrencyUtil.getCurrencies();
        assertTrue(currencies.length > 100);
        // Strictly increasing codes show both the ordering by code and that no code appears twice.
        for (int i = 1; i < currencies.length; i++) {
            assertTrue(currencies[i - 1].getCurrency().getCurrencyCode().compareTo(currencies[i].getCurrency().getCurrencyCode()) < 0);
        }
        CurrencyUtil$CurrencyInfo info = currencies[0];
        // A lookup by the first entry's locale must return that same cached info object.
        assertSame(info, CurrencyUtil.getCurrencyInfo(info.getLocale()));
    }

    @Test
    void aLocaleWithoutCurrencyIsSkipped() {
        // One locale has only a region and no currency, and it is followed by the US, so USD must
        // be the only entry.
        CurrencyUtil.fAvailableLocales = new Locale[] { new Locale("", "AQ"), Locale.US };
        CurrencyUtil.fCurrencies = null;
        try {
            CurrencyUtil$CurrencyInfo[] currencies = CurrencyUtil.getCurrencies();
            assertEquals(1, currencies.length);
            assertEquals("USD", currencies[0].getCurrency().getCurrencyCode());
        } finally {
            CurrencyUtil.fAvailableLocales = null;
            CurrencyUtil.fCurrencies = null;
        }
    }

    @Test
    void durationsAdvanceDatesByTheirType() {
        Date start = new GregorianCalendar(2020, Calendar.JANUARY, 31).getTime();
        // Each type advances the date by the unit it names. Three days cross the end of the month,
        // and twelve months land on the same day one year on.
        assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 3).getTime(), new Duration(3, Duration.TYPE_DAYS).getNextDate(start));
        assertEquals(new GregorianCalendar(2021, Calendar.JANUARY, 31).getTime(), new Duration(12, Duration.TYPE_MONTHS).getNextDate(start));
        assertEquals(new GregorianCalendar(2022, Calendar.JANUARY, 31).getTime(), new Duration(2, Duration.TYPE_YEARS).getNextDate(start));
    }
}
