package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;
import game.level.GunConfig;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A gun of the catalogue: pistols (kind 0) and rifles (kind 1, heavier guns kind 2). Building one
 * adds it to the pistol or rifle list and its crate drop chance to GunConfig.probabilitySum.
 */
public class Gun extends AnimatedActor {
    public String name, id;
    public int ammo, price, kind, fireRate, bulletType, muzzleX, muzzleY, dropChance;
    public float damage, recoil, weight;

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
        setWidth(gun.getWidth());
        setHeight(gun.getHeight());
    }

    public Gun(TextureAtlas atlas, String dir, String sprite, String name, int ammo, float damage, float recoil,
            float weight, int kind, int price, int fireRate, int unused, int bulletType, int muzzleX, int muzzleY,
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
        }
    }
}
