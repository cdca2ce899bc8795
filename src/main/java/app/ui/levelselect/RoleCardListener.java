package app.ui.levelselect;

import game.player.RoleEntry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Holds the role index and its entry fixed at construction so each card's click selects its own
 * role.
 */
final class RoleCardListener extends ClickListener {
    final RolePanel owner;

    private final int roleIndex;
    private final RoleEntry role;

    RoleCardListener(RolePanel owner, int roleIndex, RoleEntry role) {
        this.owner = owner;
        this.roleIndex = roleIndex;
        this.role = role;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Passes the owner's current priceLabels, read at click time rather than at
        // construction.
        RolePanel.selectRole(owner, roleIndex, role, owner.priceLabels);
    }

}
