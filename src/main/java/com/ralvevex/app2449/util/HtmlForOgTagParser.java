package com.ralvevex.app2449.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the Open Graph tags of an HTML page: each {@code <meta property="og:..." content="...">}
 * (attributes in either order) goes into the map under its property, e.g. "og:title"; the first
 * of a repeated property wins.
 */
public class HtmlForOgTagParser {

    private static final Pattern META_TAG = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Accepts name= as well as property= for the og: key.
     */
    private static final Pattern PROPERTY = Pattern.compile("(?:property|name)\\s*=\\s*[\"'](og:[^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Double-quoted values land in group 1 and single-quoted ones in group 2. Unquoted values are
     * not read.
     */
    private static final Pattern CONTENT = Pattern.compile("content\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);

    public Map<String, String> parseHtmlForOgTags(String html) {
        Map<String, String> tags = new HashMap<>();
        Matcher metaTag = META_TAG.matcher(html);
        while (metaTag.find()) {
            Matcher property = PROPERTY.matcher(metaTag.group());
            Matcher content = CONTENT.matcher(metaTag.group());
            if (property.find() && content.find()) {
                // Keys are lowercased, so "OG:Title" and "og:title" fill one entry. Values are
                // stored as written, with HTML entities not decoded.
                String key = property.group(1).toLowerCase();
                if (!tags.containsKey(key)) {
                    tags.put(key, content.group(1) != null ? content.group(1) : content.group(2));
                }
            }
        }
        // Empty when the page has no og: meta tags.
        return tags;
    }
}
