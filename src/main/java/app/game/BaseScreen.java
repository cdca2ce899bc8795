/*
 * Base for stage-driven screens: on each render it clears the screen to backgroundColor, then acts
 * and draws the stage. Input goes through a multiplexer that offers each event to the stage first
 * and then to this screen's key handlers. transitionTo turns input off, plays a transition action
 * on the stage root, and then hands the game to the next screen through ScreenSwitchTask.
 * runThenEnableInput plays actions and then turns input back on through EnableInputTask. Back-key
 * and menu-key catching start off and are re-applied from stored flags on resume.
 */
package app.game;

import app.util.AppUtils;
import app.util.Assets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import main.game.platform.GameMain;

public abstract class BaseScreen
extends InputAdapter
implements Screen {
    protected boolean shown;
    protected Color backgroundColor = Color.BLACK;
    private GameMain game;
    public Stage stage;
    private InputMultiplexer inputMultiplexer;
    private Assets assets;
    private boolean catchBackKey;
    private boolean catchMenuKey;

    public BaseScreen(Stage stage, GameMain game, Assets assets) {
        this.game = game;
        this.stage = stage;
        // The stage comes first, so keyUp here only sees key events that the stage's actors do not
        // consume.
        this.inputMultiplexer = new InputMultiplexer(stage, this);
        this.assets = assets;
        // Both catch flags start false and stay false unless enableBackKey sets one, so resume
        // re-applies false by default.
        Gdx.input.setCatchBackKey(false);
        Gdx.input.setCatchMenuKey(false);
    }

    @Override
    public void show() {
        // Sets the shown flag whenever the screen is shown.
        this.shown = true;
    }

    @Override
    public void render(float delta) {
        Color bg = this.backgroundColor;
        // Only the color buffer is cleared.
        Gdx.gl.glClearColor(bg.r, bg.g, bg.b, bg.a);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        this.stage.act(delta);
        this.stage.draw();
    }

    public final void transitionTo(Screen screen, Action transitionAction) {
        // transitionTo does not turn input back on itself; it stays off after the switch until
        // something calls setInputEnabled(true).
        this.setInputEnabled(false);
        // The sequence runs the switch only after transitionAction has finished, and it advances
        // only while render keeps calling stage.act.
        this.stage.getRoot().addAction(Actions.sequence(transitionAction, Actions.run(new ScreenSwitchTask(this, screen))));
    }

    public final void runThenEnableInput(Action actions) {
        this.stage.getRoot().addAction(Actions.sequence(actions, Actions.run(new EnableInputTask(this))));
    }

    @Override
    public void update() {
    }

    public final void setInputEnabled(boolean enabled) {
        // A null processor drops every input event, including the back key handled in keyUp.
        Gdx.input.setInputProcessor(enabled ? this.inputMultiplexer : null);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Re-applies the stored flags, so a screen that called enableBackKey still catches back
        // after resume.
        Gdx.input.setCatchBackKey(this.catchBackKey);
        Gdx.input.setCatchMenuKey(this.catchMenuKey);
    }

    @Override
    public final boolean isShown() {
        return this.shown;
    }

    public final GameMain getGame() {
        return this.game;
    }

    protected final void enableBackKey() {
        this.catchBackKey = true;
        // The flag is stored as well as applied, so resume can restore it.
        Gdx.input.setCatchBackKey(this.catchBackKey);
    }

    @Override
    public boolean keyUp(int keycode) {
        switch (keycode) {
            case Input.Keys.BACK: 
            // BACK and F1 fall through to the same notifier call; the super result (false for
            // InputAdapter) is returned, so the event is not reported as handled.
            case Input.Keys.F1: {
                AppUtils.notifier.onBackPressed();
            }
        }
        return super.keyUp(keycode);
    }
}
