package app.ui.levelselect;

import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartButtonListener extends ClickListener {
	final LevelSelectScreen screen;

	StartButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceStar();
		LevelSelectScreen.dismissHints();
		LevelSelectScreen.startGame(screen);
	}
}
