package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;
import app.util.ScreenScale;
import game.level.GunConfig;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A gun of the catalogue: pistols (kind 0) and rifles (kind 1, heavier guns kind 2). Building one
 * adds it to the pistol or rifle list and its crate drop chance to GunConfig.probabilitySum (rifles
 * also to GameData.dropRanges). A copy is the gun a role holds: fireRate is the frames between
 * shots, rounds what is left of the clip. An empty rifle is thrown away and the role goes back to
 * its pistol; a pistol reloads.
 */
public class Gun extends AnimatedActor {
    public String name, id;
    public int ammo, price, kind, fireRate, bulletType, muzzleX, muzzleY, dropChance;
    public float damage, recoil, weight, rounds;
    public Sound fireSound;
    private float speedX, speedY;
    private int reloadTimer;

    public Gun(Gun gun) {
        super(gun);
        name = gun.name;
        id = gun.id;
        ammo = gun.ammo;
        price = gun.price;
        kind = gun.kind;
        fireRate = gun.fireRate;
        bulletType = gun.bulletType;
        muzzleX = gun.muzzleX;
        muzzleY = gun.muzzleY;
        dropChance = gun.dropChance;
        damage = gun.damage;
        recoil = gun.recoil;
        weight = gun.weight;
        rounds = gun.ammo;
        fireSound = gun.fireSound;
        setWidth(gun.getWidth());
        setHeight(gun.getHeight());
    }

    public Gun(TextureAtlas atlas, String dir, String sprite, String name, int ammo, float damage, float recoil,
            float weight, int kind, int price, int fireRate, int p11, int bulletType, int muzzleX, int muzzleY,
            int dropChance, int[][] extra) {
        super(atlas, dir, sprite);
        this.name = name;
        id = sprite;
        this.ammo = ammo;
        this.damage = damage;
        this.recoil = recoil;
        this.weight = weight;
        this.kind = kind;
        this.price = price;
        this.fireRate = fireRate;
        this.bulletType = bulletType;
        this.muzzleX = muzzleX;
        this.muzzleY = muzzleY;
        this.dropChance = dropChance;
        GunConfig.probabilitySum += dropChance;
        if (kind == 0) {
            GameData.pistols.add(this);
        } else {
            GameData.rifles.add(this);
            GameData.dropRanges.add(new int[] { GunConfig.probabilitySum - dropChance + 1, GunConfig.probabilitySum });
        }
    }

    public final void follow(PlayerActor owner) {
        moveTo(owner.getX(), owner.getY());
        advanceFrame();
        if (rounds <= 0) {
            if (kind != 0) {
                // The empty gun flies off backwards and falls away (droppedGunGroup)
                Gun thrown = new Gun(this);
                thrown.moveTo(getX(), getY());
                thrown.speedX = owner.direction == 0 ? ScreenScale.scaleX(3) : -ScreenScale.scaleX(3);
                thrown.speedY = ScreenScale.scaleY(8);
                GameData.droppedGunGroup.addActor(thrown);
                owner.setWeapon(true, owner.pistolIndex);
            } else if (++reloadTimer > owner.reloadFrames) {
                reloadTimer = 0;
                rounds = ammo;
            }
        }
    }

    public final void drawAt(float x, float y, float alpha) {
        getColor().a = alpha;
        drawFrame(GameData.renderer, x, y);
    }

    /** A thrown-away gun falling. */
    public final void update() {
        speedY -= ScreenScale.scaleY(0.8F);
        moveTo(getX() + speedX, getY() + speedY);
    }

    public final boolean isAlive() {
        return getY() > -GameData.screenHeight;
    }

}
