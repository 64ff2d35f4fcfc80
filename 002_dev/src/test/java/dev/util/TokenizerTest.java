/*
 * Checks that the CSV and tab tokenizers split on their delimiter except inside double quotes,
 * which are dropped, keep an empty field between adjacent delimiters, and return an empty list for
 * empty or null input.
 */
package dev.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class TokenizerTest {
    @Test
    void delimitedTextIsSplitOutsideQuotes() {
        DelimiterStringTokenizer csv = DelimiterStringTokenizer.getCSVInstance();
        assertEquals(Arrays.asList("a", "b,c", "d"), csv.tokenize("a,\"b,c\",d"));
        assertEquals(Arrays.asList("a", "", "b"), csv.tokenize("a,,b"));
        assertEquals(Arrays.asList("x", "y"), DelimiterStringTokenizer.getTabInstance().tokenize("x\ty"));
        assertEquals(Collections.emptyList(), csv.tokenize(""));
        assertEquals(Collections.emptyList(), csv.tokenize(null));
    }
}
