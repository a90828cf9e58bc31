/*
 * Loads and shows one news channel page by page in the base fragment's list. loadData picks an
 * endpoint from channelName, and loadPage stores pageIndex and sends the request with term_id and
 * page parameters, handing a PageResponseCallback this fragment and the url. handleResponse parses
 * the "results" string and falls back from postList to oldItemList when it is empty. It converts
 * old items to NewsJson, writes the items to cacheManager under channelName, then posts list and
 * adapter updates through handler. setupListView adds the channel header before the base setup,
 * and scrollToPosition handles a chosen row.
 */
package com.draranex.base;

import android.annotation.SuppressLint;
import android.util.Log;

import com.draranex.R;
import com.draranex.objectModel.NewsItemData;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiClient;
import com.draranex.util.JsonParser;
import com.draranex.view.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "NewApi", "ClickableViewAccessibility" })
public class NewsItemFragment extends NewsItemBaseFragment {

	// Stays null when channelName is null, which is why loadData checks it before calling reset.
	private HeaderView headerView;
	
	// The header is built only when channelName is set. Positions without a case (for example 2,
	// 11 to 13, or above 16) leave layoutId and viewPagerId unassigned here, but the header is
	// still bound and added to the list.
	private void setupHeaderView() {
		if (channelName != null) {
			headerView = new HeaderView(getActivity());
			switch (position) {
			case 1: {
				headerView.layoutId = R.layout.header_gundong_toutiao;
				headerView.viewPagerId = R.id.gundong_pager_toutiao;
			}break;
			case 3: {
				headerView.layoutId = R.layout.header_gundong_qiwen;
				headerView.viewPagerId = R.id.gundong_pager_qiwen;
			}break;
			case 4: {
				headerView.layoutId = R.layout.header_gundong_yule;
				headerView.viewPagerId = R.id.gundong_pager_yule;
			}break;
			case 5: {
				headerView.layoutId = R.layout.header_gundong_tiyu;
				headerView.viewPagerId = R.id.gundong_pager_tiyu;
			}break;
			case 6: {
				headerView.layoutId = R.layout.header_gundong_caijing;
				headerView.viewPagerId = R.id.gundong_pager_caijing;
			}break;
			case 7: {
				headerView.layoutId = R.layout.header_gundong_keji;
				headerView.viewPagerId = R.id.gundong_pager_keji;
			}break;
			case 8: {
				headerView.layoutId = R.layout.header_gundong_junshi;
				headerView.viewPagerId = R.id.gundong_pager_junshi;
			}break;
			case 9: {
				headerView.layoutId = R.layout.header_gundong_fanchang;
				headerView.viewPagerId = R.id.gundong_pager_fanchang;
			}break;
			case 10: {
				headerView.layoutId = R.layout.header_gundong_shehui;
				headerView.viewPagerId = R.id.gundong_pager_shehui;
			}break;
			case 14: {
				headerView.layoutId = R.layout.header_gundong_shizheng;
				headerView.viewPagerId = R.id.gundong_pager_shizheng;
			}break;
			case 15: {
				headerView.layoutId = R.layout.header_gundong_duanzi;
				headerView.viewPagerId = R.id.gundong_pager_duanzi;
			}break;
			case 16: {
				headerView.layoutId = R.layout.header_gundong_qinggan;
				headerView.viewPagerId = R.id.gundong_pager_qinggan;
			}break;
			default:
				break;
			}
			// Binding and adding happen for every non-null channelName, after the switch has set
			// whatever ids the position has.
			headerView.bind(getActivity().getSupportFragmentManager(),position);
			listView.addHeaderView(headerView);
		}
	}
	
	private void loadPage(int newPage,String url) {
		// pageIndex is set before the request goes out, so handleResponse reads the page just
		// requested; the empty-postList fallback passes pageIndex back in, so both endpoints are
		// asked for the same page.
		pageIndex = newPage;
		Log.i("page",""+pageIndex);
		Map<String, String> paramHashMap = new HashMap<String, String>();
		// Position 1 sends no term_id, and any other position is sent as its own term_id, so
		// position 5 on its first page sends term_id=5 and page=1.
		if (position != 1) {
			paramHashMap.put("term_id", String.valueOf(position));
		}
		paramHashMap.put("page", String.valueOf(pageIndex));
		// The url goes both to the request and to the callback, since handleResponse branches on
		// which endpoint answered.
		ApiClient.request(getActivity(), paramHashMap,url,new PageResponseCallback(this,url));
	}
	
