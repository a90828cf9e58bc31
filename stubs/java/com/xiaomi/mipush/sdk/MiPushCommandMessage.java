// Stand-in for the push SDK's MiPushCommandMessage: the app reads none of its members.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage
{
}
