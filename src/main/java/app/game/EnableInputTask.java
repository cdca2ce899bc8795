/*
 * Runnable that turns a screen's input back on when its queued actions finish.
 */
package app.game;

final class EnableInputTask
implements Runnable {
    final BaseScreen screen;

    EnableInputTask(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        this.screen.setInputEnabled(true);
    }
}
