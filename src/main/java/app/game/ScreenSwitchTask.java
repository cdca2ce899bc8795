/*
 * Runnable queued last in transitionTo's sequence; when run, it sets the owning game's screen to
 * the next screen.
 */
package app.game;

final class ScreenSwitchTask
implements Runnable {
    final BaseScreen screen;
    private final Screen nextScreen;

    ScreenSwitchTask(BaseScreen screen, Screen nextScreen) {
        this.screen = screen;
        this.nextScreen = nextScreen;
    }

    @Override
    public final void run() {
        this.screen.getGame().setScreen(this.nextScreen);
    }
}
