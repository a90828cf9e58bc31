package com.draranex.util;

import android.os.Environment;

public final class DownloadPaths
{
    public static String rootPath = Environment.getExternalStorageDirectory() + "/draranex/";
    public static String downloadDir = rootPath + "apk/";
}
