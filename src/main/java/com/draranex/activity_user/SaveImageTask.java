/*
 * Saves one image, given as a URL or a local path, as a JPEG under DownloadPaths.rootPath away
 * from the UI thread. It then shows a toast with the saved path or a failure notice.
 */
package com.draranex.activity_user;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.draranex.util.DownloadPaths;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把一张图片（网络地址或本地路径）保存为 JPEG 文件
 */
public class SaveImageTask extends AsyncTask<Void, Void, String> {
    final Context context;
    final String imageUrl;

    public SaveImageTask(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            ImageLoader loader = ImageLoader.getInstance();
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            Bitmap bitmap = loader.loadImageSync(imageUrl.contains("://") ? imageUrl : "file://" + imageUrl);
            if (bitmap == null) {
                return null;
            }
            // The millisecond timestamp gives each save a new name, such as save_1234567890.jpg;
            // mkdirs creates the folder if it is missing.
            File file = new File(DownloadPaths.rootPath + "save_" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // 100 is the highest JPEG quality. Any exception on the way is printed and reported as
            // a null path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        Toast.makeText(context, path != null ? "图片已保存：" + path : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
