package app.ui.levelselect;

final class Missile {
	/** Called every frame while the stage select screen shows. */
	final void update() {
	}
}
