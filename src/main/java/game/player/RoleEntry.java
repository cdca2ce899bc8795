package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A role of the catalogue (roleType 0 counter-terrorist, 1 terrorist); building one adds it to
 * the role list. On the loadout card it carries the chosen guns.
 */
public class RoleEntry extends AnimatedActor {
    public int roleType, roleId, price;
    private Gun pistol, rifle;

    public RoleEntry(RoleEntry role) {
        super(role);
        roleType = role.roleType;
        roleId = role.roleId;
        price = role.price;
    }

    public RoleEntry(TextureAtlas atlas, String dir, String sprite, int roleType, int price) {
        super(atlas, dir, sprite);
        this.roleType = roleType;
        this.price = price;
        roleId = GameData.roleList.size();
        GameData.roleList.add(this);
    }

    /** Pistols and rifles each have one place on the card. */
    public final void attachGun(Gun gun) {
        if (gun.kind == 0) {
            pistol = gun;
        } else {
            rifle = gun;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (Gun gun : new Gun[] { pistol, rifle }) {
            if (gun != null) {
                gun.moveTo(getX(), getY());
                gun.draw(batch, parentAlpha);
            }
        }
    }
}
