// Stand-in for the analytics SDK's MobclickAgent: the two calls the app makes, doing nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent
{
    /**
     * Empty here, so nothing is recorded; in the SDK this call records session analytics.
     */
    public static void onResume(Context context)
    {
    }

    public static void onPause(Context context)
    {
    }
}
