package app.game.ui;

import game.player.PlayerActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Flashes a role red for a moment when it is hit; its transparency is kept.
 */
public final class HitFlash {
    public HitFlash(PlayerActor actor) {
        float a = actor.getColor().a;
        actor.addAction(Actions.sequence(Actions.color(new Color(1F, 0.3F, 0.3F, a), 0.05F),
                Actions.color(new Color(1F, 1F, 1F, a), 0.15F)));
    }
}
