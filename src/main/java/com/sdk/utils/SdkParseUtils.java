/*
 * Parses the game's parameter string, with pairs joined by '&', into a HashMap, splitting each
 * pair at its first '='.
 */
package com.sdk.utils;

import java.util.HashMap;
import java.util.Map;

public final class SdkParseUtils {
    private SdkParseUtils() {}

    /**
     * The game's parameter string "key1=value1&key2=value2" as a map. Null or empty gives an empty
     * map; a pair without '=' gives its key an empty value.
     */
    public static Map<String, String> str2Map(String str) {
        Map<String, String> map = new HashMap<>();
        if (str == null || str.isEmpty()) {
            return map;
        }
        // String.split drops trailing empty pieces, so "a=1&" gives only a, while "a=1&&b=2" also
        // maps an empty key to an empty value.
        for (String pair : str.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                // Only the first '=' splits, so "b=x=y" maps b to "x=y"; when a key repeats, its
                // last value wins.
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
