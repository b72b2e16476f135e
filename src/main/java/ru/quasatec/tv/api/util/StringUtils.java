package ru.quasatec.tv.api.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StringUtils {

    public static final Charset utf8 = Charset.forName("UTF-8");

    public static String join(Collection<? extends Object> iterator, String delim) {
        return joinFiltered(iterator, delim, true);
    }

    public static String joinFiltered(Collection<? extends Object> iterator, String delim,
        boolean includeBlank) {
        // Null input yields null, while an empty collection yields an empty string.
        if (iterator == null) {
            return null;
        }
        if (iterator.isEmpty()) {
            return "";
        }
        if (!includeBlank) {
            List<Object> finalList = new ArrayList<Object>(iterator.size());
            for (Object o : iterator) {
                // Null elements are dropped here, as are those whose toString is empty or
                // whitespace only.
                if (o != null && !isBlank(o.toString())) {
                    finalList.add(o);
                }
            }
            iterator = finalList;
        }
        return joinIterator(iterator.iterator(), delim);
    }

    private static String joinIterator(Iterator<? extends Object> iterator, String delim) {
        StringBuffer buf = new StringBuffer();
        while (iterator.hasNext()) {
            final Object val = iterator.next();
            // A null element left in the collection is appended as the text "null".
            buf.append(val);
            // The delimiter goes only between elements, so none trails the last one.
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
