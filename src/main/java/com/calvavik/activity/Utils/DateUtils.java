/*
 * Turns formatted date text into Unix seconds.
 */
package com.calvavik.activity.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * 按格式解析时间, 返回Unix秒 (与服务器的inputtime同单位); 无法解析时返回0.
     */
    public static long parseTime(String text, String pattern) {
        try {
            // Dividing by 1000 drops the milliseconds, and the China locale affects only names in
            // the pattern while the time zone stays the device's.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
