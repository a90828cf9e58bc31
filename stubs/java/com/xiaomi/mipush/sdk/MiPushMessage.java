// Stand-in for the push SDK's MiPushMessage: carries the message content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage
{
    String content;

    public String getContent()
    {
        return content;
    }
}
