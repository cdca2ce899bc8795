/*
 * Turns message codes into UI work on the thread whose Looper the Handler was built on: an exit
 * prompt, toasts, alerts, user-name entry, score uploads and leaderboard display. For most codes,
 * callers store the payload first and then send the code, because handleMessage reads these fields
 * rather than the Message. setMessage holds the toast and alert text, and setUploadData or
 * setUploadDataExtended holds the upload data. Leaderboard data is the exception and travels in
 * the Message's Bundle.
 */
package main.game.platform;

import app.game.Config;
import app.game.GameData;
import app.util.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eltedor.model.TopScale;
import com.eltedor.util.GameUnit;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class MessageHandler extends Handler{
	public final int MSG_EXIT_CONFIRM = 0;
	public final int MSG_TOAST = 1;
	public final int MSG_ALERT = 2;
	public final int MSG_SET_USER_NAME = 3;
	public final int MSG_UPLOAD = 4;
	public final int MSG_UPLOAD_EXTENDED = 5;
	public final int MSG_TOP_SCALE = 6;
	
	/**
	 * Shared text for MSG_TOAST and MSG_ALERT. A later setMessage made before the message is
	 * handled replaces it, so the latest text is shown.
	 */
	public String message = "";
	
	private MainActivity activity;
	
	/**
	 * Upload payload. MSG_UPLOAD reads the score and MSG_UPLOAD_EXTENDED reads wins and losses.
	 * Both setters overwrite the shared game and top ids and reset uploadShowResult to false.
	 */
	String uploadGameId, uploadTopId, uploadScore;
	boolean uploadShowResult;
	
	String uploadWins, uploadLosses;
	
	public MessageHandler(Activity activity){
		this.activity = (MainActivity)activity; 
	}
	
	public final void setMessage(String message){
		this.message = message;
	}
	
	public final void setUploadData(String gameId,String topId,String score){
		uploadGameId = gameId;
		uploadTopId = topId;
		uploadScore = score;
		uploadShowResult = false;
	}
	
	public final void setUploadDataExtended(String gameId,String topId,String wins,String losses){
		uploadGameId = gameId;
		uploadTopId = topId;
		uploadWins = wins;
		uploadLosses = losses;
		uploadShowResult = false;
	}
	
    @Override  
    public final void handleMessage(Message msg) { 
    	        
        super.handleMessage(msg);  
        
        switch (msg.what) {
        	/** 退出游戏确认*/
		case MSG_EXIT_CONFIRM:
			
			// The Chinese prompt is the default and is replaced by the English one when
			// Config.language is "en". Index 0 is the question, 1 the exit label and 2 the stay
			// label.
			String[] info = new String[]{"确定退出游戏?","是", "否"};
			if(Config.language.equals("en")){
				info = new String[]{"Are you sure you want to exit?","Yes", "No"};			
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(info[0]);
			// The exit label goes on the negative button and the stay label on the positive one.
			builder.setNegativeButton(info[1], new ExitClickListener(this));
			builder.setPositiveButton(info[2], new DismissClickListener(this));
			builder.create().show();
			
			break;
			/** 提示*/
		case MSG_TOAST:
			Toast.makeText(MainActivity.instance, message, Toast.LENGTH_SHORT).show();

			break;
			/** 弹出警告*/
		case MSG_ALERT:
			
			AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.instance);
			builder1.setMessage(message);
			builder1.setNeutralButton("OK", null);
			builder1.create().show();
			
			break;	
		case MSG_SET_USER_NAME:
			GameUnit.setUserName(MainActivity.instance);
			break;
		case MSG_UPLOAD:
			GameUnit.uploadData(MainActivity.instance, uploadGameId, uploadTopId, uploadScore, uploadShowResult);
			break;
		case MSG_UPLOAD_EXTENDED:
			GameUnit.uploadData(MainActivity.instance, uploadGameId, uploadTopId, uploadWins,uploadLosses, uploadShowResult);
			break;
		case MSG_TOP_SCALE:
			showTopScale(msg);
			break;
		default:
			break;
        }        
    }  
    
	/**
	 * Entry 0 of the bundle's topScaleList is the player's own row and becomes GameData.myRecord.
	 * Entries 1 to n-1 become rankList rows, each ordered name, wins, losses, win rate, rank.
	 * Example: 11 entries give myRecord plus a 10-row rankList. A null or empty list only logs a
	 * failure and leaves both fields unchanged, and a null bundle does nothing.
	 */
	private static void showTopScale(Message msg) {
		Bundle bundle = msg.getData();
		if (bundle != null) {
			ArrayList<TopScale> topScaleList = bundle.getParcelableArrayList("topScaleList");
			if(topScaleList!=null && topScaleList.size()>0){
				//我的
				TopScale topScale = topScaleList.get(0);
				String myOrderNum = topScale.getOrderNum();
				String myUserName = topScale.getUserName();
				String myWin = topScale.getWin();
				String myLoss = topScale.getLoss();
				String myScale = topScale.getScale();
				String myType = topScale.getType();
				String myTime = topScale.getTime();
				AppUtils.log("top","我的名次："+myOrderNum+"  我的用户名："+myUserName+"  我的胜："
						+myWin+"  我的负："+myLoss+"  我的胜率："+myScale+"  单位："+myType+"  上传时间："+myTime);
				GameData.myRecord = new String[5];
				GameData.myRecord[0] = myUserName;
				GameData.myRecord[1] = myWin;
				GameData.myRecord[2] = myLoss;
				GameData.myRecord[3] = myScale;
				GameData.myRecord[4] = myOrderNum;	
				//排行榜
				GameData.rankList = (String[][]) Array.newInstance(String.class, new int[]{topScaleList.size() - 1, 5});
				for (int i = 1; i < topScaleList.size(); i++) {
					TopScale topScale1 = topScaleList.get(i);
					String orderNum = topScale1.getOrderNum();
					String userName = topScale1.getUserName();
					String win = topScale1.getWin();
					String loss = topScale1.getLoss();					
					String scale = topScale1.getScale();
					String type = topScale1.getType();
					String time = topScale1.getTime();
					AppUtils.log("top","名次："+orderNum+"  用户名："+userName+"  胜："
							+win+"  负："+loss+"  胜率："+scale+"  单位："+type+"  上传时间："+time);		
					GameData.rankList[i-1][0]=userName;
					GameData.rankList[i-1][1]=win;
					GameData.rankList[i-1][2]=loss;
					GameData.rankList[i-1][3]=scale;
					GameData.rankList[i-1][4]=orderNum;
				}
				
			}
			else{
				AppUtils.log("top","联网失败");
			}			
		}
	}
}
