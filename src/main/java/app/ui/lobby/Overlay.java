package app.ui.lobby;

/**
 * The two-player host/join panel over the lobby.
 */
final class Overlay {
	static Overlay instance;

	/** Called every frame while the lobby shows. */
	final void update() {
	}
}
