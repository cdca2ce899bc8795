package app.game;

/**
 * Lifecycle contract for game screens. isShown reports whether show has run.
 */
public interface Screen {
    public void show();

    public void render(float delta);

    public void update();

    public void pause();

    public void resume();

    public void dispose();

    public void reset();

    public boolean isShown();
}
