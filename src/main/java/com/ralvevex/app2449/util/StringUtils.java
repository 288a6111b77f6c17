/*
 * Joins the list items with the delimiter and puts a newline after every maxItemsInLine items,
 * returning the combined string.
 */
package com.ralvevex.app2449.util;

import java.util.List;

public class StringUtils {

    public static String concatAndSplitByLines(List<String> list, String delimeter, int maxItemsInLine) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, length = list.size(); i < length; i++) {
            stringBuilder.append(list.get(i));
            if (i != (length - 1)) {
                stringBuilder.append(delimeter);
            }
            // The newline comes after the delimiter. With ", " and a max of 2, [a,b,c] gives "a,
            // b, \nc". A zero max on a non-empty list throws ArithmeticException.
            if (((i + 1) % maxItemsInLine) == 0) {
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

}
