package game.player;

import app.game.GameData;
import app.game.PlayScene;
import app.sprite.AnimatedActor;
import app.util.ScreenScale;
import app.util.SoundPlayer;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The grenade; building one makes it the template kept in GameData.grenades under its name. A role
 * holds a copy (animations 0 held, 1 and 2 charging, 3 thrown); a thrown one flies in an arc,
 * settles on a platform and after its fuse plays animation 4, the blast, which knocks back whoever
 * it touches.
 */
public class Grenade extends AnimatedActor {
    private static final int FUSE = 45;
    /** armed: thrown by a role, so it spares the thrower's side. */
    public boolean armed, ownerIsAlly;
    public PlayerActor source;
    private PlayScene scene;
    private float speedX, speedY;
    private int fuse;

    public Grenade(TextureAtlas atlas, String dir, String sprite) {
        super(atlas, dir, sprite);
        GameData.grenades.put(sprite, this);
    }

    private Grenade(Grenade template) {
        super(template);
    }

    public final void launch(float x, float y, float power, int dir, PlayScene scene, PlayerActor source) {
        this.scene = scene;
        this.source = source;
        ownerIsAlly = source.isAlly;
        armed = true;
        moveTo(x, y + ScreenScale.scaleY(40.0F));
        speedX = dir == 1 ? power : -power;
        speedY = power;
        fuse = FUSE;
        setEnabled(true);
        playAnimation(0, -1);
    }

    public final void update() {
        if (animIndex == 4) {
            advanceFrame();
            return;
        }
        speedY -= ScreenScale.scaleY(0.8F);
        float oldY = getY();
        moveTo(getX() + speedX, getY() + speedY);
        if (speedY < 0) {
            for (int i = 0; i < scene.platformLayer.getHitboxCount(); i++) {
                app.sprite.Rect box = scene.platformLayer.getHitbox(i);
                if (getX() >= box.getLeft() && getX() <= box.getRight() && oldY >= box.getTop() && getY() <= box.getTop()) {
                    setY(box.getTop());
                    speedY = 0;
                    speedX /= 2;
                }
            }
        }
        if (--fuse <= 0) {
            playAnimation(4, 1);
            SoundPlayer.play(GameData.sounds.get("explode.mp3"));
            scene.shake(4, 10);
        }
    }

    public final boolean isAlive() {
        return getY() > -GameData.screenHeight && (animIndex != 4 || playing);
    }

    public final void drawAt(float x, float y, float alpha) {
        advanceFrame();
        getColor().a = alpha;
        drawFrame(GameData.renderer, x, y);
    }

    @Override
    public Object clone() {
        return new Grenade(this);
    }
}
