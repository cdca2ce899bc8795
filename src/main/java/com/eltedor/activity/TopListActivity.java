/*
 * Shows a paged ranking list for one game, with three period tabs and a left/right switch between
 * ranking types. getTopList posts the game, ranking id, tab, page and user name. Its callback
 * parses the reply into shared fields (topTypeList, topList, myTop, titles, total, page,
 * showLoadMore) and then sends a message to mHandler. mHandler updates the views and merges the
 * page into showTopList, the list the adapter reads. Tab clicks and type switches call reset
 * before requesting, so page returns to 0 and old rows are cleared, while reaching the list's end
 * requests the next page as is.
 */
package com.eltedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.eltedor.model.Top;
import com.eltedor.model.TopType;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.GameUnit;
import com.eltedor.util.MyUtils;
import com.eltedor.util.ResUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TopListActivity extends Activity implements OnClickListener,
		OnScrollListener {
	protected static final String TAG = "TopListActivity";
	/**
	 * Taken from the "gameid" intent extra, or empty when the extra is absent.
	 */
	private String gameid = "";
	String gameName = "";
	/**
	 * Ranking id sent with each request; it is overwritten by the response's "topid" and by
	 * showTopType when the user switches type.
	 */
	String topid = "0";
	/**
	 * Tab values are sent as the "flag" request parameter. currentTab is compared with equals(),
	 * so it must always hold one of these three strings.
	 */
	private final String TAB_TODAY = "1";
	private final String TAB_WEEK = "2";
	private final String TAB_TOTAL = "3";
	private String currentTab = TAB_TODAY;
	/**
	 * Zero-based page the next request asks for; only onSuccess advances it, and only when more
	 * rows remain, while reset puts it back to 0.
	 */
	int page = 0;
	int limit = 30;
	/**
	 * Row count the server reports for the whole ranking; compared with rows received so far to
	 * decide whether another page exists.
	 */
	int total = 0;
	/**
	 * Once false, reaching the list's end removes the footer instead of requesting another page.
	 */
	boolean showLoadMore = true;
	String topTypeTitle = "";
	/**
	 * Only the value "0" makes the callback parse "mytop" and "list", and makes the handler show
	 * rows.
	 */
	String toptype = "0";
	TextView emptyText;
	LinearLayout loadingLayout;
	ListView lv;
	private LinearLayout loadingNext;
	TextView tv_gameName;
	TextView tv_topTypeTitle;
	TextView tv_myTop;
	Top myTop;
	View mViewFooter;
	/**
	 * Rebuilt from "toplist" on every successful response. showTopType() indexes into it by
	 * topTypeIndex.
	 */
	List topTypeList = new ArrayList();
	private int topTypeIndex = 0;
	/**
	 * Rows of the latest response only; showTopList holds every row shown so far and is what the
	 * adapter reads through the activity.
	 */
	List topList = new ArrayList();
	List showTopList = null;
	TopListAdapter adapter;
	private Button tab1Button;
	private Button tab2Button;
	private Button tab3Button;

	/**
	 * Needs lv already found, and runs before lv.setAdapter in initView; the footer carries the
	 * "loading more" view shown at the list's end.
	 */
	private void initHeadFootView() {
		mViewFooter = LayoutInflater.from(this).inflate(
				ResUtils.getID(ResUtils.LAYOUT, "list_footer"), null);
		loadingNext = (LinearLayout) mViewFooter.findViewById(ResUtils.getID(
				ResUtils.ID, "loading_more"));
		lv.addFooterView(mViewFooter);
	}

	/**
	 * View ids are looked up by name through ResUtils; the adapter is built on the empty
	 * showTopList before the list view is bound to it.
	 */
	private void initView() {
		currentTab = TAB_TODAY;
		tv_gameName = (TextView) findViewById(ResUtils.getID(ResUtils.ID, "title_name"));
		tv_topTypeTitle = (TextView) findViewById(ResUtils.getID(ResUtils.ID,
				"tv_topTypeTitle"));
		tv_myTop = (TextView) findViewById(ResUtils.getID(ResUtils.ID, "tv_myTop"));
		tab1Button = (Button) findViewById(ResUtils.getID(ResUtils.ID, "tab1Button"));
		tab1Button.setSelected(true);
		tab1Button.setOnClickListener(this);
		tab2Button = (Button) findViewById(ResUtils.getID(ResUtils.ID, "tab2Button"));
		tab2Button.setOnClickListener(this);
		tab3Button = (Button) findViewById(ResUtils.getID(ResUtils.ID, "tab3Button"));
		tab3Button.setOnClickListener(this);
		showTopList = new ArrayList();
		adapter = new TopListAdapter(this, this, showTopList);
		lv = (ListView) findViewById(ResUtils
				.getID(ResUtils.ID, "foodcate_content_list"));
		initHeadFootView();
		emptyText = (TextView) findViewById(ResUtils.getID(ResUtils.ID, "empty_text"));
		emptyText.setVisibility(View.GONE);
		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);
		loadingLayout = (LinearLayout) findViewById(ResUtils.getID(ResUtils.ID,
				"theme_loading_layout"));
	}

	/**
	 * Sizes a ListView so every row shows without scrolling. Example: three rows measuring 50 px
	 * each with a 2 px divider give 150 + 2 × 2 = 154 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	public void back(View v) {
		finish();
	}

	/**
	 * Requests one page for the current game, ranking, tab and page. The reply is handled by
	 * onSuccess, which may run twice when a cached copy arrives first.
	 */
	public void getTopList() {
		try {
			// The page this request asks for; each answer to it fills that page's rows.
			final int requestPage = page;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameid);
			params.put("topid", topid);
			params.put("flag", currentTab);
			params.put("pageno", page + "");
			params.put("pagesize", limit + "");
			params.put("username",
					MyUtils.Utf8URLencode(MyUtils.getUserName()));
			MyUtils.Log(TAG, DHotelRestClient.post(this, DHotelRestClient.TOPLIST, params,
					new DHotelResponseHandler() {
						public void onSuccess(JSONObject json) {
							try {
								MyUtils.Log(TAG, json.toString());
								// The callback may run twice, once from the cache and once from
								// the network, so the lists are cleared first to avoid duplicating
								// type entries, and the handler replaces the page's rows.
								if (null != topTypeList
										&& topTypeList.size() > 0) {
									topTypeList.clear();
								}
								if (null != topList && topList.size() > 0) {
									topList.clear();
								}
								gameName = json.optString("gamename", "");
								topTypeTitle = json.optString("title", "");
								topid = json.optString("topid", "0");
								// parseInt throws on a non-numeric "total"; the catch below then
								// swallows it, so no message is sent for this reply.
								total = Integer.parseInt(json.optString(
										"total", "0"));
								toptype = json.optString("toptype", "0");
								if (json.has("toplist")) {
									JSONArray jsonArray = json
											.getJSONArray("toplist");
									if (null != jsonArray
											&& jsonArray.length() > 0) {
										for (int i = 0; i < jsonArray.length(); i++) {
											TopType topType = new TopType(
													jsonArray.getJSONObject(i));
											topTypeList.add(topType);
										}
									}
								}
								// For any other toptype only the titles and type list are
								// refreshed; topList stays empty and the handler leaves the rows
								// alone.
								if ("0".equals(toptype)) {
									myTop = new Top(json.optJSONObject("mytop"));
									if (json.has("list")) {
										JSONArray jsonArray = json
												.getJSONArray("list");
										if (null != jsonArray
												&& jsonArray.length() > 0) {
											// Example with limit 30 and total 75: page 0 returning
											// 30 rows gives 0 + 30 < 75, so page becomes 1; page 2
											// returning 15 rows gives 60 + 15 = 75, not below 75,
											// so showLoadMore turns false and page stays 2.
											if (requestPage * limit
													+ jsonArray.length() < total) {
												showLoadMore = true;
												page = requestPage + 1;
											} else {
												showLoadMore = false;
											}
											for (int i = 0; i < jsonArray
													.length(); i++) {
												Top top = new Top(
														jsonArray
																.getJSONObject(i));
												topList.add(top);
											}
										}
									}
								}
								Message msg = new Message();
								msg.what = 1;
								// Carries the requested page so the handler knows where this
								// page's rows start in showTopList.
								msg.arg1 = requestPage;
								mHandler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						public void onCacheSuccess(JSONObject json) {
							onSuccess(json);
						}

						// Any failure sends what 2, which hides the list and shows the "nodata"
						// text.
						public void onFailure(Throwable e) {
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						}

					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch acts only when the tapped tab differs from currentTab, so tapping the tab
		// already selected does not reload.
		if (v.getId() == ResUtils.getID(ResUtils.ID, "tab1Button")) {
			if (!currentTab.equals(TAB_TODAY)) {
				tab1Button.setSelected(true);
				tab2Button.setSelected(false);
				tab3Button.setSelected(false);
				currentTab = TAB_TODAY;
				reset();
				getTopList();
			}
		} else if (v.getId() == ResUtils.getID(ResUtils.ID, "tab2Button")) {
			if (!currentTab.equals(TAB_WEEK)) {
				tab2Button.setSelected(true);
				tab1Button.setSelected(false);
				tab3Button.setSelected(false);
				currentTab = TAB_WEEK;
				reset();
				getTopList();
			}
		} else if (v.getId() == ResUtils.getID(ResUtils.ID, "tab3Button")) {
			if (!currentTab.equals(TAB_TOTAL)) {
				tab3Button.setSelected(true);
				tab1Button.setSelected(false);
				tab2Button.setSelected(false);
				currentTab = TAB_TOTAL;
				reset();
				getTopList();
			}
		}
	}

	/**
	 * The layout must be set before initView finds views, and both intent extras get defaults
	 * before the first request reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtils.getID(ResUtils.LAYOUT, "top_list"));
		gameid = getIntent().getStringExtra("gameid");
		gameid = gameid != null ? gameid : "";
		topid = getIntent().getStringExtra("topid");
		topid = topid != null ? topid : "0";
		initView();
		getTopList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		adapter.notifyDataSetChanged();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Loads the next page when scrolling stops with the last position visible. getCount includes
	 * the footer, so this fires once the footer row is on screen.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (showLoadMore) {
					getTopList();
				} else {
					if (lv.getFooterViewsCount() != 0) {
						lv.removeFooterView(mViewFooter);
					}
				}
			}
		}
	}

	/**
	 * Clears shown rows, hides the list behind the loading layout and restarts at page 0. It also
	 * re-adds the footer if an earlier last page removed it, then re-binds the adapter.
	 */
	public void reset() {
		if (null != showTopList && showTopList.size() > 0) {
			showTopList.clear();
		}
		loadingLayout.setVisibility(View.VISIBLE);
		lv.setVisibility(View.GONE);
		page = 0;
		if (lv.getFooterViewsCount() == 0) {
			lv.addFooterView(mViewFooter);
		}
		lv.setAdapter(adapter);
	}

	public void setting(View view) {
		GameUnit.setUserName(this);
	}

	/**
	 * The index moves first; showTopType clamps it back if it left the range.
	 */
	public void topLeft(View view) {
		topTypeIndex--;
		showTopType();
	}

	public void topRight(View view) {
		topTypeIndex++;
		showTopType();
	}

	/**
	 * Switches to the ranking type at topTypeIndex, forces the Today tab and reloads from page 0.
	 * Example with three types: at index 2, topRight makes it 3, which is clamped back to 2 with
	 * the "last" toast and no reload.
	 */
	public void showTopType() {
		if (null != topTypeList && topTypeList.size() > 0) {
			if (topTypeIndex < 0) {
				topTypeIndex = 0;
				Toast.makeText(this, ResUtils.getID(ResUtils.STRING, "frist_toptype"),
						Toast.LENGTH_SHORT).show();
			} else if (topTypeIndex > topTypeList.size() - 1) {
				topTypeIndex = topTypeList.size() - 1;
				Toast.makeText(this, ResUtils.getID(ResUtils.STRING, "last_toptype"),
						Toast.LENGTH_SHORT).show();
			} else {

				TopType topType = (TopType) topTypeList.get(topTypeIndex);
				topid = topType.getTopID();
				topTypeTitle = topType.getTitle();
				tv_topTypeTitle.setText(topTypeTitle);
				if (!currentTab.equals(TAB_TODAY)) {
					tab1Button.setSelected(true);
					tab2Button.setSelected(false);
					tab3Button.setSelected(false);
					currentTab = TAB_TODAY;
				}
				reset();
				getTopList();
			}
		} else {
			// No types are known yet, for example before the first reply, so the index is pinned
			// to 0.
			topTypeIndex = 0;
			Toast.makeText(this, ResUtils.getID(ResUtils.STRING, "no_toptype"),
					Toast.LENGTH_SHORT).show();
		}
	}

	// what 1: data loaded, 2: request failed
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tv_gameName.setText(gameName);
				tv_topTypeTitle.setText(topTypeTitle);
				if ("0".equals(toptype)) {
					String userName = "";
					String ordernum = "";
					if (null != myTop) {
						userName = myTop.getUserName();
						ordernum = myTop.getOrderNum();
					}
					tv_myTop.setText(String.format(
							getString(ResUtils.getID(ResUtils.STRING, "mytop")), userName,
							ordernum));
					// An empty reply for a later page changes nothing, leaving the rows already
					// shown.
					if (null == topList || topList.size() == 0) {
						if (page == 0) {
							emptyText.setText(ResUtils.getID(ResUtils.STRING, "nodata"));
							emptyText.setVisibility(View.VISIBLE);
							lv.setVisibility(View.GONE);
						}
					} else {
						lv.setVisibility(View.VISIBLE);
						emptyText.setVisibility(View.GONE);
						// A first page shorter than limit leaves nothing more to load, so the
						// footer goes away at once.
						if (page == 0 && topList.size() < limit) {
							lv.removeFooterView(mViewFooter);
						}
						if (null == showTopList) {
							showTopList = new ArrayList();
						}
						// Rows of this page already shown are replaced, not repeated.
						showTopList.subList(Math.min(msg.arg1 * limit, showTopList.size()),
								showTopList.size()).clear();
						// With limit 30 and arg1 1, rows from index 30 on were just cleared. A
						// second answer for page 1, from the network after the cache, replaces
						// rows 30–59, while rows 0–29 stay.
						for (int i = 0; i < topList.size(); i++) {
							showTopList.add((Top) topList.get(i));
						}
						adapter.notifyDataSetChanged();
					}
				}
				loadingLayout.setVisibility(View.GONE);
				break;
			// A failed request hides the list and shows the no-data text, even if earlier pages
			// were loaded.
			case 2:
				emptyText.setText(ResUtils.getID(ResUtils.STRING, "nodata"));
				emptyText.setVisibility(View.VISIBLE);
				lv.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}

	};
}
