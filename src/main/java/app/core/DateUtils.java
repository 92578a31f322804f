package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static {
        new SimpleDateFormat("yyyyMMddHHmm");
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("HH:mm:ss");
        new SimpleDateFormat("HH:mm");
        new SimpleDateFormat("yyyyMM");
        new SimpleDateFormat("yyyyMMdd");
    }

    public static String formatNow() {
        String ret = dateFormat.format( new Date() ).toString();
        return ret;
    }
}
