package com.draranex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils
{
    public static String formatDuration(int seconds)
    {
        if (seconds >= 3600)
        {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String format(long seconds)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    public static long parseDate(String text)
    {
        return Long.parseLong(text.trim());
    }

    public static boolean isOutOfDate(long seconds)
    {
        return System.currentTimeMillis() / 1000 - seconds > 30L * 24 * 3600;
    }

    public static String currentTime()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
