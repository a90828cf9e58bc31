package com.draranex.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.draranex.data.DataManager;
import com.draranex.objectModel.NewsJson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadManager2
{
    public static Map<String, NewsJson> downloadTasks = new HashMap<String, NewsJson>();
    public static List<NewsJson> downloadingList = new ArrayList<NewsJson>();

    private final Context context;

    public DownloadManager2(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public void download(final NewsJson news)
    {
        if (downloadTasks.containsKey(news.id))
        {
            return;
        }
        for (NewsJson done : DataManager.getInstance(context).getNewsList("download"))
        {
            if (done.id.equals(news.id))
            {
                return;
            }
        }
        news.downloadState = NewsJson.FLAG_DOWNLOADING;
        news.isCancelDownLoad = false;
        downloadTasks.put(news.id, news);
        downloadingList.add(news);
        context.sendBroadcast(new Intent("com.twapp.downloadedHistory"));
        new Thread()
        {
            @Override
            public void run()
            {
                final String path = DownloadPaths.rootPath + "audio/" + news.id + ".mp3";
                // progress for the downloading list, at most four times a second; sent a moment late so it shows the latest length
                final AtomicBoolean pending = new AtomicBoolean();
                final Runnable progress = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        pending.set(false);
                        context.sendBroadcast(new Intent("com.twapp.downloadedHistory"));
                    }
                };
                boolean ok = false;
                try
                {
                    HttpURLConnection conn = (HttpURLConnection) new URL(news.post_mp).openConnection();
                    InputStream in = conn.getInputStream();
                    news.fileLength = conn.getContentLength();
                    news.loadedLength = 0;
                    File file = new File(path);
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int n;
                    while (!news.isCancelDownLoad && (n = in.read(buf)) != -1)
                    {
                        out.write(buf, 0, n);
                        news.loadedLength += n;
                        if (pending.compareAndSet(false, true))
                        {
                            new Handler(Looper.getMainLooper()).postDelayed(progress, 250);
                        }
                    }
                    out.close();
                    in.close();
                    ok = !news.isCancelDownLoad;
                    if (!ok)
                    {
                        file.delete();
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                    ok = false;
                }
                final boolean success = ok;
                new Handler(Looper.getMainLooper()).post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        finish(news, success ? path : null);
                    }
                });
            }
        }.start();
    }

    public void retry(NewsJson news)
    {
        download(news);
    }

    private void finish(NewsJson news, String path)
    {
        downloadTasks.remove(news.id);
        downloadingList.remove(news);
        if (path != null)
        {
            news.downloadLink = path;
            news.downloadState = NewsJson.FLAG_DOWNLOADED_HISTORY;
            DataManager.getInstance(context).addNews("download", Collections.singletonList(news));
            Intent intent = new Intent("com.twapp.downloadComplete");
            intent.putExtra("id", news.id);
            context.sendBroadcast(intent);
        }
        else
        {
            news.downloadState = -1;
            if (!news.isCancelDownLoad)
            {
                DataManager.getInstance(context).addNews("download_failed", Collections.singletonList(news));
            }
            context.sendBroadcast(new Intent("com.twapp.downloadedHistory"));
        }
    }
}
