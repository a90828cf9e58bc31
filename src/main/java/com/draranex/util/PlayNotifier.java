/*
 * Shows a short toast naming the title that is starting to play, and also exposes two public
 * static keyword fields.
 */
package com.draranex.util;

import android.content.Context;
import android.widget.Toast;

public final class PlayNotifier
{
    public static String[] localKeywords;
    public static String userKeywords;

    public static void showTitle(Context context, String title)
    {
        // The title is appended to a fixed prefix and shown with LENGTH_SHORT, so the call needs a
        // Context that can show a toast.
        Toast.makeText(context, "正在播放：" + title, Toast.LENGTH_SHORT).show();
    }
}
