/*
 * Joins collections into delimited strings, optionally dropping null and whitespace-only items
 * using the shared blank test.
 */
package ru.quasatec.tv.api.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StringUtils {

    public static final Charset utf8 = Charset.forName("UTF-8");

    public static String join(Collection<? extends Object> items, String delim) {
        return joinFiltered(items, delim, true);
    }

    public static String joinFiltered(Collection<? extends Object> items, String delim,
        boolean includeBlank) {
        // Null input gives null, not an empty string.
        if (items == null) {
            return null;
        }
        if (items.isEmpty()) {
            return "";
        }
        // Filtering builds a new list, leaving the caller's collection unmodified; items that are
        // null or whose toString() trims to nothing are dropped.
        if (!includeBlank) {
            List<Object> finalList = new ArrayList<Object>(items.size());
            for (Object o : items) {
                if (o != null && !isBlank(o.toString())) {
                    finalList.add(o);
                }
            }
            items = finalList;
        }
        return joinIterator(items.iterator(), delim);
    }

    private static String joinIterator(Iterator<? extends Object> iterator, String delim) {
        StringBuffer buf = new StringBuffer();
        while (iterator.hasNext()) {
            final Object val = iterator.next();
            // On the unfiltered path a null item is appended as the text null.
            buf.append(val);
            // The delimiter goes only between items: [a, b, c] with "," gives a,b,c.
            if (iterator.hasNext()) {
                buf.append(delim);
            }
        }
        return buf.toString();
    }

    public static boolean isBlank(CharSequence cs) {
        return cs == null || cs.toString().trim().isEmpty();
    }
}
