package com.draranex.base;

/** KeywordNewsCallback for the touList reply. */
public class TouListCallback extends KeywordNewsCallback
{
    public TouListCallback(CommendNewsItemFragment fragment)
    {
        super(fragment);
    }
}
