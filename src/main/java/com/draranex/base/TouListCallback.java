package com.draranex.base;

/** Same job as KeywordNewsCallback, for the touList reply. */
public class TouListCallback extends KeywordNewsCallback
{
    public TouListCallback(CommendNewsItemFragment fragment)
    {
        super(fragment);
    }
}
