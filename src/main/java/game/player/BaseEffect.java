package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An effect of the catalogue; building one makes it the template kept in
 * GameData.effectTemplates under its name. An effect made from it plays its animation once and is
 * then done.
 */
public class BaseEffect extends AnimatedActor {
    public BaseEffect(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
        GameData.effectTemplates.put(sprite, this);
    }

    protected BaseEffect(BaseEffect template) {
        super(template);
    }

    /** Effect name, position and facing (1 right: mirrored). */
    public static BaseEffect create(String name, float x, float y, int dir) {
        BaseEffect effect = (BaseEffect) GameData.effectTemplates.get(name).clone();
        effect.moveTo(x, y);
        effect.flipMode = dir == 1 ? 2 : 0;
        effect.setRepeatCount(1);
        effect.play(5);
        return effect;
    }

    public void update() {
        advanceFrame();
    }

    public boolean isAlive() {
        return playing;
    }

    @Override
    public Object clone() {
        return new BaseEffect(this);
    }
}
