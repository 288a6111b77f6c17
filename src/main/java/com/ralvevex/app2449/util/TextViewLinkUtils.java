/*
 * Makes a TextView's links clickable. It first links every kind Linkify knows, then turns runs of
 * 10 to 13 digits, with an optional leading plus, into tel: links.
 */
package com.ralvevex.app2449.util;

import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

public class TextViewLinkUtils {

    private static Pattern PHONE_NUMBER_PATTERN = Pattern.compile("[+]?[0-9]{10,13}");

    private final static String TEL_SCHEME = "tel:";

    public static void makeTextViewClickable(TextView textView) {
        Linkify.addLinks(textView, Linkify.ALL);
        // The link URL is the matched text exactly as found, prefixed with the tel: scheme.
        Linkify.TransformFilter transform = (match, url) -> match.group();
        Linkify.addLinks(textView, PHONE_NUMBER_PATTERN, TEL_SCHEME, null, transform);
    }

}
