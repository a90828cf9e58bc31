/*
 * Base for detail screens built on MainBaseActivity. It adds a bottom bar that can be slid out,
 * dragged and snapped back, a share panel, and a share dialog. FragmentCallback events drive the
 * bar: scrolling slides it out, while a scroll stop or a closed comment panel returns it to
 * collapsedOffset. Drag events move it within the range from collapsedOffset to collapsedOffset
 * plus expandedOffset and snap it when the drag ends. currentOffset and barCollapsed record where
 * the bar is and are updated with each translation.
 */
package com.draranex.base;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.util.LayoutUtils;
import com.draranex.dialog.ShareDialog;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

@SuppressLint({ "NewApi", "InflateParams" }) public class NewsDetialBaseActivity extends
        MainBaseActivity implements FragmentCallback
{
    protected LinearLayout barLayout, contentLayout;
    
    public RelativeLayout sharePanel;
    
    public TextView headerText;
    
    public boolean panelVisible = false;
    
    /** popup window */
    protected PopupWindow popupWindow;
    
    protected View indicatorView;
    
    protected ViewStub popupStub;
    
    protected LinearLayout menuLayout;
    
    // Height of view_bottom_panel_first, measured from a detached inflate before any layout pass.
    protected int headerHeight;
    
    /** bottom bar */
    protected RelativeLayout bottomBar;
    
    // Bottom bar translationY when collapsed; expandedOffset is the extra travel allowed above it.
    // Neither is assigned in this class, so both start at 0.
    public int collapsedOffset;
    
    protected int expandedOffset;
    
    protected boolean barCollapsed = true;
    
    // Field initialisers run in order, so this copies collapsedOffset while it is still 0.
    protected float currentOffset = collapsedOffset;
    
    protected int pendingOffset;
    
    protected ShareDialog shareDialog;
    
    private void initFields()
    {
        View v = getLayoutInflater().inflate(R.layout.view_bottom_panel_first, null);
        LayoutUtils.measureView(v);
        headerHeight = v.getMeasuredHeight();
    }
    
    public void hidePopupPanel()
    {
        if (popupWindow != null)
        {
            // The popup is dismissed only if it is showing, but the share panel is hidden in every
            // case.
            if (popupWindow.isShowing())
            {
                popupWindow.dismiss();
            }
        }
        sharePanel.setVisibility(View.GONE);
    }
    
    protected void bindClickListeners()
    {
        shareLayout.setOnClickListener(new ShareClickListener(this));
        commentLayout.setOnClickListener(new CommentClickListener(this));
        moreLayout.setOnClickListener(new MoreClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        favoriteLayout.setOnClickListener(new FavoriteClickListener(this));
    }
    
    public void showPanel()
    {
        // This animates from collapsedOffset to 0 over 300 ms without checking panelVisible.
        // hidePanel plays the reverse only when the panel is visible.
        float start = collapsedOffset;
        float end = 0;
        ObjectAnimator showAnimation = ObjectAnimator.ofFloat(bottomBar, "translationY", new float[] {
                start, end });
        showAnimation.setDuration(300).start();
        sharePanel.setVisibility(View.VISIBLE);
        panelVisible = true;
    }
    
    public void hidePanel()
    {
        if (panelVisible)
        {
            float start = 0;
            float end = collapsedOffset;
            ObjectAnimator animation = ObjectAnimator.ofFloat(bottomBar, "translationY", new float[] {
                    start, end });
            animation.setDuration(300).start();
            sharePanel.setVisibility(View.GONE);
            panelVisible = false;
        }
    }
    
    protected void slideOutBottomBar()
    {
        // The bar slides out only from the collapsed state, and barCollapsed is then cleared, so
        // repeated scroll events start the slide only once.
        if (barCollapsed)
        {
            Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.bottom_bar_slide_out);
            slideOut.setAnimationListener(new BottomBarAnimationListener(this));
            indicatorView.setVisibility(View.GONE);
            bottomBar.startAnimation(slideOut);
            barCollapsed = false;
        }
    }
    
    @Override
    public void onDragDistance(float distance, boolean end)
    {
        if (end)
        {
            // The threshold is the middle of the drag range, with integer division. For example,
            // collapsedOffset 100 and expandedOffset 200 give 200, and the snap targets are 300 or 100.
            if (currentOffset > collapsedOffset + expandedOffset / 2)
            {
                bottomBar.animate().translationY(expandedOffset + collapsedOffset).start();
                currentOffset = expandedOffset + collapsedOffset;
                barCollapsed = false;
            } else
            {
                bottomBar.animate().translationY(collapsedOffset).start();
                currentOffset = collapsedOffset;
                barCollapsed = true;
            }
        } else
        {
            if (distance > 0)
            {
                // Positive distances count five times; for example, 4 becomes 20 and lowers
                // currentOffset by 20.
                distance *= 5;
            }
            // A drag is ignored once currentOffset lies outside the range.
            if (currentOffset < collapsedOffset || currentOffset > collapsedOffset + expandedOffset)
                return;
            currentOffset -= distance;
            // Overshoot is clamped without moving the bar. For example, with collapsedOffset 100,
            // expandedOffset 200 and currentOffset 290, a distance of -20 gives 310, which is
            // stored as 300, and the method returns.
            if (currentOffset > collapsedOffset + expandedOffset)
            {
                currentOffset = collapsedOffset + expandedOffset;
                barCollapsed = false;
                return;
            }
            if (currentOffset < collapsedOffset)
            {
                currentOffset = collapsedOffset;
                barCollapsed = true;
                return;
            }
            bottomBar.animate().translationY(currentOffset).start();
            Log.e("distance", "" + currentOffset);
        }
    }
    
    public void selectPosition(int position)
    {
    }
    
    public void updatePosition(int position)
    {
    }
    
    @Override
    public void onScrollChanged(boolean isScrolling)
    {
        // A new scroll slides the bar out; a stop returns it to the collapsed position.
        if (isScrolling)
        {
            slideOutBottomBar();
        } else
        {
            setBottomBarState(1);
        }
    }
    
    @Override
    public void onCommentPanelToggled(boolean shown)
    {
        // While the comment panel is shown, both the bar and the indicator are hidden.
        if (shown)
        {
            bottomBar.setVisibility(View.GONE);
            indicatorView.setVisibility(View.GONE);
        } else
        {
            setBottomBarState(1);
        }
    }
    
    @Override
    protected void onCategorySelected(int index)
    {
    }
    
    protected void setBottomBarState(int type)
    {
        // Types 0 and 1 both show the bar and animate it back to collapsedOffset over 300 ms; any
        // other value does nothing.
        if (type == 0)
        {
            indicatorView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            barCollapsed = true;
            bottomBar.animate().translationY(collapsedOffset).setDuration(300).start();
            currentOffset = collapsedOffset;
        } else if (type == 1)
        {
            indicatorView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            barCollapsed = true;
            bottomBar.animate().translationY(collapsedOffset).setDuration(300).start();
            currentOffset = collapsedOffset;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set this layout and set up the player fields; initFields then
        // measures the panel height.
        setContentView(R.layout.activity_main);
        initFields();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_settings)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void play()
    {
        if (TWApplication.player != null)
        {
            TWApplication.player.play();
            playButton.setImageResource(R.drawable.ic_pause);
        }
    }
    
    @Override
    public void pause()
    {
        if (TWApplication.player != null)
        {
            TWApplication.player.pause();
            playButton.setImageResource(R.drawable.ic_play);
        }
    }
    
    @Override
    protected void togglePlayback()
    {
        if (TWApplication.player != null)
        {
            if (TWApplication.player.getState() == 0)
            {
                play();
            } else if (TWApplication.player.getState() == 1)
            {
                pause();
            }
        }
    }
    
    public void showShareDialog(NewsJson newsItem)
    {
        // A null item is ignored. Otherwise a new dialog is created on every call, and its cancel
        // listener is attached after show.
        if (newsItem != null)
        {
            shareDialog = new ShareDialog();
            shareDialog.setNewsItem(newsItem);
            shareDialog.show(getSupportFragmentManager(), "share");
            shareDialog.onCancel(new ShareDialogCancelListener(this));
        }
    }
}
