/*
 * Appends a map of query parameters to a URL, encoding each key and value as UTF-8 form data, and
 * returns the URL unchanged for a null or empty map.
 */
package com.peltavan.pcg.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

//URL 拼参
public class UrlUtils {

    public static String appendParams(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Picks the joiner: '?' when the URL has none, '&' after an existing query, and nothing
        // when it already ends in '?' or '&'. For example, a?x=1 plus {y: 2} gives a?x=1&y=2.
        if (url.indexOf('?') < 0) {
            builder.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            builder.append('&');
        }
        boolean first = true;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!first) {
                builder.append('&');
            }
            first = false;
            Object value = entry.getValue();
            // A null value becomes key= with an empty value; URLEncoder turns spaces into '+'. The
            // parameter order follows the map's iteration order.
            builder.append(encode(entry.getKey())).append('=').append(encode(value == null ? "" : value.toString()));
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
