/*
 * Base for screens that share a title bar. Overriding setContentView binds the bar's views right
 * after the layout is inflated and makes the left area close the screen. Subclass layouts must
 * contain those bar ids, because the lookups are not null-checked. adBanner and dividerView are
 * left for subclasses to assign; onResume then shows or hides them from TWApplication flags every
 * time the screen returns.
 */
package com.draranex.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.twApplication.TWApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A screen with the common title bar (title, right button, back area). */
public abstract class BaseActivity extends AppCompatActivity
{
    public TextView titleView;
    
    public View rightButton;
    
    public TextView rightText;
    
    public View adBanner;
    
    public View dividerView;
    
    /**
     * Not assigned in this class; subclasses set imageLoader and displayOptions before using them.
     */
    public ImageLoader imageLoader;
    
    public DisplayImageOptions displayOptions;
    
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        titleView = (TextView) findViewById(R.id.text_bar_title);
        rightButton = findViewById(R.id.button_bar_right);
        // The right button starts hidden; a subclass that wants it makes it visible after calling
        // setContentView.
        rightButton.setVisibility(View.GONE);
        rightText = (TextView) findViewById(R.id.button_bar_right_text);
        findViewById(R.id.layout_bar_left).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The flags are checked on every resume, so a change made on another screen shows when the
        // user returns here.
        if (adBanner != null)
        {
            adBanner.setVisibility(TWApplication.showAdBanner ? View.VISIBLE : View.GONE);
        }
        if (dividerView != null)
        {
            dividerView.setVisibility(TWApplication.showShadow ? View.VISIBLE : View.GONE);
        }
    }
}
