/*
 * Formats Date values and millisecond timestamps for display in the default time zone and locale,
 * except getFormatTimeFromTimestamp, which formats durations in GMT. The relative descriptions
 * compare against System.currentTimeMillis and count days with daysBetween, which uses
 * calendar-day starts rather than 24-hour spans. A new SimpleDateFormat is built on every call, so
 * no formatter is shared between threads.
 */
package com.valbetro.xqj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Millisecond units used both for the relative thresholds and to turn a difference between day
     * starts into a day count.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 描述时间（列表用）：刚刚、N分钟前、N小时前、昨天 HH:mm、N天前、MM-dd、yyyy-MM-dd
     */
    public static String getDescriptionTimeFromTimestamps(Date date) {
        if (date == null) {
            return "";
        }
        return getDescriptionTimeFromTimestamp(date.getTime());
    }

    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long now = System.currentTimeMillis();
        // A timestamp in the future gives a negative diff and so falls into "刚刚".
        long diff = now - timestamp;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // After one hour, calendar days decide the wording: 23:50 seen at 00:30 the next day is
        // still "40分钟前", but seen at 01:10 it is "昨天 23:50" rather than "1小时前".
        int days = daysBetween(timestamp, now);
        if (days == 0) {
            // This is the same calendar day and at least an hour earlier; integer division floors,
            // so 2h59m gives "2小时前".
            return diff / HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天 " + format(timestamp, "HH:mm");
        }
        if (days < 7) {
            return days + "天前";
        }
        // Seven days or more shows the date alone, with the year only when it differs from the
        // current year.
        if (sameYear(timestamp, now)) {
            return format(timestamp, "MM-dd");
        }
        return format(timestamp, "yyyy-MM-dd");
    }

    /**
     * 描述时间（聊天分隔用，带时分）：HH:mm、昨天 HH:mm、MM-dd HH:mm、yyyy-MM-dd HH:mm
     */
    public static String getDescriptionTimeFromTimestamps_s(Date date) {
        if (date == null) {
            return "";
        }
        long timestamp = date.getTime();
        long now = System.currentTimeMillis();
        // There is no "just now" step here, so same-day times always show HH:mm. A time on a later
        // day gives a negative day count and falls through to the date formats.
        int days = daysBetween(timestamp, now);
        if (days == 0) {
            return format(timestamp, "HH:mm");
        }
        if (days == 1) {
            return "昨天 " + format(timestamp, "HH:mm");
        }
        if (sameYear(timestamp, now)) {
            return format(timestamp, "MM-dd HH:mm");
        }
        return format(timestamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * 两个时间相差的秒数（one - two），abs 为 true 时取绝对值；有一个为 null 时返回 0
     */
    public static long dateDiffSeconds(Date one, Date two, boolean abs) {
        if (one == null || two == null) {
            return 0;
        }
        // Division truncates toward zero, so 1999 ms gives 0 and -1500 ms gives -1.
        long seconds = (one.getTime() - two.getTime()) / 1000;
        return abs ? Math.abs(seconds) : seconds;
    }

    /**
     * 把一段时长（毫秒）按 pattern 格式化，例："HH:mm:ss" -> 00:01:05
     */
    public static String getFormatTimeFromTimestamp(long timestamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // GMT keeps any zone offset out, so a duration formats as elapsed time: 65000 ms with
        // "HH:mm:ss" gives 00:01:05. Durations of 24 hours or more wrap around in HH.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(new Date(timestamp));
    }

    /**
     * 时间字符串按 pattern 格式化：毫秒（13位）或秒（10位）时间戳，或常见日期格式；无法识别时原样返回
     */
    public static String getStrTime(String time, String pattern) {
        if (!StringUtils.isNOtNullOrEmpty(time)) {
            return "";
        }
        String t = time.trim();
        if (StringUtils.isNumeric(t)) {
            long v = Long.parseLong(t);
            // Digit strings of up to 10 characters are read as seconds and scaled to ms, so "90"
            // becomes 90000 ms. A digit string beyond the long range makes Long.parseLong throw.
            if (t.length() <= 10) {
                v = v * 1000;
            }
            return format(v, pattern);
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.getDefault());
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them over; the patterns are tried in order and the first success wins.
                sdf.setLenient(false);
                Date d = sdf.parse(t);
                if (d != null) {
                    return getStringFromTime(d, pattern);
                }
            } catch (ParseException ignored) {
            }
        }
        // Unrecognised text is returned untrimmed, exactly as it was passed in.
        return time;
    }

    public static String getStringFromTime(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    //按自然日相差的天数（to 在 from 之后为正）
    private static int daysBetween(long from, long to) {
        Calendar a = startOfDay(from);
        Calendar b = startOfDay(to);
        // Rounding absorbs days that are 23 or 25 hours long because of daylight saving, so the
        // result is a whole day count.
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) DAY);
    }

    private static Calendar startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameYear(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }
}
