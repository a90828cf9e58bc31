/*
 * Reuses WBshareActivity.share with another package. A true "flag" extra adds a fixed suffix to
 * the subject; false or missing adds none.
 */
package com.draranex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/** Hands the news on to WeChat: a chat ("flag" false) or Moments (true). */
public class WXShareActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WBshareActivity.share(this, "com.tencent.mm", getIntent().getBooleanExtra("flag", false) ? " 朋友圈" : "");
	}
}
