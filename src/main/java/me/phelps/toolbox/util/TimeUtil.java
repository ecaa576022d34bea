/*
 * Formats timestamps with SimpleDateFormat in the default time zone and locale. Only
 * formatTimeFromUnix takes seconds. The other methods pass their argument straight to format,
 * which reads it as milliseconds.
 */
package me.phelps.toolbox.util;

import java.text.SimpleDateFormat;

public class TimeUtil {

    public static String formatTimeFromUnix(long unix){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM dd E");
        // Seconds times 1000 give milliseconds; the pattern's E adds the day-of-week name after
        // the day number.
        return simpleDateFormat.format(unix*1000L);
    }

    public static String format2Day(long unix){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(unix);
    }

    public static String format2DayOnly(long unix){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        return simpleDateFormat.format(unix);
    }

    public static String format2Minute(long unix){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(unix);
    }

    public static String format2MinuteOnly(long unix){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(unix);
    }
}
