package game.player;

import app.game.GameData;
import app.game.PlayScene;
import app.sprite.AnimatedActor;
import app.util.ScreenScale;

import java.util.Vector;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A bullet of the catalogue; building one keeps it as a template ("bullet1" is the first built).
 * A shot flies straight at its angle (0 down, 90 along +x, 270 along -x) until it hits or leaves
 * the stage.
 */
public class BulletEntry extends AnimatedActor {
    private static Vector<BulletEntry> templates = new Vector<BulletEntry>();
    /** x, y: where the shot is; direction the shooter's facing (0 left, 1 right). */
    public float x, y;
    public int type, direction;
    public Gun weapon;
    public boolean ally;
    public PlayerActor shooter;
    private float speedX, speedY;
    private boolean alive;

    public BulletEntry(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
        templates.add(this);
    }

    private BulletEntry(BulletEntry template) {
        super(template);
    }

    public static BulletEntry create(String name, float x, float y, int angle, int dir, Gun weapon, boolean ally,
            int type, PlayerActor shooter) {
        BulletEntry bullet = new BulletEntry(templates.get(Integer.parseInt(name.substring(6)) - 1));
        bullet.x = x;
        bullet.y = y;
        bullet.moveTo(x, y);
        float speed = ScreenScale.scaleX(24.0F);
        bullet.speedX = (float) (speed * Math.sin(Math.toRadians(angle)));
        bullet.speedY = (float) (-speed * Math.cos(Math.toRadians(angle)));
        bullet.flipMode = dir == 1 ? 2 : 0;
        bullet.direction = dir;
        bullet.weapon = weapon;
        bullet.ally = ally;
        bullet.type = type;
        bullet.shooter = shooter;
        bullet.alive = true;
        return bullet;
    }

    public final void update(PlayScene scene) {
        x += speedX;
        y += speedY;
        moveTo(x, y);
        if (x < scene.minBound - GameData.screenWidth || x > scene.maxBound + GameData.screenWidth)
            alive = false;
    }

    public final boolean isAlive() {
        return alive;
    }

    public final void setAlive(boolean alive) {
        this.alive = alive;
    }

    /** The puff where the shot struck. */
    public final void detonate(PlayScene scene, float x, float y) {
        GameData.effectGroup.addActor(BaseEffect.create("smoke", x, y, direction));
    }
}
