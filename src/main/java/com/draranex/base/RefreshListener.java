package com.draranex.base;

public interface RefreshListener
{
    void onRefresh();
}
