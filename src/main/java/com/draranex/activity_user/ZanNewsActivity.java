/*
 * Shows a list of zan entries taken from the shared FollowCache and keeps that list when the
 * activity is recreated. onCreate first restores the list saved under "zanList", then sets the
 * title, finds the views and builds the list. setupList copies FollowCache.zanInfos only while the
 * list is still empty, prefixes relative avatar paths, and then clears the cache, so each cached
 * entry is taken once. onSaveInstanceState writes the list back under the same key.
 */
package com.draranex.activity_user;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draranex.R;
import com.draranex.base.BaseActivity;
import com.draranex.util.FollowCache;
import com.draranex.objectModel.ZanInfo;

import java.util.ArrayList;

public class ZanNewsActivity extends BaseActivity
{
    private ListView listView;
    
    private ZanNewsAdapter adapter;
    
    private AdapterView.OnItemClickListener itemClickListener = new ZanItemClickListener(this);
    
    /**
     * Filled either from the saved bundle or from FollowCache; putParcelableArrayList requires
     * ZanInfo to be Parcelable.
     */
    ArrayList<ZanInfo> zanList = new ArrayList<ZanInfo>();
    
    private void initTitle()
    {
        titleView.setText("消息");
    }
    
    private void initViews()
    {
        adBanner = findViewById(R.id.ad_banner);
        listView = (ListView) findViewById(R.id.zan_list_view);
    }
    
    private void setupList()
    {
        // The cache is copied only when nothing was restored, so a restored list is not doubled
        // with cached entries.
        if (zanList.size() == 0)
        {
            zanList.addAll(FollowCache.zanInfos);
        }
        for (ZanInfo zan : zanList)
        {
            // Relative avatar paths get the upload base prefixed. Values that already start with
            // "http" are left as they are, so restored items are not prefixed twice.
            if (zan.to_avatar != null && !zan.to_avatar.startsWith("http"))
            {
                zan.to_avatar = "http://admin.newsradio.example/data/upload/avatar/" + zan.to_avatar;
            }
        }
        // After this the cache is empty, so a later recreation depends on the bundle to get the
        // entries back.
        FollowCache.zanInfos.clear();
        adapter = new ZanNewsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_news);
        // On a first start the bundle is null, the list stays empty, and setupList fills it from
        // the cache.
        if (savedInstanceState != null)
        {
            ArrayList<ZanInfo> savedList = savedInstanceState.getParcelableArrayList("zanList");
            if (savedList != null)
            {
                this.zanList = savedList;
            }
        }
        initTitle();
        // initViews must run before setupList, which calls methods on listView.
        initViews();
        setupList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("zanList", zanList);
    }
}
