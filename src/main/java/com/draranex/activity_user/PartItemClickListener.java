/*
 * Opens the anchor screen for the tapped part, in a list that may carry header views.
 */
package com.draranex.activity_user;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draranex.objectModel.Part;

import java.util.List;

public class PartItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final List<Part> parts;

    public PartItemClickListener(AnchorsAndPartsActivity activity) {
        this(activity, activity.parts);
    }

    PartItemClickListener(Activity activity, List<Part> parts) {
        this.activity = activity;
        this.parts = parts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header rows, so those are subtracted first. With one header, position
        // 0 gives -1 and is ignored, and position 3 opens parts.get(2).
        int idx = position - ((ListView) parent).getHeaderViewsCount();
        if (idx >= 0 && idx < parts.size()) {
            AnchorActivity.start(activity, parts.get(idx));
        }
    }
}
