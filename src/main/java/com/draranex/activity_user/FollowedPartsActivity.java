/*
 * Shows the parts the logged-in user follows. onCreate sets up the title bar, whose right button
 * is handled by AllPartsClickListener, binds views, and then runs initList. initList checks the
 * login, attaches PartListAdapter over parts, and calls loadFollowedParts, whose reply is handled
 * by FollowedLoadCallback. Pull-to-refresh stays on through FollowedRefreshListener, but load-more
 * is off, so the whole list arrives in one request.
 */
package com.draranex.activity_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.R;
import com.draranex.base.BaseActivity;
import com.draranex.objectModel.Part;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;
import com.draranex.view.LoadingDialog;
import com.draranex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowedPartsActivity extends BaseActivity {
    private LoadingDialog loadingDialog;
    ProgressBar progressBar;
    com.draranex.adapter.PartListAdapter adapter;
    XListView listView;
    TextView emptyText;
    List<Part> parts = new ArrayList<>();
    List<Part> followedParts = new ArrayList<>();
    int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, FollowedPartsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleView.setText("节 目");
        rightButton.setVisibility(View.VISIBLE);
        rightText.setBackgroundResource(R.drawable.main_add_button_selector);
        // Wrap-content sizing lets the selector background decide the button's size.
        rightText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightButton.setOnClickListener(new AllPartsClickListener(this));
    }

    /**
     * 初始化列表
     */
    private void initViews() {
        adBanner = findViewById(R.id.ad_banner);
        loadingDialog = new LoadingDialog(this);
        listView = (XListView) findViewById(R.id.list_signle_play_list);
        emptyText = (TextView) findViewById(R.id.text_empty_content);
        progressBar = (ProgressBar) findViewById(R.id.progress_loading_content);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        // Without a login, the activity finishes before any adapter or request is set up, since
        // the request needs the stored access token.
        if (!UserPrefs.isLoggedIn(this)) {
            Toast.makeText(this, "登录异常，请尝试重新登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        adapter = new com.draranex.adapter.PartListAdapter(this, parts);
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new FollowedItemClickListener(this));
        listView.setXListViewListener(new FollowedRefreshListener(this));
        loadFollowedParts();
    }

    /**
     * 加载关注列表
     */
    final void loadFollowedParts() {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", UserPrefs.getAccessToken(this));
        params.put("limit", "10000000");
        ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/newList", new FollowedLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followed_part);
        initTitleBar();
        initViews();
        initList();
    }
}
