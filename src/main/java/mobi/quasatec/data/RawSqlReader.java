/*
 * Loads the text of an Android raw resource, here used for SQL scripts, as one string. Line breaks
 * are dropped as lines are appended, and read or close errors are only logged, so a failure
 * returns whatever text was read before it, possibly an empty string.
 */
package mobi.quasatec.data;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawSqlReader {
    private final Context context;
    private final int resourceId;

    public RawSqlReader(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public String readRawSql() {
        StringBuilder builder = new StringBuilder();
        InputStream stream = context.getResources().openRawResource(resourceId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // No separator is added, so the lines "a" and "b" come out as "ab".
                builder.append(line);
            }
        } catch (IOException e) {
            Log.d("SqlQuery", "IOException: " + e.getMessage());
        } finally {
            try {
                reader.close();
                stream.close();
            } catch (IOException e) {
                Log.d("SqlQuery", "Can't close reader or stream: " + e.getMessage());
            }
        }
        return builder.toString();
    }
}
