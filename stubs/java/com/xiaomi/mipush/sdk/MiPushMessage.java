// Stand-in for the push SDK's MiPushMessage (no served package): carries the message content.
package com.xiaomi.mipush.sdk;

public class MiPushMessage
{
    private String content;

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
