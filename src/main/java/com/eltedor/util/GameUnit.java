/*
 * Acts as a static client for a game-centre service: it posts requests through DHotelRestClient
 * and keeps the parsed results in shared static fields. init() starts the game-list, game-detail,
 * online-config and server-time requests. Their callbacks fill configList, game, gameList, total,
 * showType, status and serverTime, which later calls such as getConfig, getGame, openMoreGame,
 * share and getServerTime read. gameListState tracks the list request so that init does not start
 * a second one while one is pending. Leaderboard results go back to the caller through a Handler
 * message, and upload results through toasts or a GameUnitInterface listener.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.tiger.MyApplication;
import com.android.tiger.net.DHotelRequestParams;
import com.android.tiger.net.DHotelResponseHandler;
import com.android.tiger.util.Utils;
import com.eltedor.activity.GameListActivity;
import com.eltedor.activity.TopListActivity;
import com.eltedor.model.Game;
import com.eltedor.model.TopScale;
import com.eltedor.model.TopType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏中心
 */
public class GameUnit {
	// 获取游戏列表常量-未获取状态
	public static final int NO_GET = 0;
	// 获取游戏列表常量-正在获取状态
	public static final int GETTING = 1;
	// 获取游戏列表常量-获取成功
	public static final int GOT_SUCCESS = 2;
	// 获取游戏列表常量-获取失败
	public static final int GOT_FAIL = 3;
	// 获取游戏列表常量-大图显示
	public static final int BIG_PIC = 2;
	// 获取游戏列表常量-列表显示
	public static final int LIST = 1;

	protected static final String TAG = "GameUnit";

	/**
	 * Online key/value entries, replaced whenever a config response carries a "list" array;
	 * getConfig searches them and returns "" until one has arrived.
	 */
	static JSONArray configList;
	/**
	 * Written only by the onSuccess callback in getGameDetails; getGame and share read whatever it
	 * holds at call time, which may still be null.
	 */
	static Game game = null; // 当前游戏数据
	// 获取游戏列表状态参数
	public static int gameListState = NO_GET;

	/**
	 * Private and never changed in this class, so every list request asks for page 0 with 10
	 * items, and openMoreGame forwards the same values.
	 */
	private static int page = 0;
	private static int limit = 10;

	/**
	 * Overwritten from each list response's "total" and "type" fields and passed on to the
	 * game-list screen by openMoreGame.
	 */
	static int total = 0;
	static int showType = LIST; // 显示方式
	/**
	 * Overwritten from the "status" field of each list response; openMoreGame opens the list
	 * screen only while it is 0 and returns it either way.
	 */
	static int status = 0; // 0，为弹出列表
	/**
	 * Cleared and refilled by each list response, then handed to the list screen; after a parse
	 * error it can keep the items parsed before the failure.
	 */
	static ArrayList gameList = new ArrayList(); // 游戏列表

	/**
	 * Holds the last "currtime" string from the server, and "" before the first reply or after a
	 * failed request.
	 */
	static String serverTime = ""; // 服务器时间

	/**
	 * Upper limit for user names; init replaces it only with a positive value, and both
	 * setUserName paths and the dialog check against it.
	 */
	public static int maxLength = 10; // 可以输入的最大长度

	static AlertDialog userNameDialog = null;

