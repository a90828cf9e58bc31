/*
 * Builds a small form in code with the news title, an input field and a send button. onClick
 * checks the text and the login, then posts the comment through ApiClient with
 * SendCommentCallback, which closes this screen on success. Intent extras decide whether the
 * request is a plain comment or a reply.
 */
package com.draranex.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.objectModel.NewsJson;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/** Writes a comment on a news, or a reply to one of its comments. */
public class CommenContentstActivity extends AppCompatActivity implements View.OnClickListener {
	EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title comes from the "newsjson" parcelable; when that extra is missing the title
		// stays empty instead of failing.
		NewsJson news = getIntent().getParcelableExtra("newsjson");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(news != null ? news.post_title : "");
		layout.addView(title);
		input = new EditText(this);
		input.setHint("写评论…");
		layout.addView(input);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(this);
		layout.addView(send);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Because of the trim, input made only of spaces counts as empty and is rejected with a
		// toast before the login is checked.
		String content = input.getText().toString().trim();
		if (content.length() == 0) {
			Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!UserPrefs.isLoggedIn(this)) {
			Toast.makeText(this, "您未登录", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessToken", UserPrefs.getAccessToken(this));
		params.put("post_id", getIntent().getStringExtra("post_id"));
		params.put("content", content);
		// to_uid and parentid are each sent only when their extra is present. Without them the
		// request is a top-level comment on post_id.
		if (getIntent().getStringExtra("to_uid") != null) {
			params.put("to_uid", getIntent().getStringExtra("to_uid"));
		}
		if (getIntent().getStringExtra("comment_id") != null) {
			params.put("parentid", getIntent().getStringExtra("comment_id"));
		}
		ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/addComment",
				new SendCommentCallback(this));
	}
}
