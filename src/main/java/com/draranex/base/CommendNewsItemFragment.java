/*
 * Loads the recommended news channel by sending one postList request per keyword, or a single
 * touList request when there are no keywords, and merges the results into the channel cache.
 * keywordTotal holds the number of results expected in a round. Each parsed reply, each empty
 * keyword and each malformed reply raises completedCount. When completedCount reaches
 * keywordTotal, the counters reset and the sorted cached news is posted to the handler, or an
 * empty-state runnable is posted instead. A receiver for "com.twapp.onGetKeywords" is registered
 * in onCreate and removed in onDestroy.
 */
package com.draranex.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import com.draranex.util.ApiClient;
import com.draranex.util.DateUtils;
import com.draranex.util.JsonParser;
import com.draranex.util.PlayNotifier;
import com.draranex.util.UserPrefs;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommendNewsItemFragment extends NewsItemBaseFragment
{
    /**
     * Number of results expected in the current round; it is 0 between rounds.
     */
    private int keywordTotal = 0;
    
    /**
     * Results counted so far in the round; it is compared with keywordTotal after every increment
     * in completeOne and parseNewsResults.
     */
    private int completedCount = 0;
    
    /**
     * Several keyword replies can arrive for page 1, so this flag makes only the first of them
     * clear the channel cache.
     */
    private boolean firstPageLoaded = false;
    
    private KeywordsReceiver keywordReceiver;
    
    boolean loaded;
    
    /**
     * Sum of the counts returned by cacheManager.addNews during the round.
     */
    int addedCount = 0;
    
    /**
     * Counts one keyword request as finished without adding news. When the last one lands, it
     * stops the refresh and resets the counters and the page-1 flag for the next round.
     */
    final synchronized void completeOne()
    {
        addedCount += 0;
        completedCount++;
        if (completedCount == keywordTotal)
        {
            stopRefresh();
            listView.stopLoading();
            keywordTotal = 0;
            completedCount = 0;
            addedCount = 0;
            firstPageLoaded = false;
        }
    }
    
    private synchronized void loadKeyword(int page, String keyword)
    {
        // An empty keyword sends no request and is counted at once, but this branch does not check
        // for the end of the round.
        if ("".equals(keyword))
        {
            completedCount++;
        } else
        {
            // pageIndex is shared by all requests in the round, so each call overwrites it with
            // the same page.
            pageIndex = page;
            Map<String, String> map = new HashMap<String, String>();
            map.put("keyword", keyword);
            map.put("page", String.valueOf(pageIndex));
            ApiClient.request(getActivity(), map, "http://admin.newsradio.example/index.php/api/interface/postList",
                    new KeywordNewsCallback(this));
        }
    }
    
    synchronized void parseNewsResults(String string)
    {
        // When any of these is still null, the method returns before counting the reply.
        if (cacheManager == null || channelName == null || newsList == null || adapter == null)
        {
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(string);
            String jsonReuslt = jsonObject.getString("results");
            if (jsonReuslt != null)
            {
                List<NewsJson> jsonList = JsonParser.parseList(jsonReuslt, NewsJson.class);
                List<NewsJson> parsedList = new ArrayList<NewsJson>();
                for (NewsJson newsJson : jsonList)
                {
                    // A missing or unparseable post_date gives timestamp 0, which then goes
                    // through isOutOfDate like any other value.
                    long timestamp = 0;
                    try
                    {
                        timestamp = newsJson.post_date != null ? DateUtils.parseDate(newsJson.post_date) : 0;
                    } catch (Exception e)
                    {
                        timestamp = 0;
                    }
                    boolean isOutOfDate = DateUtils.isOutOfDate(timestamp);
                    if (!isOutOfDate)
                    {
                        parsedList.add(newsJson);
                    }
                }
                // With three keywords on page 1, the first reply clears the cache and all three
                // replies add their items. Later pages only add.
                if (pageIndex == 1 && !firstPageLoaded)
                {
                    cacheManager.clear(channelName);
                    firstPageLoaded = true;
                }
                addedCount += cacheManager.addNews(channelName, parsedList);
                completedCount++;
                if (completedCount == keywordTotal)
                {
                    Log.e("commendFinish", "loadFinished");
                    keywordTotal = 0;
                    completedCount = 0;
                    firstPageLoaded = false;
                    List<NewsJson> cachedNews = cacheManager.getNewsList(channelName);
                    // Collections.sort needs NewsJson to be Comparable, and it reorders the list
                    // that getNewsList returned.
                    Collections.sort(cachedNews);
                    // The result is handed to the handler as a Runnable instead of the list being
                    // touched here.
                    if (cachedNews.size() == 0)
                    {
                        handler.post(new EmptyNewsRunnable(this));
                    } else
                    {
                        handler.post(new ShowNewsRunnable(this, cachedNews));
                    }
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            // A malformed reply still counts, so the round can end.
            completeOne();
        }
    }
    
    /**
     * A tou request is always a round of exactly one result, so keywordTotal is set to 1 here.
     */
    private void loadTouPage(int page)
    {
        pageIndex = page;
        keywordTotal = 1;
        Log.i("page", "" + pageIndex);
        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(pageIndex));
        ApiClient.request(getActivity(), map, "http://admin.newsradio.example/index.php/api/interface/touList",
                new TouListCallback(this));
    }
    
    /**
     * Logged out uses the local keyword array; logged in uses the comma-separated userKeywords.
     * With no keywords it falls back to the tou list. For example, "a,,b" gives keywordTotal 3:
     * two requests, and the empty middle entry is counted at once in loadKeyword. Empty local
     * keywords are counted through completeOne, so a round of only empty entries ends too.
     */
    @Override
    public void loadData()
    {
        if (!UserPrefs.isLoggedIn(getActivity()))
        {
            if (PlayNotifier.localKeywords != null)
            {
                if (PlayNotifier.localKeywords.length > 0)
                {
                    keywordTotal = PlayNotifier.localKeywords.length;
                    for (String keyword : PlayNotifier.localKeywords)
                    {
                        if (!"".equals(keyword))
                        {
                            loadKeyword(pageIndex, keyword);
                        } else
                        {
                            // When the only local keyword is empty, the tou list is used instead,
                            // and loadTouPage sets keywordTotal to 1.
                            if (PlayNotifier.localKeywords.length == 1)
                            {
                                loadTouPage(pageIndex);
                            } else
                            {
                                completeOne();
                            }
                        }
                    }
                } else
                {
                    loadTouPage(pageIndex);
                }
            } else
            {
                loadTouPage(pageIndex);
            }
        } else
        {
            if (PlayNotifier.userKeywords != null && !"".equals(PlayNotifier.userKeywords))
            {
                String str = PlayNotifier.userKeywords;
                String[] keywords = str.split(",");
                keywordTotal = keywords.length;
                for (String keyword : keywords)
                {
                    loadKeyword(pageIndex, keyword);
                }
            } else
            {
                loadTouPage(pageIndex);
            }
        }
    }
    
    @Override
    public void scrollToPosition(final int position)
    {
        // newsPos is one less than the position passed in; for example, position 5 gives news
        // index 4.
        final int newsPos = position - 1;
        // If the item is already selected, the listener is only notified. Position 3 without
        // qiwenUnlocked shows the share dialog instead of selecting the item. Otherwise the
        // selection runs 300 ms later.
        if (selectedId == newsPos)
        {
            listener.onNewsSelected();
        } else if (this.position == 3 && !TWApplication.qiwenUnlocked)
        {
            adapter.notifyDataSetChanged();
            showShareDialog(newsPos);
        } else
        {
            if (listener != null)
            {
                listener.onNewsSelected();
            }
            listView.postDelayed(new DelayedSelectRunnable(this, newsPos), 300);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy(); both must stay paired.
        keywordReceiver = new KeywordsReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.twapp.onGetKeywords");
        getActivity().registerReceiver(keywordReceiver, intentFilter);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (null != keywordReceiver)
        {
            getActivity().unregisterReceiver(keywordReceiver);
        }
    }
}
