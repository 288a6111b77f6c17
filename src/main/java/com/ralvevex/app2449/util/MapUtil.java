/*
 * Sorts a String-to-String map by its values in ascending lexicographic order.
 */
package com.ralvevex.app2449.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MapUtil {

    /**
     * The result is a LinkedHashMap typed as HashMap, so its order holds only while callers keep
     * this instance instead of copying it into a plain HashMap. For example, {a=z, b=m} iterates
     * as b=m, then a=z.
     */
    public static HashMap<String, String> sortByValues(HashMap<String, String> map) {
        List<Map.Entry<String, String>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, (o1, o2) -> (o1.getValue()).compareTo(o2.getValue()));

        HashMap<String, String> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

}
