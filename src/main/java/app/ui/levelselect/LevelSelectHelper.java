/*
 * Holds a reference to a level-select screen; show() creates one and keeps no reference to it.
 */
package app.ui.levelselect;

import app.game.BaseHelper;

final class LevelSelectHelper extends BaseHelper {
	final LevelSelectScreen owner;
	LevelSelectHelper(LevelSelectScreen levelSelectScreen) {
		owner = levelSelectScreen;
	}
}
