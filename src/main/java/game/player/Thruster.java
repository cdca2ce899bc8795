package game.player;

import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The jetpack a role wears with the jetpack item or perk. Its fuel burns while flying and comes
 * back while not.
 */
public class Thruster extends AnimatedActor {
    private static final int FUEL = 90;
    public boolean flying;
    private int fuel;
    private boolean available;

    public Thruster(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
    }

    private Thruster(Thruster template) {
        super(template);
    }

    public final void setAvailable(boolean available) {
        this.available = available;
        fuel = available ? FUEL : 0;
        flying = false;
        setEnabled(available);
    }

    public final void setActive(boolean active) {
        setAvailable(active);
    }

    public final boolean isEmpty() {
        return !available || fuel <= 0;
    }

    public final void ignite(int dir) {
        flying = true;
        --fuel;
    }

    public final void update() {
        if (available && !flying && fuel < FUEL)
            ++fuel;
        advanceFrame();
    }

    @Override
    public Object clone() {
        return new Thruster(this);
    }
}
