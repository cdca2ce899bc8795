/*
 * Runs the libGDX application. create picks the first screen from Config.startMode; each frame
 * then updates and draws the current screen and sleeps to cap the frame rate. Pause, resume and
 * dispose are passed on to the current screen, to the app notifier, to the network client and to
 * the platform singleton.
 */
package main.game.platform;

import app.game.Config;
import app.game.GameData;
import app.game.Screen;
import app.game.UiAssets;
import app.game.ui.DefaultScreen;
import app.ui.SplashScreen;
import app.ui.lobby.LobbyScreen;
import app.util.AppUtils;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.bridetra.platform.single.DKPlatform;

public final class GameMain implements ApplicationListener {
	Screen currentScreen;
	
	public static int frameCount;
	
	// Frame limiter: each frame takes at least frameInterval ms (31 ms)
	long frameInterval = 1000 / 32;

	/**
	 * Pauses and disposes the outgoing screen before swapping, so this must not be called before
	 * create has set currentScreen. The new screen is shown only if it is not shown yet, and is
	 * then always reset.
	 */
	public final void setScreen(Screen screen) {
		this.currentScreen.pause();
		this.currentScreen.dispose();
		this.currentScreen = screen;
		if (!this.currentScreen.isShown()) {
			this.currentScreen.show();
		}		
		this.currentScreen.reset();
	}

	@Override
	public final void create() {
		GameData.init();
		GameData.playerName = AppUtils.notifier.getUserName();
		DKPlatform.getInstance().onStart(MainActivity.instance);
		// Mode 0 loads all UI assets before building the lobby, mode 1 starts on the splash
		// screen, and 2 or any other value falls back to the default screen.
		switch (Config.startMode) {
		case 0:
			UiAssets.getInstance().loadAllAssets();
			currentScreen = new LobbyScreen(this);
			break;
		case 1:
			currentScreen = new SplashScreen(this);
			break;
		case 2:
			currentScreen = new DefaultScreen(this);
			break;
		default:
			currentScreen = new DefaultScreen(this);
			break;
		}

		if (!currentScreen.isShown()) {
			currentScreen.show();
		}
		currentScreen.reset();
	}

	@Override
	public final void dispose() {
		DKPlatform.getInstance().onStop(MainActivity.instance);
		this.currentScreen.dispose();
	}

	@Override
	public final void pause() {
		this.currentScreen.pause();
		AppUtils.notifier.onPause();
	}

	@Override
	public final void render() {
		  long start = System.currentTimeMillis();
		Gdx.graphics.getDeltaTime();
		this.currentScreen.update();
		this.currentScreen.render(Gdx.graphics.getDeltaTime());
		frameCount++;
		
		// Example: if update and render took 20 ms, wait is 31 - 20 = 11 ms of sleep. At 31 ms or
		// more nothing sleeps, so slow frames are not stretched.
		long spend = System.currentTimeMillis()-start;
		long wait =  frameInterval-spend;
		if(wait>0){
			try{
				Thread.sleep(wait);				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void resume() {
		this.currentScreen.resume();
		AppUtils.NetClient.resume();
		AppUtils.notifier.onResume();
	}
}
