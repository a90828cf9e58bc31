package com.draranex.util;

import android.content.Context;

import com.draranex.objectModel.LoginInfo;
import com.draranex.objectModel.Part;
import com.draranex.objectModel.ZanInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FollowCache
{
    private static final String NEWSAPP_API = "http://admin.newsapp.example/index.php/api/interface/";
    private static final String SERVER_API = "http://server.example/index.php/api/interface/";

    public static List<ZanInfo> zanInfos = new ArrayList<ZanInfo>();
    public static List<String> attentionIds;
    private static Set<String> followedIds = new HashSet<String>();
    private static Set<String> fanIds = new HashSet<String>();

    public static boolean isFollowed(String id)
    {
        return followedIds.contains(id);
    }

    /** The id a part is followed under: its friend_id, else its own id. */
    public static String followId(Part part)
    {
        String friendId = part.getFriend_id();
        return friendId != null && !friendId.isEmpty() && !"0".equals(friendId) ? friendId : part.getId();
    }

    public static boolean isFanOf(String uid)
    {
        return fanIds.contains(uid);
    }

    public static void setFollowed(String id, boolean followed)
    {
        if (followed)
        {
            followedIds.add(id);
        }
        else
        {
            followedIds.remove(id);
        }
    }

    public static void update(final Context context, final ApiCallback cb)
    {
        if (!UserPrefs.isLoggedIn(context))
        {
            return;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", UserPrefs.getAccessToken(context));
        params.put("limit", "10000000");
        final Set<String> followed = new HashSet<String>();
        final List<String> attentions = new ArrayList<String>();
        ApiClient.request(context, params, NEWSAPP_API + "newList", new Step(cb)
        {
            @Override
            void onResults(String results) throws JSONException
            {
                for (Part part : JsonParser.parseList(results, Part.class))
                {
                    followed.add(followId(part));
                }
                ApiClient.request(context, params, SERVER_API + "attentionList", new Step(cb)
                {
                    @Override
                    void onResults(String results) throws JSONException
                    {
                        for (LoginInfo user : JsonParser.parseList(results, LoginInfo.class))
                        {
                            attentions.add(user.id);
                        }
                        ApiClient.request(context, params, SERVER_API + "fanList", new Step(cb)
                        {
                            @Override
                            void onResults(String results) throws JSONException
                            {
                                Set<String> fans = new HashSet<String>();
                                for (LoginInfo user : JsonParser.parseList(results, LoginInfo.class))
                                {
                                    fans.add(user.id);
                                }
                                followed.addAll(attentions);
                                followedIds = followed;
                                attentionIds = attentions;
                                fanIds = fans;
                                if (cb != null)
                                {
                                    cb.onSuccess("");
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public static void updateZan(Context context, final ApiCallback cb)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", UserPrefs.getAccessToken(context));
        ApiClient.request(context, params, NEWSAPP_API + "zanList", new Step(cb)
        {
            @Override
            void onResults(String results) throws JSONException
            {
                List<ZanInfo> list = JsonParser.parseList(results, ZanInfo.class);
                zanInfos.clear();
                zanInfos.addAll(list);
                if (cb != null)
                {
                    cb.onSuccess(results);
                }
            }
        });
    }

    private abstract static class Step implements ApiCallback
    {
        private final ApiCallback cb;

        Step(ApiCallback cb)
        {
            this.cb = cb;
        }

        abstract void onResults(String results) throws JSONException;

        @Override
        public void onSuccess(String body)
        {
            try
            {
                onResults(new JSONObject(body).getString("results"));
            } catch (JSONException e)
            {
                onFailure(e.toString());
            }
        }

        @Override
        public void onFailure(String message)
        {
            if (cb != null)
            {
                cb.onFailure(message);
            }
        }
    }
}
