/*
 * Callback invoked when the user confirms quitting the game.
 */
package com.bridetra.platform.single.callback;

public interface DKQuitGameCallBack {

	/**
	 * 用户确认退出游戏
	 * 
	 */
	public void confirmQuitGame();
}
