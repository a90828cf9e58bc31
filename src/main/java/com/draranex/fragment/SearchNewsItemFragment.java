/*
 * Keyword search screen built on NewsItemFragment. onCreateView registers the load-more receiver,
 * installs a SearchResultAdapter, and wires the search and clear buttons, history suggestions and
 * text watcher. searchNews sends the typed keyword to the server with SearchCallback, and
 * loadNextPage requests the current page with PostListCallback. Search history is kept in
 * SharedPreferences as one comma-separated string, newest first, trimmed to 15 entries on load.
 * showSearching and refreshResults switch the adapter's loading and refreshing flags. loadData is
 * empty, so nothing loads until a search is made.
 */
package com.draranex.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.base.NewsItemFragment;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.ApiClient;
import com.draranex.view.LoadingDialog;
import com.draranex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint({ "InflateParams", "DefaultLocale" })
public class SearchNewsItemFragment extends NewsItemFragment {

	private RelativeLayout progressLayout;

	RelativeLayout loadingLayout;
	LoadingDialog progressDialog;
	private TextView searchButton, clearButton;
	private HistoryAdapter<String> historyAdapter;
	private String[] historyWords;
	AutoCompleteTextView searchInput;

	List<NewsJson> searchResults = new ArrayList<NewsJson>();
	// Starts at 1; searchNews shows the loading layout only while this is 1.
	int page = 1;

	private void initViews() {
		progressDialog = new LoadingDialog(getActivity());
		progressLayout = (RelativeLayout) contentView
				.findViewById(R.id.progress_search_layout);

		searchButton = (TextView) contentView.findViewById(R.id.ready_to_search_textview);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		clearButton = (TextView) contentView.findViewById(R.id.clear_text);
		clearButton.setOnClickListener(new ClearButtonClickListener(this));

		loadingLayout = (RelativeLayout) contentView
				.findViewById(R.id.loading_layout);

		listView = (XListView) contentView.findViewById(R.id.news_list_view2);

		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new SearchListViewListener(this));

		searchInput = (AutoCompleteTextView) contentView.findViewById(R.id.news_search_input);
		searchInput.setOnItemClickListener(new HistoryItemClickListener(this));

		loadSearchHistory();
		searchInput.setOnClickListener(new SearchInputClickListener(this));

		contentView.findViewById(R.id.search_box_layout).setOnClickListener(new SearchBoxClickListener(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	private void initAdapter() {
		// Created before initViews runs, because initViews hands this adapter to the list.
		this.adapter = new SearchResultAdapter(this);
	}

	final void searchNews() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", searchInput.getText().toString());
		params.put("limit", "1000000");
		if (page == 1)
			loadingLayout.setVisibility(View.VISIBLE);

		ApiClient
				.request(
						getActivity(),
						params,
						"http://admin.newsapp.example/index.php/api/interface/Act",
						new SearchCallback(this));
	}

	// Moves the current keyword to the front of the stored history.
	final void saveSearchHistory() {
		String word = searchInput.getText().toString();
		SharedPreferences pre = getActivity().getSharedPreferences(
				"pre_news_search", Context.MODE_PRIVATE);
		String text = pre.getString("news_search", "");
		String[] texts = text.split(",");
		for (String t : texts) {
			if (t.equals(word)) {
			}
		}

		// A leading comma lets whole entries match, so "bc" does not match the end of "abc".
		StringBuilder sb = new StringBuilder("," + text);
		// With stored "a,b,c," and word "b", the builder is ",a,b,c,", the match starts at 2, so
		// index is 3. Deleting "b," gives ",a,c,".
		if (sb.toString().contains("," + word + ",")) {
			int index = sb.indexOf("," + word + ",") + 1;
			sb.delete(index, index + (word + ",").length());
		}
		// Replaces the leading comma with the word, so the example becomes "b,a,c,". A new word is
		// simply put in front.
		sb.replace(0, 1, word + ",");
		pre.edit().putString("news_search", sb.toString()).commit();
	}

	// Loads at most 15 history keywords into the input's suggestions.
	final void loadSearchHistory() {
		SharedPreferences pre = getActivity().getSharedPreferences(
				"pre_news_search", Context.MODE_PRIVATE);
		String text = pre.getString("news_search", "");
		// split drops trailing empty strings, so "b,a,c," yields three words.
		String[] texts = text.split(",");
		// Keeps the first, newest, 15 words and writes them back in the same comma-terminated
		// format, so 20 stored words become 15.
		if (texts.length > 15) {
			String[] newWords = new String[15];
			System.arraycopy(texts, 0, newWords, 0, 15);
			historyWords = newWords;
			StringBuilder sb = new StringBuilder();
			for (String w : historyWords) {
				sb.append(w).append(",");
			}
			pre.edit().putString("news_search", sb.toString())
					.commit();
		} else {
			historyWords = texts;
		}

		historyAdapter = new HistoryAdapter<String>(this, historyWords);
		searchInput.setAdapter(historyAdapter);
	}

	public boolean isLoading() {
		// Reports the adapter's loading flag, or false when no adapter exists yet.
		return adapter != null ? ((SearchResultAdapter) adapter).loading : false;
	}

	public void showSearching() {
		if (adapter != null) {
			((SearchResultAdapter) adapter).loading = true;
			adapter.notifyDataSetChanged();
			progressLayout.setVisibility(View.VISIBLE);
		}
	}

	List<NewsJson> results = new ArrayList<NewsJson>();

	ArrayList<ExtraItem> extraItems = new ArrayList<ExtraItem>();

	ExecutorService refreshExecutor = Executors.newSingleThreadExecutor();

	public void refreshResults() {

		results.clear();
		if (adapter != null) {
			// The Thread is used only as a Runnable: the executor runs it on its own single worker
			// thread, and the Thread is never started itself. Nothing is queued once onDestroy has
			// shut the executor down.
			Thread thread = new Thread(new ResultsRefreshTask(this));
			if (!refreshExecutor.isShutdown())
				refreshExecutor.execute(thread);
			((SearchResultAdapter) adapter).loading = false;
			((SearchResultAdapter) adapter).refreshing = true;
			adapter.notifyDataSetChanged();
			((SearchResultAdapter) adapter).refreshing = false;
			progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		registerLoadMoreReceiver();

		contentView = inflater.inflate(R.layout.news_search_fragment, container,
				false);
		initAdapter();
		initViews();

		return contentView;
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.channelName = "search";
		super.onCreate(savedInstanceState);
	}

	protected void loadNextPage() {
		// Turns on load-more before asking for the current page.
		listView.setPullLoadEnable(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyword", searchInput.getText().toString());
		params.put("page", String.valueOf(page));
		ApiClient.request(getActivity(), params,
				"http://admin.newsapp.example/index.php/api/interface/postList",
				new PostListCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (refreshExecutor != null)
			refreshExecutor.shutdown();
	}
}
