/*
 * Lenient text helpers: parsing to int with a zero fallback, blank checks, file names from URLs
 * and Chinese play-count labels.
 */
package com.dradenix.media.utils.tools;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 0 for null or non-numeric text.
     */
    public static int toInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // Trimming first lets " 42 " parse as 42; values beyond int range throw and also
            // become 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEmpty(CharSequence s) {
        // Unlike TextUtils.isEmpty, text made only of whitespace counts as empty.
        return s == null || s.toString().trim().length() == 0;
    }

    /**
     * Last path segment of a URL without query, e.g. "http://h/a/b.m3u8?x=1" gives "b.m3u8".
     */
    public static String getNameByURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int q = url.indexOf('?');
        if (q >= 0) {
            url = url.substring(0, q);
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a trailing slash
        // gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Play count text: 12345 gives "1.2万次播放".
     */
    public static String getPlayNumFont(String count) {
        long n;
        try {
            n = Long.parseLong(count == null ? "0" : count.trim());
        } catch (NumberFormatException e) {
            // Text that is not a number is shown as given, while null parses as 0 and gives
            // "0次播放".
            return count == null ? "" : count;
        }
        if (n >= 100000000L) {
            // %.1f rounds, e.g. 150000000 / 100000000 = 1.5 gives "1.5亿次播放"; String.format uses
            // the default locale, so the decimal separator may differ.
            return String.format("%.1f亿次播放", n / 100000000f);
        }
        if (n >= 10000) {
            return String.format("%.1f万次播放", n / 10000f);
        }
        return n + "次播放";
    }
}
