package com.draranex.activity_user;

import android.view.View;
import android.widget.AdapterView;

public class FollowedItemClickListener implements AdapterView.OnItemClickListener {
    final FollowedPartsActivity activity;

    public FollowedItemClickListener(FollowedPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int idx = position - activity.listView.getHeaderViewsCount();
        if (idx >= 0 && idx < activity.parts.size()) {
            AnchorActivity.start2(activity, activity.parts.get(idx));
        }
    }
}
