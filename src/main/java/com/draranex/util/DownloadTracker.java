package com.draranex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DownloadTracker
{
    public static Map<Long, String> idToFileName = new HashMap<>();
    public static List<String> downloadingFiles = new ArrayList<>();
}
