/*
 * Shows a server-provided list of games, either as a scrolling list or as one large picture, and
 * fetches it a page at a time. onCreate either takes a first page passed in the intent or calls
 * getGameList. The response callbacks fill gameList with one page and post a message to mHandler.
 * The handler appends that page to showGameList, which ListViewAdapter reads, and switches the
 * list, picture, empty and loading views. Paging state (page, limit, total, showLoadMore) is
 * shared between the callbacks and the scroll listener, which asks for the next page once the list
 * is scrolled to its last row.
 */
package com.eltedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiger.image.SmartImageView;
import com.android.tiger.image.WebImage;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.Utils;
import com.eltedor.model.Game;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.MyUtils;
import com.eltedor.util.ResUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends Activity implements OnClickListener,
		OnScrollListener {
	protected static final String TAG = "GameListActivity";
	/**
	 * Values of showType, taken from the intent extra "showType" and from each response's "type"
	 * field.
	 */
	public static final int LIST = 1;
	public static final int BIG_PIC = 2;
	LinearLayout onegameLayout;
	SmartImageView gamePic;
	LinearLayout gamelistLayout;
	private LinearLayout listviewLayout;
	private LinearLayout loadingNext;
	ListView lv;
	TextView no_tv;
	TextView big_no_tv;
	ListViewAdapter adapter;
	LinearLayout loadingLayout;
	LinearLayout loadingMoreLayout;
	/**
	 * Holds only the page from the latest response; it is cleared before each page is parsed and
	 * on failure.
	 */
	List<Game> gameList = new ArrayList<Game>();
	/**
	 * Every row shown so far, in page order; the adapter reads it directly, so each change in
	 * mHandler is followed by notifyDataSetChanged.
	 */
	List<Game> showGameList =null;
	View emptyView;
	private static boolean flag = false;
	private Button refreshBtn;
	private Button setNetBtn;

	/**
	 * Sent as the "gameid" parameter; a missing or blank extra becomes the empty string.
	 */
	private String gameid = "";

	/**
	 * Number of the next page to request, starting at 0 and sent as "pageno"; it moves forward
	 * only when a page arrives that leaves more to load.
	 */
	int page = 0;

	int limit = 10;

	/**
	 * Item count reported by the server; together with page and limit it decides showLoadMore.
	 */
	int total = 0;

	boolean showLoadMore = true;// 是否显示加载更多
	
	int showType = LIST;//是列表还是大图显示
	
	/**
	 * From each response's "status": in list mode 1 hides the list behind no_tv, and BIG_PIC shows
	 * a picture only when it is 0.
	 */
	int status = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(ResUtils.getID(ResUtils.LAYOUT, "game_list"));
		Intent intent = getIntent();
		gameid = intent.getStringExtra("gameid");
		if (gameid == null || gameid.trim().equals("")) {
			gameid = "";
		}
		// The extras may carry a first page loaded elsewhere, with its paging values, so that page
		// is shown without a request.
		total = intent.getIntExtra("total", total);
		page = intent.getIntExtra("page", page);
		limit = intent.getIntExtra("limit", limit);
		showType = intent.getIntExtra("showType", LIST);
		ArrayList<Game> list = intent.getParcelableArrayListExtra("gameList");
		if (list != null) {
			gameList = intent.getParcelableArrayListExtra("gameList");
		}
		initView();
		if (gameList != null && gameList.size() > 0) {
			// Same test as in onSuccess: with page 0, limit 10, 10 items and total 25, 10 < 25, so
			// more may be loaded and page moves to 1.
			if (page * limit + gameList.size() < total) {
				showLoadMore = true;
				page++;
			} else {
				showLoadMore = false;
			}
			// arg1 stays 0, so the handler lays these rows in from position 0.
			Message msg = new Message();
			msg.what = 1;
			mHandler.sendMessage(msg);
		} else {
			// Nothing was passed in, so the first page is fetched.
			getGameList();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Looks the views up by name through ResUtils; it must run before any message reaches
	 * mHandler, which uses these fields. The loading view shown here stays until the handler hides
	 * it.
	 */
	private void initView() {
		onegameLayout = (LinearLayout) findViewById(ResUtils.getID(
				ResUtils.ID, "onegame_layout"));
		gamePic = (SmartImageView) findViewById(ResUtils.getID(ResUtils.ID,
				"game_pic"));
		big_no_tv = (TextView) findViewById(ResUtils.getID(ResUtils.ID,
				"big_no_tv"));
		big_no_tv.setVisibility(View.GONE);
		gamelistLayout = (LinearLayout) findViewById(ResUtils.getID(
				ResUtils.ID, "gamelist_layout"));
		listviewLayout = (LinearLayout) findViewById(ResUtils.getID(ResUtils.ID,
				"market_list_layout"));
		showGameList = new ArrayList<Game>();
		adapter = new ListViewAdapter(this, this);
		lv = (ListView) listviewLayout.findViewById(ResUtils.getID(ResUtils.ID,
				"app_List"));
		lv.setAdapter(adapter);
		loadingLayout = (LinearLayout) listviewLayout.findViewById(ResUtils
				.getID(ResUtils.ID, "theme_loading_layout"));
		loadingLayout.setVisibility(View.VISIBLE);
		emptyView = findViewById(ResUtils.getID(ResUtils.ID, "empty_view"));
		refreshBtn = (Button) findViewById(ResUtils.getID(ResUtils.ID,
						"refresh_net"));
		refreshBtn.setOnClickListener(this);
		setNetBtn = (Button) findViewById(ResUtils.getID(ResUtils.ID,
				"set_net"));
		setNetBtn.setOnClickListener(this);
		no_tv = (TextView) findViewById(ResUtils.getID(ResUtils.ID, "no_tv"));
		no_tv.setVisibility(View.GONE);
		
		loadingMoreLayout = (LinearLayout) findViewById(ResUtils.getID(
				ResUtils.ID, "more_loading"));
		lv.setOnScrollListener(this);

	}

	/**
	 * Asks for the page numbered page; the answer is posted to mHandler as message 1 on success or
	 * 2 on failure. page advances only in onSuccess, so a second call before an answer asks for
	 * the same page again.
	 */
	public void getGameList() {
		try {
			// The page this request asks for; each answer to it fills that page's rows.
			final int requestPage = page;
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameid);
			params.put("pageno", page + "");
			params.put("pagesize", limit + "");
			// The user name is URL-encoded as UTF-8 before it is added.
			params.put("username",
			MyUtils.Utf8URLencode(MyUtils.getUserName()));
			// The value returned by post is only logged.
			MyUtils.Log(TAG, DHotelRestClient.post(this, DHotelRestClient.GAMELIST, params,
					new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							// Cached data takes the same path; a network answer for the same page
							// can follow and, through arg1, replaces those rows.
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable e) {
							// gameList still holds the page shown last; a failure adds nothing.
							gameList.clear();
							Message msg = new Message();
							// Message 2 carries no arg1, and its handler appends without cutting
							// showGameList back.
							msg.what = 2;
							mHandler.sendMessage(msg);
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								if (gameList != null && gameList.size() > 0) {
									gameList.clear();
								}
								// Missing fields fall back to these defaults; a non-numeric value
								// makes parseInt throw, the catch below prints it and no message
								// is posted, so the loading views stay as they are.
								total = Integer.parseInt(response.optString(
										"total", "0"));
								// The server sets the display mode on every answer, overriding the
								// intent's showType.
								showType = Integer.parseInt(response.optString("type", "1"));
								status = Integer.parseInt(response.optString("status", "0"));
								if (response.has("list")) {
									JSONArray list = response
											.getJSONArray("list");
									// An absent or empty list leaves page and showLoadMore
									// unchanged and gameList empty.
									if (list != null && list.length() > 0) {
										// Counts the items up to and including this response, so
										// a page delivered twice moves page on only once.
										if (requestPage * limit + list.length() < total) {
											showLoadMore = true;
											// With limit 10 and total 25, requestPage 1 with 10
											// items gives 20 < 25 and page becomes 2; requestPage
											// 2 with 5 items gives 25, which is not less, so
											// showLoadMore turns false.
											page = requestPage + 1;
										} else {
											showLoadMore = false;
										}
										for (int i = 0; i < list.length(); i++) {
											gameList.add(new Game(list.getJSONObject(i)));
										}
									}
								} 
								Message msg = new Message();
								msg.what = 1;
								// Tells the handler where in showGameList this page starts.
								msg.arg1 = requestPage;
								mHandler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built without a Looper argument, so it handles messages on the thread that constructed the
	 * activity; all view changes after a response go through it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// BIG_PIC shows only the first game of the page, loading its picture with def_icon
				// as the placeholder.
				if(showType == BIG_PIC){
					onegameLayout.setVisibility(View.VISIBLE);
					gamelistLayout.setVisibility(View.GONE);
					if(status ==0 && gameList.size()>0){
						gamePic.setVisibility(View.VISIBLE);
						big_no_tv.setVisibility(View.GONE);
						gamePic.setImage(new WebImage(gameList.get(0).getPicUrl()), ResUtils.getID(ResUtils.DRAWABLE,
				"def_icon"));
					}else{
						gamePic.setVisibility(View.GONE);
						big_no_tv.setVisibility(View.VISIBLE);
						
					}
				}else{//列表显示
					onegameLayout.setVisibility(View.GONE);
					gamelistLayout.setVisibility(View.VISIBLE);
					// In list mode, status 1 hides the list whatever rows arrived.
					if (status==1) {
						no_tv.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
					} else {
						no_tv.setVisibility(View.GONE);
						lv.setVisibility(View.VISIBLE);
						if (gameList != null && gameList.size() != 0) {
							emptyView.setVisibility(View.GONE);
							lv.setVisibility(View.VISIBLE);
							if(showGameList == null){
								showGameList = new ArrayList<Game>();
							}
							// The page's rows replace any it had, so a repeated delivery of the
							// same page, such as cached data followed by network data, shows once.
							showGameList.subList(Math.min(msg.arg1 * limit, showGameList.size()),
									showGameList.size()).clear();
							// With limit 10 and arg1 1, a showGameList of 20 rows is cut back to
							// 10, and the 10 new rows are appended.
							showGameList.addAll(gameList);
							adapter.notifyDataSetChanged();
						} else {
							// An empty answer for the first page shows no_tv; on later pages the
							// rows already shown stay.
							if (page == 0) {
								no_tv.setVisibility(View.VISIBLE);
								lv.setVisibility(View.GONE);
							} else {
								no_tv.setVisibility(View.GONE);
								lv.setVisibility(View.VISIBLE);
							}
						}
					}
					// The loading views are hidden only in list mode.
					loadingLayout.setVisibility(View.GONE);
					loadingMoreLayout.setVisibility(View.GONE);
				}
				break;

			// Failure path: status and showType keep the values of the last successful answer, or
			// their starting values if none has arrived.
			case 2:
				if(showType == BIG_PIC){
					onegameLayout.setVisibility(View.VISIBLE);
					gamelistLayout.setVisibility(View.GONE);
					if(status ==0 && gameList.size()>0){
						gamePic.setVisibility(View.VISIBLE);
						big_no_tv.setVisibility(View.GONE);
						gamePic.setImage(new WebImage(gameList.get(0).getPicUrl()), ResUtils.getID(ResUtils.DRAWABLE,
				"def_icon"));
					}else{
						gamePic.setVisibility(View.GONE);
						big_no_tv.setVisibility(View.VISIBLE);
					}
				}else{
					//列表显示
					onegameLayout.setVisibility(View.GONE);
					gamelistLayout.setVisibility(View.VISIBLE);
					if (status==1) {
						no_tv.setVisibility(View.VISIBLE);
						lv.setVisibility(View.GONE);
					} else {
						no_tv.setVisibility(View.GONE);
						lv.setVisibility(View.VISIBLE);
						if (gameList != null && gameList.size() != 0) {
							emptyView.setVisibility(View.GONE);
							lv.setVisibility(View.VISIBLE);
							if(showGameList == null){
								showGameList = new ArrayList<Game>();
							}
							showGameList.addAll(gameList);
							adapter.notifyDataSetChanged();
						} else {
							// With nothing on the first page, emptyView replaces the list; on
							// later pages the rows already shown stay.
							if (page == 0) {
								emptyView.setVisibility(View.VISIBLE);
								lv.setVisibility(View.GONE);
							} else {
								emptyView.setVisibility(View.GONE);
								lv.setVisibility(View.VISIBLE);
							}
						}
					}
					loadingLayout.setVisibility(View.GONE);
					loadingMoreLayout.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		};
	};

	public void back(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Finishes with result code 9999 and a "QuitApp" extra, which reach the launching activity
	 * only if it started this one for a result.
	 */
	public void quitApp(View view) {
		Intent intent = new Intent();
		intent.putExtra("QuitApp", "tiger");
		setResult(9999, intent);
		finish();
	}

	/**
	 * Uses the first game, the one shown in BIG_PIC mode; with an empty gameList nothing opens.
	 */
	public void downApp(View view) {
		openUrl(gameList.isEmpty() ? null : gameList.get(0));
	}

	/**
	 * Picks one of the game's four download links from the language and Utils.operator, then opens
	 * it with ACTION_VIEW. For "zh", operator "LT" uses getDown2, "DX" uses getDown3, and any
	 * other except "YD" uses getDown4; every other case uses getDown1. A null link or no app able
	 * to view it throws, and the catch prints the error.
	 */
	public void openUrl(Game game) {
		if (game != null) {
			try {
				Uri uri;
				 if("zh".equals(MyUtils.getLanguage()) && !Utils.operator.equals("YD")){
	                    if(Utils.operator.equals("LT")){//联通接入
	                    	uri =  Uri.parse(game.getDown2());
	                    }else if(Utils.operator.equals("DX")){//电信接入
	                    	uri =  Uri.parse(game.getDown3());
	                    }else{
	                    	uri =  Uri.parse(game.getDown4());
	                    }
	                }else{
	                	uri =  Uri.parse(game.getDown1());
	                }
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The ids are resolved by name through ResUtils and compared with the clicked view.
		int refresh_net_id = ResUtils.getID(ResUtils.ID, "refresh_net");
		int set_net_id = ResUtils.getID(ResUtils.ID, "set_net");
		if (v.getId() == refresh_net_id) {
			// Retries the current page; mHandler hides the loading view again in list mode.
			getGameList();
			loadingLayout.setVisibility(View.VISIBLE);

		} else if (v.getId() == set_net_id) {
			flag = !flag;
			startActivityForResult(new Intent(
					android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The next page is loaded only once scrolling stops with the last row visible and the last
		// answer reported more items.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (showLoadMore) {
					loadingMoreLayout.setVisibility(View.VISIBLE);
					getGameList();
				}
			}
		}
	}
}
