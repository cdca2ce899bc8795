package app.ui.levelselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Picks the stage of its slot.
 */
final class LevelSlotListener extends ClickListener {
	final LevelSelectScreen screen;
	final int slot;

	LevelSlotListener(LevelSelectScreen screen, int slot) {
		this.screen = screen;
		this.slot = slot;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		LevelSelectScreen.selectStage(screen, slot);
	}
}
