/*
 * Reports whether the non-null correct tag equals any of the variants; a null variant never
 * matches, and no variants gives false.
 */
package com.ralvevex.app2449.util;

import android.support.annotation.NonNull;

public class TagCompareUtils {

    public static boolean compareTag(@NonNull String correct, String... variants) {
        for (String var : variants) {
            if (correct.equals(var)) {
                return true;
            }
        }

        return false;
    }

}
