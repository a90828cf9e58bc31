/*
 * Builds a busy dialog in code: a horizontal row with a spinner and a label, padded on all sides.
 */
package com.draranex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The busy dialog: a spinner and "加载中…", no title, cancelable (the Dialog default).
 */
public class LoadingDialog extends Dialog
{
    public LoadingDialog(Context context)
    {
        super(context);
        // A window feature must be requested before setContentView, or Android throws. This line
        // therefore stays above the layout code.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp converted to pixels; at density 2 this is 32px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中…");
        // Only left padding is added, to keep the label away from the spinner.
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
