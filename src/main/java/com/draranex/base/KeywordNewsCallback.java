/*
 * Sends a keyword news answer to the fragment's parser, and sends a failure straight to
 * completeOne without parsing.
 */
package com.draranex.base;

import com.draranex.util.ApiCallback;

public class KeywordNewsCallback implements ApiCallback
{
    final CommendNewsItemFragment fragment;
    
    public KeywordNewsCallback(CommendNewsItemFragment fragment)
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
