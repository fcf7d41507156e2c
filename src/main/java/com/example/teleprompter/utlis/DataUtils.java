/*
 * Formats the current time and compares two timestamps, both using the yyyy-MM-dd HH:mm:ss
 * pattern.
 */
package com.example.teleprompter.utlis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getNowTime() {
        // A new formatter is made on each call, because SimpleDateFormat instances are not safe to
        // share across threads.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 比较两个时间：end 晚于 now 返回 3（会员未到期），相等返回 2，早于返回 1
     */
    public static int timeCompare(String now, String end) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            int c = format.parse(end).compareTo(format.parse(now));
            // When end is one second after now, compareTo is positive and the result is 3.
            return c > 0 ? 3 : c == 0 ? 2 : 1;
        } catch (ParseException e) {
            return 1;//读不出到期时间，按已到期处理
        }
    }
}
