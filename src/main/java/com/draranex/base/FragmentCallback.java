/*
 * The host gets three kinds of notice: a drag distance with whether the drag ended, the scrolling
 * state, and whether the comment panel is shown.
 */
package com.draranex.base;

/** What NewsDetialFragment tells its host screen. */
public interface FragmentCallback
{
    void onDragDistance(float distance, boolean end);
    
    void onScrollChanged(boolean isScrolling);
    
    void onCommentPanelToggled(boolean shown);
}
