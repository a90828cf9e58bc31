/*
 * Contract for hosts that can share whichever news item is current.
 */
package com.draranex.base;

public interface ShareListener
{
    /** Shares the host's current news, or tells the user there is none. */
    void shareCurrentNews();
}
