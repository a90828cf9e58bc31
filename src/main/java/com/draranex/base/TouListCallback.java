package com.draranex.base;

import com.draranex.util.ApiCallback;

public class TouListCallback implements ApiCallback
{
    final CommendNewsItemFragment fragment;
    
    public TouListCallback(CommendNewsItemFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(String body)
    {
        fragment.parseNewsResults(body);
    }
    
    @Override
    public void onFailure(String message)
    {
        fragment.completeOne();
    }
}
