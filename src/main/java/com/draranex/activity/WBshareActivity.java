/*
 * Screen without its own UI that shares the news in its "newsJson" extra as plain text and closes
 * at once. WXShareActivity uses the static share method too, with another package and subject
 * suffix.
 */
package com.draranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

/** Hands the news (title and article link) on to Weibo. */
public class WBshareActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		share(this, "com.sina.weibo", "");
	}

	/** ACTION_SEND of the extra "newsJson" to that app (a chooser when it is absent); a share unlocks qiwen. */
	static void share(Activity activity, String packageName, String subjectSuffix) {
		NewsJson news = activity.getIntent().getParcelableExtra("newsJson");
		if (news != null) {
			// The intent targets the given package. The subject is the title plus the suffix, and
			// the text is the title followed by the article link built from news.id.
			Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName);
			intent.putExtra(Intent.EXTRA_SUBJECT, news.post_title + subjectSuffix);
			intent.putExtra(Intent.EXTRA_TEXT, news.post_title
					+ " http://admin.audionews.example/index.php/article/yulan/id/" + news.id + ".html");
			// When no installed app matches the package, the package is cleared and the system
			// chooser is shown instead.
			if (intent.resolveActivity(activity.getPackageManager()) == null) {
				intent = Intent.createChooser(intent.setPackage(null), null);
			}
			activity.startActivity(intent);
			// Set as soon as the share screen is started, whether or not the user completes the
			// share.
			TWApplication.qiwenUnlocked = true;
		}
		// Runs even when there is no news extra, so this screen never stays open.
		activity.finish();
	}
}
