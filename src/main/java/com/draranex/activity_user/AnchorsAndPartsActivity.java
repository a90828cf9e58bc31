/*
 * Lists every part on one screen. Pull-to-refresh and load-more are switched off, so loadParts
 * makes a single request with a limit of 10000, and PartsLoadCallback fills the parts list that
 * PartListAdapter displays. onCreate binds the views and the adapter before making the request, so
 * the callback finds them ready.
 */
package com.draranex.activity_user;

import android.os.Bundle;
import android.view.View;

import com.draranex.R;
import com.draranex.base.BaseActivity;
import com.draranex.objectModel.Part;
import com.draranex.util.ApiClient;
import com.draranex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorsAndPartsActivity extends BaseActivity {
    View emptyView;
    com.draranex.adapter.PartListAdapter adapter;
    List<Part> parts = new ArrayList<>();
    private XListView listView;

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleView.setText("节目列表");
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        adBanner = findViewById(R.id.ad_banner);
        listView = (XListView) findViewById(R.id.list_signle_play_list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        // PartItemClickListener holds this activity, so it can read the tapped entry from parts.
        listView.setOnItemClickListener(new PartItemClickListener(this));
        emptyView = findViewById(R.id.empty_content);
    }

    /**
     * 设置列表Adapter
     */
    private void setupAdapter() {
        // The adapter wraps the same parts list that the callback fills.
        adapter = new com.draranex.adapter.PartListAdapter(this, parts);
        listView.setAdapter(adapter);
    }

    private void loadParts() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "10000");
        ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/Act", new PartsLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchors_parts);
        initTitle();
        initViews();
        setupAdapter();
        loadParts();
    }

}