	/**
	 * 在线参数配置
	 * 
	 * @param key
	 * @return
	 */
	public static String getConfig(String key) {
		try {
			// Scans the entries in order and returns the first one whose trimmed "key" equals the
			// argument, e.g. {"key":" ad ","value":" 1 "} gives "1" for getConfig("ad"); a missing
			// entry, an empty list or a parse error all give "".
			if (configList != null && configList.length() > 0) {
				for (int index = 0; index < configList.length(); index++) {
					JSONObject jsonObject = configList.getJSONObject(index);
					if (jsonObject.optString("key", "").trim().equals(key)) {
						return jsonObject.optString("value", "").trim();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
		return "";
	}

	/**
	 * 获取游戏实体
	 * 
	 * @return
	 */
	public static Game getGame(final Context context, String gameid) {
		try {
			// Starts a detail request only when no game is cached yet, then returns the field as
			// it stands after post() returns; game is filled only once the callback's onSuccess
			// has parsed a response.
			if (game == null) {
				getGameDetails(context, gameid);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
		return game;
	}

	/**
	 * 获取游戏详情
	 * 
	 * @param context
	 * @param gameid
	 */
	public static void getGameDetails(final Context context, String gameid) {
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameid);
			// post() returns the request URL, which is logged; the parsed result arrives only
			// through the handler's callbacks.
			String url = DHotelRestClient.post(context,
					DHotelRestClient.GAMEDETAIL, params,
					new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							// A cached response is handled exactly like a fresh one, here and in
							// every other handler below.
							onSuccess(response);
						}

						// On failure game keeps its previous value, so getGame and share go on
						// using it, or null.
						@Override
						public void onFailure(Throwable t) {
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								game = new Game(response);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取游戏列表
	 * 
	 * @param context
	 * @param gameid
	 */
	public static void getGameList(final Context context, String gameid) {
		try {
			// Set before the request starts, so an init call made while this request is pending
			// skips a second list fetch.
			gameListState = GETTING;

			// A null or blank id is sent as an empty gameid parameter.
			if (gameid == null || gameid.trim().equals("")) {
				gameid = "";
			}

			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameid);
			params.put("pageno", page + "");
			params.put("pagesize", limit + "");
			// The stored user name is URL-encoded as UTF-8 before it is sent, here and in the
			// leaderboard and upload requests.
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));
			String url = DHotelRestClient.post(context, DHotelRestClient.GAMELIST,
					params, new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
							// A failed request leaves GOT_FAIL, which init resets to NO_GET, so
							// the next init fetches the list again.
							gameListState = GOT_FAIL;
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());

								// Old entries are dropped before the new ones are parsed, so the
								// list never mixes two responses.
								if (gameList != null && gameList.size() > 0) {
									gameList.clear();
								}

								// These fields arrive as strings; a non-numeric value throws,
								// skips the rest and sets gameListState to GOT_FAIL, so the next
								// init fetches again.
								total = Integer.parseInt(response.optString(
										"total", "0"));
								showType = Integer.parseInt(response.optString(
										"type", "1"));
								status = Integer.parseInt(response.optString(
										"status", "0"));
								// A response without "list" still counts as success and leaves
								// gameList empty.
								if (response.has("list")) {
									JSONArray jsonArray = response
											.getJSONArray("list");

									if (jsonArray != null && jsonArray.length() > 0) {
										for (int index = 0; index < jsonArray
												.length(); index++) {
											Game tempGame = new Game(jsonArray
													.getJSONObject(index));
											gameList.add(tempGame);
										}
									}
								}
								// Reached only when every item parsed; any exception above sets
								// GOT_FAIL instead.
								gameListState = GOT_SUCCESS;
							} catch (Exception e) {
								e.printStackTrace();
								gameListState = GOT_FAIL;
							}
						}
					});

			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 从服务器获取在线配置
	 * 
	 * @param context
	 */
	private static void getOnlineConfig(Context context) {
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			String url = DHotelRestClient.post(context,
					DHotelRestClient.GETKEY, params,
					new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								if (response.has("list")) {
									// A response without "list" leaves the earlier entries in
									// place.
									configList = response.getJSONArray("list");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取服务器时间
	 */
	public static String getServerTime() {
		return serverTime;
	}

	/**
	 * 从服务器获取服务器时间
	 * 
	 * @param context
	 */
	private static void getTimeFromServer(Context context) {
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			String url = DHotelRestClient.post(context,
					DHotelRestClient.GETTIME, params,
					new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
							// A failed request resets the time to "", so getServerTime never
							// returns a value from before the failure.
							serverTime = "";
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								// Stored as the raw string without parsing, and "" when "currtime"
								// is absent.
								serverTime = response.optString("currtime", "");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取排行榜数据
	 * 
	 * @param context
	 * @param gameId
	 * @param topId
	 */
	public static void getTopList(final Context context, final Handler handler,
			final int what, String gameId, String topId, String flag,
			String page, String limit) {
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameId);
			params.put("topid", topId);
			params.put("flag", flag);
			params.put("pageno", page);
			params.put("pagesize", limit);
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));

			String url = DHotelRestClient.post(context, DHotelRestClient.TOPLIST,
					params, new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
							// On failure the handler receives a message under the same "what"
							// whose "topScaleList" entry is null, while a success always sends a
							// non-null list (possibly empty); the receiver can tell the two cases
							// apart this way.
							Bundle data = new Bundle();
							ArrayList<TopScale> topScaleList = null;
							data.putParcelableArrayList("topScaleList",
									topScaleList);
							Message msg = new Message();
							msg.what = what;
							msg.setData(data);
							handler.sendMessage(msg);
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								ArrayList<TopScale> topScaleList = new ArrayList<TopScale>();
								List<TopType> topTypeList = new ArrayList<TopType>();

								String gamename = response.optString(
										"gamename", "");
								String title = response.optString("title", "");
								String topid = response.optString("topid", "0");
								// Parsed but unused here; a non-numeric "total" still throws, and
								// the handler gets the failure message instead.
								int total = Integer.parseInt(response
										.optString("total", "0"));
								String toptype = response.optString("toptype",
										"0");
								if (response.has("toplist")) {
									JSONArray jsonArray = response
											.getJSONArray("toplist");

									if (jsonArray != null
											&& jsonArray.length() > 0) {
										for (int index = 0; index < jsonArray
												.length(); index++) {
											TopType tempTopType = new TopType(
													jsonArray.getJSONObject(index));
											topTypeList.add(tempTopType);
										}
									}
								}
								// Score rows are built only when toptype is "1": the user's own
								// "mytop" entry comes first, then each "list" item, so three list
								// items give four entries. Any other toptype sends an empty list.
								if ("1".equals(toptype)) {
									TopScale mytop = new TopScale(
											response.optJSONObject("mytop"));
									topScaleList.add(mytop);
									if (response.has("list")) {
										JSONArray jsonArray = response
												.getJSONArray("list");

										if (jsonArray != null
												&& jsonArray.length() > 0) {
											for (int index = 0; index < jsonArray
													.length(); index++) {
												TopScale tempTopScale = new TopScale(
														jsonArray.getJSONObject(index));
												topScaleList.add(tempTopScale);
											}
										}
									}
								}
								// The toplist types parsed above are not added to the bundle; only
								// topScaleList reaches the handler.
								Bundle data = new Bundle();
								data.putParcelableArrayList("topScaleList",
										topScaleList);
								Message msg = new Message();
								msg.what = what;
								msg.setData(data);
								handler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
								// A parse error is routed to onFailure, so the handler still
								// receives exactly one message, carrying a null list.
								onFailure(e);
							}
						}
					});

			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 获取排行榜数据
	 * 
	 * @param context
	 * @param gameId
	 * @param topId
	 */
	public static void getTopScaleList(Context context, Handler handler,
			int what, String gameId, String topId, String flag, String page,
			String limit) {
		// With a null context or handler no request is made and no message is ever sent.
		if (context != null && handler != null) {
			getTopList(context, handler, what, gameId, topId, flag, page,
					limit);
		}
	}

	/**
	 * 获取用户名
	 * 
	 */
	public static String getUserName() {
		try {
			return MyUtils.getUserName();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
		// Reached only when MyUtils.getUserName throws; callers get "" instead of an exception.
		return "";
	}

	/**
	 * 游戏中心UI接口
	 * 
	 * @param context
	 *            上下文对象
	 * @param maxlength
	 *            可以输入的最大长度
	 * @param gameid
	 *            游戏ID
	 */
	public static void init(Context context, int maxlength, String gameid) {
		try {
			// A zero or negative maxlength keeps the current limit, which starts at 10.
			if (maxlength > 0) {
				maxLength = maxlength;
			}
			MyUtils.getUserName();

			// Any state other than GETTING, including GOT_SUCCESS, is reset to NO_GET, so each
			// init refetches the list unless a fetch is already pending.
			if (gameListState != GETTING) {
				gameListState = NO_GET;
			}

			// 获取游戏列表
			if (gameListState == NO_GET) {
				getGameList(context, gameid);
			}

			// 获取指定游戏详情
			if (gameid != null && !gameid.equals("")) {
				// The details are requested again on every init with a non-empty id, even when
				// game is already set, so a later response replaces the cached game.
				getGameDetails(context, gameid);
			}

			// 获取服务器在线配置和服务器时间
			getOnlineConfig(context);
			// The config and time requests are sent on every init, whatever the game list state
			// is.
			getTimeFromServer(context);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 上传分数到服务器
	 * 
	 * @param context
	 * @param gameId
	 *            游戏ID
	 * @param topId
	 *            排行榜ID
	 */
	public static void myUploadData(Context context, String gameId,
			String topId, String data, final boolean showResult) {
		try {
			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameId);
			params.put("topid", topId);
			params.put("data", data);
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));

			String url = DHotelRestClient.post(context,
					DHotelRestClient.TOPDATA, params,
					new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
							if (showResult) {
								// All upload toasts use the application context rather than the
								// passed context, so they do not depend on an activity.
								Toast.makeText(
										MyApplication.getContext(),
										ResUtils.getID(ResUtils.STRING, "upload_fail"),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								// Only the string "1" counts as success; a missing "result"
								// defaults to "0" and shows the failure toast.
								String result = response.optString("result","0");
								if (showResult) {
									if ("1".equals(result)) {
										Toast.makeText(
												MyApplication.getContext(),
												ResUtils.getID(ResUtils.STRING,"upload_success"),Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												MyApplication.getContext(),
												ResUtils.getID(ResUtils.STRING, "upload_fail"),
												Toast.LENGTH_SHORT).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 把分数上传到服务器，若要显示成功失败，则 param context 上下文对象 param gameId 游戏id param topId
	 * 排行榜id param data 分数 param showResult 是否提示
	 */
	public static void uploadData(Context context, String gameId, String topId,
			String data, String subdata, final boolean showresult) {
		try {
			// Score and sub-score are joined with "*", e.g. data "120" and subdata "3" upload
			// "120*3".
			myUploadData(context, gameId, topId, data + "*" + subdata,
					showresult);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 把分数上传到服务器，若要显示成功失败，则 param context 上下文对象 param gameId 游戏id param topId
	 * 排行榜id param data 分数 param showResult 是否提示
	 */
	public static void uploadData(Context context, String gameId, String topId,
			String data, final boolean showresult) {
		try {
			myUploadData(context, gameId, topId, data, showresult);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 提交用户手机号码
	 * 
	 * @param context
	 *            上下文对象
	 * @param phone
	 *            手机号码
	 * @param showResult
	 *            是否提示
	 */
	public static void uploadPhoneNumer(Context context, String phone,
			final boolean showResult) {
		try {
			// A null or all-blank number is sent as ""; a non-blank number is sent untrimmed.
			if (phone == null || phone.trim().equals("")) {
				phone = "";
			}

			DHotelRequestParams params = new DHotelRequestParams();
			// The device id from Utils is sent alongside the phone number.
			params.put("imei", Utils.getDeviceId());
			params.put("phone", phone);

			String url = DHotelRestClient.post(context,
					DHotelRestClient.UPLOAD_PHONENUMER, params,
					new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
							if (showResult) {
								Toast.makeText(MyApplication.getContext(),
										ResUtils.getID(ResUtils.STRING, "upload_fail"),
										Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								String result = response.optString("result","0");
								if (showResult) {
									if ("1".equals(result)) {
										Toast.makeText(
												MyApplication.getContext(),
												ResUtils.getID(ResUtils.STRING,"upload_success"),
												Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(
												MyApplication.getContext(),
												ResUtils.getID(ResUtils.STRING, "upload_fail"),
												Toast.LENGTH_SHORT).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 打开更多游戏
	 */
	public static int openMoreGame(Activity activity, String gameid) {
		try {
			// Non-zero status values open nothing and are only returned, leaving the caller to
			// handle them.
			if (status == 0) {
				// 打开手机游戏列表
				Intent intent = new Intent(activity, GameListActivity.class);
				intent.putExtra("gameid", gameid);
				intent.putExtra("total", total);
				intent.putExtra("page", page);
				intent.putExtra("limit", limit);
				intent.putExtra("showType", showType);
				// Passes the cached list from the last list response, which is empty if no
				// response has arrived yet.
				intent.putParcelableArrayListExtra("gameList", gameList);
				activity.startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return status;
	}

	/**
	 * 打开排行榜
	 */
	public static void openTopBoard(Activity activity, String gameId) {
		try {
			Intent intent = new Intent(activity, TopListActivity.class);
			intent.putExtra("gameid", gameId);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
	}

	/**
	 * 打开排行榜
	 * 
	 * @param activity
	 * @param gameid
	 * @param topid
	 */
	public static void openTopBoard(Activity activity, String gameid,
			String topid) {
		try {
			Intent intent = new Intent(activity, TopListActivity.class);
			intent.putExtra("gameid", gameid);
			intent.putExtra("topid", topid);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
	}

	/**
	 * 设置用户名
	 * 
	 * @param activity
	 */
	public static void setUserName(Activity activity) {
		try {
			showUserNameAlert(activity);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 更改用户名
	 * 
	 */
	public static void setUserName(String userName) {
		try {
			// The trimmed name must be 1 to maxLength characters long, counted with String.length;
			// otherwise nothing is stored and no error is reported.
			if (userName != null && userName.trim().length() > 0
					&& userName.trim().length() <= maxLength) {
				MyUtils.setUserName(userName.trim());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}

	/**
	 * 好友分享接口
	 * 
	 * @param activity
	 *            当前Activity
	 * @param content
	 *            分享内容
	 */
	public static String share(Activity activity, String content) {
		try {
			if (activity != null) {
				if (content == null) {
					content = "";
				}
				if (game != null) {
					String downLoadUrl = "";
					// Picks the download link: with language "zh" and an operator other than "YD",
					// "LT" gives down2, "DX" gives down3 and any other operator down4; every other
					// case, including "YD", uses down1. For example zh with "DX" appends
					// getDown3().
					if ("zh".equals(MyUtils.getLanguage())
							&& !Utils.operator.equals("YD")) {
						if (Utils.operator.equals("LT")) {
							downLoadUrl = game.getDown2();
						} else if (Utils.operator.equals("DX")) {
							downLoadUrl = game.getDown3();
						} else {
							downLoadUrl = game.getDown4();
						}
					} else {
						downLoadUrl = game.getDown1();
					}
					// The link is appended directly to the text with no separator, and only when a
					// game has been loaded.
					content += downLoadUrl;
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, content);
				activity.startActivity(Intent.createChooser(intent,
						activity.getString(ResUtils.getID(ResUtils.STRING, "share_to"))));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
		// Returns the text that was shared, with the link appended when one was added; with a null
		// activity the argument comes back unchanged, null included.
		return content;
	}

	/**
	 * 输入昵称
	 * 
	 * @param activity
	 */
	private static void showUserNameAlert(final Activity activity) {
		// The dialog is kept in the static field userNameDialog because the listeners below look it
		// up and dismiss it through that field.
		userNameDialog = MyUtils.createUsernameAlertDialog(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is read at click time, so it refers to the dialog that
				// createUsernameAlertDialog returned.
				EditText edtUsername = (EditText) userNameDialog.findViewById(ResUtils
						.getID(ResUtils.ID, "edt_username"));
				if (edtUsername != null) {
					edtUsername.setHint(String.format(activity
							.getString(ResUtils.getID(ResUtils.STRING, "xml_char_10"),
							maxLength)));
					String userName = edtUsername.getText().toString().trim();
					if (userName != null && userName.length() > 0) {
						// Length here is measured with MyUtils.getStringLength; a name that is too
						// long shows a toast and leaves the dialog open for another try.
						if (MyUtils.getStringLength(userName) > maxLength) {
							Toast.makeText(
									MyApplication.getContext(),
									String.format(
											activity.getString(ResUtils.getID(
													ResUtils.STRING, "username_10")),
											maxLength), Toast.LENGTH_SHORT)
									.show();
						} else {
							MyUtils.setUserName(userName);
							userNameDialog.dismiss();
							Toast.makeText(MyApplication.getContext(),
									ResUtils.getID(ResUtils.STRING, "username_success"),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(MyApplication.getContext(),
								ResUtils.getID(ResUtils.STRING, "username_null"),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The second listener only closes the dialog and saves nothing.
				userNameDialog.dismiss();
			}
		});
		userNameDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the first back-key event closes the dialog; repeat events caused by holding
				// the key are ignored.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					userNameDialog.dismiss();
				}
				// Returning false leaves the key event unconsumed, so the dialog's default back
				// handling still runs.
				return false;
			}
		});
	}

	/**
	 * 上传激活码到服务器
	 * 
	 * @param context
	 * @param uUIDHex
	 *            激活码
	 */
	public static void uploadActivationCode(Context context,
			final GameUnitInterface listener, String gameId, String uUIDHex) {
		try {
			// A null or all-blank code is sent as ""; a non-blank code is sent untrimmed.
			if (uUIDHex == null || uUIDHex.trim().equals("")) {
				uUIDHex = "";
			}

			DHotelRequestParams params = new DHotelRequestParams();
			params.put("gameid", gameId);
			params.put("uuid", uUIDHex);
			params.put("imei", Utils.getDeviceId());

			// This request passes the endpoint name as a string literal, while the other requests
			// use DHotelRestClient constants.
			String url = DHotelRestClient.post(context, "money",
					params, new DHotelResponseHandler() {

						@Override
						public void onCacheSuccess(JSONObject response) {
							onSuccess(response);
						}

						@Override
						public void onFailure(Throwable t) {
							// On failure only a toast is shown and the listener is not called, so
							// callers get no callback for a failed request.
							Toast.makeText(MyApplication.getContext(),
									ResUtils.getID(ResUtils.STRING, "upload_fail"),
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(JSONObject response) {
							try {
								MyUtils.Log(TAG, response.toString());
								// Each field missing from the response reaches the listener as
								// "0".
								String result = response.optString("result","0");
								String content = response.optString("content","0");
								String uuid = response.optString("uuid","0");
								listener.UploadActivationCode(result,content,uuid);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			MyUtils.Log(TAG, url);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
		}
	}
}
