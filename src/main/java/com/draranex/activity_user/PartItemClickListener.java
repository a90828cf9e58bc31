package com.draranex.activity_user;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class PartItemClickListener implements AdapterView.OnItemClickListener {
    final AnchorsAndPartsActivity activity;

    public PartItemClickListener(AnchorsAndPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int idx = position - ((ListView) parent).getHeaderViewsCount();
        if (idx >= 0 && idx < activity.parts.size()) {
            AnchorActivity.start2(activity, activity.parts.get(idx));
        }
    }
}
