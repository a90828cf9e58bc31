// Stand-in for the push SDK's MiPushCommandMessage (no served package): the app reads none of its members.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage
{
}
