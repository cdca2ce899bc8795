package app.ui.levelselect;

import app.game.Config;
import app.game.GameData;
import app.util.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts the chosen stage; past the free stages the full game must have been bought (product 127)
 * first.
 */
final class StartButtonListener extends ClickListener {
	static final int FREE_STAGES = 3;
	final LevelSelectScreen screen;

	StartButtonListener(LevelSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundPlayer.play(screen.assets.clickSound);
		screen.advanceHint();
		LevelSelectScreen.dismissHints();
		if (!Config.rifleStageUnlocked && GameData.levelIndex > FREE_STAGES) {
			LevelSelectScreen.showStartDialog(screen);
		} else {
			LevelSelectScreen.startGame(screen);
		}
	}
}
