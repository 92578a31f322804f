/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss in the default time zone, using one shared
 * formatter.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String formatNow() {
        return dateFormat.format( new Date() );
    }
}
