/*
 * Reacts to a finished system download by looking up its row in DownloadManager. DownloadTracker's
 * id-to-file-name map and its in-progress set are shared with the code that starts downloads. On
 * failure the tracker entry is dropped and the download record removed. On success the file under
 * DownloadPaths.downloadDir is opened with the package-installer intent, and only then is the
 * entry dropped.
 */
package com.draranex.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.draranex.util.DownloadPaths;
import com.draranex.util.DownloadTracker;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// Defaults to 0 when the broadcast carries no download id.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query q = new DownloadManager.Query();
		q.setFilterById(id);
		Cursor cursor = downloadManager.query(q);
		// The query is filtered by a single id, so at most one row is read.
		while (cursor.moveToNext()) {
			int currentStatus = cursor.getInt(cursor
					.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
			switch (currentStatus) {
			case DownloadManager.STATUS_FAILED:
				// Only tracked ids are cleared from the tracker, but the DownloadManager record is
				// removed either way.
				if (DownloadTracker.idToFileName.containsKey(id)) {
					DownloadTracker.downloadingFiles.remove(DownloadTracker.idToFileName.get(id));
					DownloadTracker.idToFileName.remove(id);
				}
				downloadManager.remove(id);
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				if (DownloadTracker.idToFileName.containsKey(id)) {
					String path = DownloadPaths.downloadDir
							+ DownloadTracker.idToFileName.get(id);
					File installFile = new File(path);
					// If the file is missing, nothing is launched and the tracker entry stays in
					// place.
					if (installFile.exists()) {
						// The package-archive MIME type makes the system offer to install the
						// file. NEW_TASK is required because a receiver's context has no activity
						// task.
						Intent intent1 = new Intent("android.intent.action.VIEW");
						intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent1.setDataAndType(Uri.fromFile(installFile),
								"application/vnd.android.package-archive");
						context.startActivity(intent1);
						if (DownloadTracker.idToFileName.containsKey(id)) {
							DownloadTracker.downloadingFiles
									.remove(DownloadTracker.idToFileName.get(id));
							DownloadTracker.idToFileName.remove(id);
						}
					}
				}

				break;
			}
		}
		cursor.close();
	}

}
