package com.ralvevex.app2449.util;

public class UrlParamsEncoder {

    /**
     * Returns the value of the first pair whose key matches, or null for an empty query or no
     * match. A pair with no "=" or an empty value gives a null value, and a value holding "=" is
     * cut at the second one.
     */
    public static String findParameterByKey(String query, String key) {
        String result = null;

        if (!Utils.isEmpty(query)) {
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                String[] keyValueSplit = pair.split("=");
                String keyParam = keyValueSplit[0];
                String value = keyValueSplit.length > 1 ? keyValueSplit[1] : null;
                if (keyParam != null) {
                    if (keyParam.equals(key)) {
                        result = value;
                        break;
                    }
                }
            }
        }

        return result;
    }

}
