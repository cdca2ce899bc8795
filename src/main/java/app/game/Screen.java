package app.game;

/**
 * Lifecycle contract for game screens. isFinished reports the finished flag.
 */
public interface Screen {
    public void show();

    public void render(float delta);

    public void hide();

    public void pause();

    public void resume();

    public void dispose2();

    public void reset();

    public boolean isFinished();
}
