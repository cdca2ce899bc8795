package app.ui.levelselect;

import game.player.RoleEntry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Holds the level index and its entry fixed at construction so each slot's click selects its own
 * level.
 */
final class LevelClickListener extends ClickListener {
    final LevelController owner;

    private final int levelIndex;
    private final RoleEntry levelInfo;

    LevelClickListener(LevelController owner, int levelIndex, RoleEntry levelInfo) {
        this.owner = owner;
        this.levelIndex = levelIndex;
        this.levelInfo = levelInfo;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Passes the owner's current selectionInfo, read at click time rather than at
        // construction.
        LevelController.selectLevel(owner, levelIndex, levelInfo, owner.selectionInfo);
    }

}
