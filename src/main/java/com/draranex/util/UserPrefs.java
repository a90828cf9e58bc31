/*
 * Reads the signed-in user's details from the private "login" preferences file, the same file
 * AppTestBase.login writes. Each getter fetches the preferences again, so values written elsewhere
 * are seen at once.
 */
package com.draranex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class UserPrefs
{
    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context)
    {
        // A user counts as signed in only when "id" is stored and not empty. Other keys play no
        // part.
        return !TextUtils.isEmpty(prefs(context).getString("id", null));
    }

    public static String getAccessToken(Context context)
    {
        return prefs(context).getString("accessToken", null);
    }

    public static String getAvatarUrl(Context context)
    {
        return prefs(context).getString("avatar", null);
    }

    public static String getUserName(Context context)
    {
        String name = prefs(context).getString("user_nicename", null);
        // When the nice name is missing or empty, the login name is used. For example, no nicename
        // and user_login "tester" gives "tester".
        return TextUtils.isEmpty(name) ? prefs(context).getString("user_login", null) : name;
    }

    public static String getSex(Context context)
    {
        // Unlike the other getters, a missing sex gives "" rather than null.
        return prefs(context).getString("sex", "");
    }

    public static String getSignature(Context context)
    {
        return prefs(context).getString("signature", null);
    }
}