	// Returns without touching the UI if the cache, channel name, list or adapter is null. A
	// JSONException is printed and ends the refresh.
	void handleResponse(String responseString,String url){
		if (cacheManager == null || channelName == null || newsList == null || adapter == null)
            return;
		try {
			JSONObject jsonObject=new JSONObject(responseString);
			String results=jsonObject.getString("results");	
			if (results == null) 
				return;
			// The fallback cannot repeat: an empty oldItemList answer no longer matches postList,
			// so it goes to the empty branch below.
			if (("").equals(results)&&url.equals("http://admin.audionews.example/index.php/api/interface/postList")) {
				// an empty post list falls back to the old item list
				loadPage(pageIndex,"http://admin.audionews.example/index.php/api/interface/oldItemList");
				
			}else if (("").equals(results)) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// On the first page an empty answer means the channel has nothing to show;
						// on a later page it only stops further paging.
						if (pageIndex == 1) 
		                    listView.showEmpty();
                        else 
		                    listView.noNextPage();
						listView.completeRefresh();
                        adapter.notifyDataSetChanged();
                        ((com.draranex.adapter.NewsListAdapter2) adapter).notifyViewReused();
					}
				});
			}else{
				List<NewsJson> listNewsJsons =new ArrayList<NewsJson>();
				// postList and touList answers parse straight into NewsJson; any other url, here
				// oldItemList, is read as NewsItemData and mapped field by field, with praisenum
				// set to "0".
				if (url.equals("http://admin.audionews.example/index.php/api/interface/postList")||url.equals("http://admin.audionews.example/index.php/api/interface/touList")) {
					listNewsJsons = JsonParser.parseList(results, NewsJson.class);
				}else{
					// items of the old list are converted to NewsJson
					List<NewsItemData> listDatas=JsonParser.parseList(results, NewsItemData.class);
					for (NewsItemData newsItemData : listDatas) {
						NewsJson newsJson=new NewsJson();
						newsJson.id=newsItemData.id;
						newsJson.post_lai=newsItemData.lai;
						newsJson.post_excerpt=newsItemData.excerpt;
						newsJson.post_time=newsItemData.time;
						newsJson.post_date=newsItemData.date;
						newsJson.smeta=newsItemData.smeta;
						JsonParser.fillImage(newsJson);
						newsJson.post_title=newsItemData.title;
						newsJson.post_mp=newsItemData.mp;
						newsJson.praisenum="0";
						listNewsJsons.add(newsJson);
						
					}
				}
				if (listNewsJsons.size() > 0) {
		            // Page 1 replaces the channel's cache: pull-to-load is re-enabled and the old
		            // entries are cleared before the new ones are added. Later pages only append,
		            // so page 2 with 10 items grows the cached list by 10.
		            if (pageIndex == 1) {
		                listView.setPullLoadEnable(true);
		                cacheManager.clear(channelName);
		                
		                // If there is no player after the clear, nothing is saved or
		                // shown.
		                if (TWApplication.player == null)
		                    return;
		            }
		            cacheManager.addNews(channelName, listNewsJsons);
		            	// The whole cached list, not only this page, is read back and copied into
		            	// newsList on the handler, so the shown list mirrors the cache.
		            	final ArrayList<NewsJson> listJsons=cacheManager.getNewsList(channelName);
		            handler.post(new Runnable() {
		                @Override
		                public void run() {
		                	newsList.clear();
							newsList .addAll(listJsons);
		                    adapter.notifyDataSetChanged();
		                    // The selection is reset to -1 and then marked again from the player's
		                    // current news when a player exists.
		                    selectedId = -1;
		                    if (TWApplication.player != null)
		                        markSelected(TWApplication.player.getCurrentNews());
		                    listView.completeRefresh();
						}
					});
		           
		        } else {
		            // A non-empty results string that parses to no items is reported as no more
		            // data rather than as an empty channel.
		            handler.post(new Runnable() {
		                @Override
		                public void run() {
		                    listView.noMoreData();
						}
					});
		           
		        }
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
			listView.completeRefresh();
		}
	}

	@Override
	public void loadData() {
		if (headerView != null)
	        headerView.reset();

	    // channelName must be non-null here. The "toutiao" channel reads touList, and every other
	    // channel starts from postList.
	    if (channelName.equals("toutiao")) {
	        loadPage(pageIndex, "http://admin.audionews.example/index.php/api/interface/touList");
	    } else {
	        loadPage(pageIndex, "http://admin.audionews.example/index.php/api/interface/postList");
	    }
	}
	@Override
	public void scrollToPosition(int position) {
		    // The given position maps to a row two lower, so position 5 gives topIndex 3, which is
		    // compared with selectedId and later passed to setSelection.
		    final int topIndex = position - 2;
		    
		    // Choosing the row that is already selected only notifies listener, which must be set
		    // on this path.
		    if (selectedId == topIndex) {
		        listener.onNewsSelected();
		    } else if (this.position == 3 && !TWApplication.qiwenUnlocked) {
		        adapter.notifyDataSetChanged();
		        showShareDialog(topIndex);
		    } else {
		        if (listener != null)
		            listener.onNewsSelected();

		        // listener is notified first and the list scrolls 300 ms later; topIndex is final
		        // so the Runnable can read it.
		        listView.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                listView.setSelection(topIndex);
		            }
		        }, 300);
		    }
		
	}
	@Override
	protected void setupListView() {
		// The header is created and added to the list before the base list setup runs.
		setupHeaderView();
		super.setupListView();
	}
}
