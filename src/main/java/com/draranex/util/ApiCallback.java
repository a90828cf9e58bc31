package com.draranex.util;

public interface ApiCallback
{
    void onSuccess(String body);

    void onFailure(String message);
}
