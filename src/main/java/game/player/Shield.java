package game.player;

import app.sprite.AnimatedActor;
import app.sprite.TileUtils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The shield a role wears while the shield item lasts (10 s): it halves hits and knock-backs.
 */
public class Shield extends AnimatedActor {
    private static final int DURATION = 10000;
    private boolean active;
    private int startedAt;

    public Shield(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }

    private Shield(Shield template) {
        super(template);
    }

    /** Switches the shield on or off (shown while on) and starts its time. */
    public final void activate(boolean reset, boolean on) {
        configure(reset, on);
        startedAt = TileUtils.timeMillis();
    }

    public final void configure(boolean reset, boolean on) {
        active = on;
        setEnabled(on);
    }

    public final boolean isActive() {
        return active;
    }

    /** Called every frame with the wearer's facing; the shield ends when its time is up. */
    public final void setFlip(int flipMode) {
        this.flipMode = flipMode;
        if (active && TileUtils.timeMillis() - startedAt > DURATION)
            configure(true, false);
    }

    @Override
    public Object clone() {
        return new Shield(this);
    }
}
