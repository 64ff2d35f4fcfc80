package dev;

import java.net.URL;
import java.util.Map;

/**
 * Parses the query parameters of a URL.
 */
public class UrlQuery {
    public static Map parse(URL url) {
        return UrlChecks.getQueryParams(url);
    }
}
