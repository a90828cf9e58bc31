/*
 * Adds nothing of its own. All handling comes from the superclass and the fragment passed up to
 * it.
 */
package com.draranex.base;

/** Like KeywordNewsCallback, for the touList reply. */
public class TouListCallback extends KeywordNewsCallback
{
    public TouListCallback(CommendNewsItemFragment fragment)
    {
        super(fragment);
    }
}
