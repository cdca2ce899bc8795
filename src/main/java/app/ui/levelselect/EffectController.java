package app.ui.levelselect;

final class EffectController {
	/** Called every frame while the stage select screen shows. */
	final void update() {
	}
}
