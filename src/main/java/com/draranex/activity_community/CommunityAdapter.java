/*
 * Binds CommunityMainActivity.communityUsers, a static list that PublishActivity also writes, to
 * list rows, and acts as the click listener for every row's comment button and thumbnails. Rows
 * are reused, so each bind clears and rebuilds the image grid and the comment lines. A click is
 * told apart by its tag: a CommunityUser means the comment button, an Integer means an image.
 */
package com.draranex.activity_community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.activity_user.ImagesActivity;
import com.draranex.objectModel.CommunityEntry;
import com.draranex.objectModel.CommunityUser;

/**
 * 社区动态列表。点击评论按钮弹出评论/赞菜单，点击图片打开图集
 */
public class CommunityAdapter extends BaseAdapter implements View.OnClickListener {
    final CommunityMainActivity activity;

    public CommunityAdapter(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read straight from the static list, so a post inserted elsewhere only shows after
        // notifyDataSetChanged, which DataRefreshReceiver calls.
        return CommunityMainActivity.communityUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return CommunityMainActivity.communityUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old children and visibility, which is why every part below is
        // reset on each bind.
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_community, parent, false);
        CommunityUser user = CommunityMainActivity.communityUsers.get(position);
        activity.imageLoader.displayImage(user.getAvatarUrl(), (ImageView) row.findViewById(R.id.community_row_avatar), activity.avatarOptions);
        ((TextView) row.findViewById(R.id.community_row_name)).setText(user.getName());
        ((TextView) row.findViewById(R.id.community_row_time)).setText(user.getTime());
        ((TextView) row.findViewById(R.id.community_row_content)).setText(user.getContent());
        GridLayout images = (GridLayout) row.findViewById(R.id.community_row_images);
        // Clearing first stops a recycled row from keeping another post's pictures.
        images.removeAllViews();
        // The grid carries the post, so an image click can reach it through the image's parent.
        images.setTag(user);
        for (int i = 0; i < user.getImageEntries().size(); i++) {
            CommunityEntry entry = user.getImageEntries().get(i);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            // The index lets ImagesActivity open at the picture that was tapped; the third
            // picture, for example, has tag 2.
            image.setTag(i);
            image.setOnClickListener(this);
            // The entry's width and height are used directly as layout sizes in pixels;
            // PublishActivity stores 75 dp in pixels there.
            images.addView(image, new ViewGroup.LayoutParams(entry.getWidth(), entry.getHeight()));
            activity.imageLoader.displayImage(entry.getImageUrl(), image, activity.thumbOptions);
        }
        TextView likes = (TextView) row.findViewById(R.id.community_row_likes);
        likes.setText(user.getLikeNames());
        // The like line is hidden when no names are recorded and shown again for a post that has
        // some, because rows are reused.
        likes.setVisibility(user.getLikeNames().length() == 0 ? View.GONE : View.VISIBLE);
        LinearLayout comments = (LinearLayout) row.findViewById(R.id.community_row_comments);
        comments.removeAllViews();
        for (String comment : user.getComments()) {
            TextView line = new TextView(activity);
            line.setText(comment);
            line.setTextColor(0xff333333);
            comments.addView(line);
        }
        View commentButton = row.findViewById(R.id.community_row_comment);
        // Tagged with the post, so onClick knows which post the popup acts on.
        commentButton.setTag(user);
        commentButton.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof CommunityUser) {
            // LikeClickListener and the comment input later act on currentUser. The popup is
            // anchored below the tapped button.
            activity.currentUser = (CommunityUser) v.getTag();
            activity.popupWindow.showAsDropDown(v);
        } else {
            // Only images and the comment button use this listener, so any other tag is an Integer
            // image index, and the parent is the grid tagged with the post.
            CommunityUser user = (CommunityUser) ((View) v.getParent()).getTag();
            ImagesActivity.startWithStrings(activity, user.getImageUrls(), (Integer) v.getTag());
        }
    }
}
