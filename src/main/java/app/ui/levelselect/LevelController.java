package app.ui.levelselect;

final class LevelController {
	/** Called every frame while the stage select screen shows. */
	final void update() {
	}
}
