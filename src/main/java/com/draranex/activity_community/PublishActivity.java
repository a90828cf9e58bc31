/*
 * Composes a community post from typed text and the image paths given to start, showing the images
 * as a scrolling row of thumbnails. Publishing builds a CommunityUser locally, puts it first in
 * CommunityMainActivity.communityUsers, sends a broadcast so the list redraws, and closes the
 * screen.
 */
package com.draranex.activity_community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draranex.objectModel.CommunityEntry;
import com.draranex.objectModel.CommunityUser;
import com.draranex.util.DisplayUtils;
import com.draranex.util.UserPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 发布社区动态：文字加上选中的图片，发布后插入到动态列表最前面
 */
public class PublishActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText contentInput;
    private String[] imagePaths;

    /**
     * Launch through this method so the paths travel under the "images" key that onCreate reads.
     */
    public static void start(Context context, String[] imagePaths) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("images", imagePaths);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePaths = getIntent().getStringArrayExtra("images");
        // A missing extra becomes an empty array, so a text-only post works and the loops below
        // need no null checks.
        if (imagePaths == null) {
            imagePaths = new String[0];
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        contentInput = new EditText(this);
        contentInput.setHint("说点什么吧");
        root.addView(contentInput);
        LinearLayout thumbs = new LinearLayout(this);
        // The thumbnail side: 75 dp turned into pixels by DisplayUtils.dpToPx.
        int size = DisplayUtils.dpToPx(this, 75.0F);
        for (String path : imagePaths) {
            ImageView thumb = new ImageView(this);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbs.addView(thumb, new LinearLayout.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage("file://" + path, thumb);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.addView(thumbs);
        root.addView(scroll);
        Button publishButton = new Button(this);
        publishButton.setText("发布");
        publishButton.setOnClickListener(this);
        root.addView(publishButton);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        CommunityUser post = new CommunityUser();
        post.setName(UserPrefs.getUserName(this));
        post.setAvatarUrl(UserPrefs.getAvatarUrl(this));
        post.setContent(contentInput.getText().toString());
        // The time is a fixed label, not a timestamp, and CommunityAdapter shows it as it is.
        post.setTime("刚刚");
        int size = DisplayUtils.dpToPx(this, 75.0F);
        for (String path : imagePaths) {
            CommunityEntry entry = new CommunityEntry();
            // Each image gets a file URI so the loader reads the local file, and the same 75 dp
            // square that CommunityAdapter uses as the grid cell size.
            entry.setImageUrl("file://" + path);
            entry.setWidth(size);
            entry.setHeight(size);
            post.getImageEntries().add(entry);
        }
        // imageUrls keeps the bare paths, which are the strings ImagesActivity is opened with from
        // the list.
        post.setImageUrls(imagePaths);
        // Index 0 puts the new post at the top of the list.
        CommunityMainActivity.communityUsers.add(0, post);
        // Only the shared list changes here; this broadcast is what makes a listening adapter
        // redraw it, as DataRefreshReceiver does.
        sendBroadcast(new Intent("com.twapp.notifyData"));
        finish();
    }
}
