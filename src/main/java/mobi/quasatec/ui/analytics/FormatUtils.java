/*
 * Small string helpers: version comparison, date reformatting, list joining and a null-or-empty
 * test that also treats the text null as empty.
 */
package mobi.quasatec.ui.analytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormatUtils {

    private static String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Compares dot-separated parts left to right, numerically where both parse as int and by
     * string order otherwise; for example 1.10 against 1.9 gives a positive result, and 1.2
     * against 1.2.0 ties on the shared parts and then loses on length.
     */
    public static int compareVersions(String aVersion, String bVersion) {
        String[] aParts = aVersion.split("\\.");
        String[] bParts = bVersion.split("\\.");

        int cmp;
        for (int i = 0; i < Math.min(aParts.length, bParts.length); i++) {
            try {
                cmp = Integer.compare(Integer.parseInt(aParts[i]), Integer.parseInt(bParts[i]));
            } catch (NumberFormatException e) {
                cmp = aParts[i].compareTo(bParts[i]);
            }
            if (cmp != 0)
                return cmp;
        }
        return Integer.compare(aParts.length, bParts.length);
    }

    /**
     * Parses the fixed pattern and reformats it as a long date for the locale; null input or a
     * parse failure gives null.
     */
    public static String formatDate(String dateString, Locale locale) {
        if (dateString == null)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, locale);
        Date result;

        try {
            result = sdf.parse(dateString);
        } catch (ParseException e) {
            return null;
        }

        return DateFormat.getDateInstance(DateFormat.LONG, locale).format(result);
    }

    /**
     * A null list gives the empty string; items are joined by comma and space, so [a, b] gives a,
     * b.
     */
    public static String join(List<? extends Object> items) {
        if (items == null)
            return "";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            sb.append(item.toString());
            if (i + 1 < items.size())
                sb.append(", ");
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty() || s.equals("null");
    }
}
