package app.game.ui;

import app.game.GameData;
import app.game.PlayScene;
import app.game.UiAssets;
import app.util.ScreenScale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The on-screen controls and the player's counts (lives, kills, grenades), on a stage of their own
 * over the moving world. Input goes to it, then to the scene (back key).
 */
public final class Hud {
    public final Stage stage;
    public final Group hudLayer = new Group();
    public final Controls controls = new Controls();
    private final PlayScene world;
    private final Label info;
    final InputMultiplexer input;

    public Hud(PlayScene world) {
        this.world = world;
        stage = new Stage(GameData.screenWidth, GameData.screenHeight, false);
        stage.addActor(hudLayer);
        hudLayer.addActor(controls.joystick.place(20, 20, 220, 120, "<    v    >"));
        hudLayer.addActor(controls.jumpButton.place(560, 20, 100, 80, "JUMP"));
        hudLayer.addActor(controls.fireButton.place(680, 20, 100, 80, "FIRE"));
        hudLayer.addActor(controls.grenadeButton.place(680, 120, 100, 60, "BOMB"));
        Label pause = new Label("PAUSE", new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        pause.setPosition(ScreenScale.scaleX(710), ScreenScale.scaleY(440));
        pause.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Hud.this.world.pause();
            }
        });
        hudLayer.addActor(pause);
        info = new Label("", new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
        info.setPosition(ScreenScale.scaleX(10), ScreenScale.scaleY(445));
        hudLayer.addActor(info);
        input = new InputMultiplexer(stage, world);
        Gdx.input.setInputProcessor(input);
    }

    /** Gives the input back to the controls (after a pause). */
    public void takeInput() {
        Gdx.input.setInputProcessor(input);
    }

    /** Draws the controls and counts; called each frame after the world. */
    public void update() {
        if (world.mainPlayer != null)
            info.setText("LIFE " + world.mainPlayer.lives + "   KILL " + world.mainPlayer.kills + "   DEATH "
                    + world.mainPlayer.deaths + "   BOMB " + world.mainPlayer.ammo);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    public static final class Controls {
        public final Pad joystick = new Pad();
        public final Button fireButton = new Button(), grenadeButton = new Button(), jumpButton = new Button();
    }

    /** Held down while a finger is on it. A locked button reads as not pressed. */
    public static class Button extends Group {
        public boolean locked;
        boolean pressed;
        float touchX, touchY;

        Group place(float x, float y, float w, float h, String word) {
            setBounds(ScreenScale.scaleX(x), ScreenScale.scaleY(y), ScreenScale.scaleX(w), ScreenScale.scaleY(h));
            Image back = new Image(UiAssets.getInstance().menuFrame);
            back.setSize(getWidth(), getHeight());
            back.getColor().a = 0.5F;
            back.setTouchable(Touchable.disabled);
            addActor(back);
            Label label = new Label(word, new Label.LabelStyle(UiAssets.getInstance().font, Color.WHITE));
            label.setPosition((getWidth() - label.getPrefWidth()) / 2, (getHeight() - label.getPrefHeight()) / 2);
            label.setTouchable(Touchable.disabled);
            addActor(label);
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pressed = true;
                    touchX = x;
                    touchY = y;
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    touchX = x;
                    touchY = y;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    pressed = false;
                }
            });
            return this;
        }

        public boolean isPressed() {
            return pressed && !locked;
        }

        /** Lets go until the next touch. */
        public void release() {
            pressed = false;
        }
    }

    /** The walking pad: its left third walks left, its right third right, its lower middle drops down. */
    public static final class Pad extends Button {
        public boolean isLeft() {
            return isPressed() && touchX < getWidth() / 3;
        }

        public boolean isRight() {
            return isPressed() && touchX > getWidth() * 2 / 3;
        }

        public boolean isDown() {
            return isPressed() && !isLeft() && !isRight() && touchY < getHeight() / 2;
        }
    }
}
