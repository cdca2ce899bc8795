package app.game.input;

import app.game.PlayScene;
import app.sprite.Rect;
import app.util.AppUtils;
import app.util.ScreenScale;
import game.player.PlayerActor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A bot's play, once per frame: it goes for the nearest enemy it can see (not invisible), shoots
 * when level with it, jumps after it or drops down to it, keeps off the edges and, knocked off a
 * platform, jumps back towards one. Its level (the role's botLevel, 0 to 3) makes it shoot and jump
 * more often.
 */
public final class BotController {
    private final PlayerActor self;
    private final Group enemies;
    private float goalX;

    public BotController(PlayerActor self, Group ownSide, Group enemySide) {
        this.self = self;
        this.enemies = enemySide;
    }

    public void update(PlayScene scene) {
        int level = Math.max(self.botLevel, 0);
        if (self.falling) {
            if (platformBelow(scene, self.getX(), self.getY()) == null) {
                walkTowards(nearestPlatformX(scene), 0);
                self.jump();
            } else if (self.fallSpeed > 0) {
                walkTowards(goalX, 0); // on across a gap while the jump rises
            } else {
                self.stopWalking();
            }
            return;
        }
        PlayerActor target = nearestEnemy();
        if (target == null) {
            self.stopWalking();
            return;
        }
        float dx = target.getX() - self.getX();
        float dy = target.getY() - self.getY();
        float near = ScreenScale.scaleX(150 + 60 * level);
        if (Math.abs(dy) < ScreenScale.scaleY(40)) {
            // keeps a shooting distance: the muzzle is some way ahead of the body
            if (Math.abs(dx) < ScreenScale.scaleX(60)) {
                self.walk(dx < 0 ? 1 : 0);
                return;
            }
            walkTowards(target.getX(), near);
            if (self.direction != (dx < 0 ? 0 : 1)) {
                self.walk(dx < 0 ? 0 : 1);
                self.stopWalking();
            }
            if (AppUtils.randomInRange(0, 99) < 5 + 8 * level)
                self.shoot();
        } else if (dy > 0) {
            // up by the nearest platform within a jump, else straight for the target
            Rect step = stepUp(scene);
            if (step == null) {
                walkTowards(target.getX(), 0);
            } else {
                walkTowards(Math.max(step.getLeft() + ScreenScale.scaleX(30),
                        Math.min(step.getRight() - ScreenScale.scaleX(30), self.getX())), 0);
                if (self.getX() > step.getLeft() - ScreenScale.scaleX(60) && self.getX() < step.getRight() + ScreenScale.scaleX(60)
                        && AppUtils.randomInRange(0, 99) < 10 + 5 * level)
                    self.jump();
            }
        } else {
            self.checkFall();
            walkTowards(target.getX(), 0);
        }
        // Never walk off a platform with nothing below
        float ahead = self.getX() + (self.direction == 0 ? -1 : 1) * ScreenScale.scaleX(120);
        Rect ground = scene.platformLayer.getHitbox(self.platformIndex);
        if (self.moving && ground != null && (ahead < ground.getLeft() || ahead > ground.getRight())
                && platformBelow(scene, ahead, self.getY()) == null)
            self.stopWalking();
    }

    private void walkTowards(float x, float stopAt) {
        goalX = x;
        float dx = x - self.getX();
        if (Math.abs(dx) <= Math.max(stopAt, ScreenScale.scaleX(10)))
            self.stopWalking();
        else
            self.walk(dx < 0 ? 0 : 1);
    }

    private PlayerActor nearestEnemy() {
        PlayerActor best = null;
        for (int i = 0; i < enemies.getChildren().size; i++) {
            PlayerActor other = (PlayerActor) enemies.getChildren().get(i);
            if (other.isEnabled() && other.getColor().a > 0.5F && (best == null
                    || Math.abs(other.getX() - self.getX()) < Math.abs(best.getX() - self.getX())))
                best = other;
        }
        return best;
    }

    private static Rect platformBelow(PlayScene scene, float x, float y) {
        for (int i = 0; i < scene.platformLayer.getHitboxCount(); i++) {
            Rect box = scene.platformLayer.getHitbox(i);
            if (x >= box.getLeft() && x <= box.getRight() && box.getTop() <= y)
                return box;
        }
        return null;
    }

    private Rect stepUp(PlayScene scene) {
        Rect best = null;
        for (int i = 0; i < scene.platformLayer.getHitboxCount(); i++) {
            Rect box = scene.platformLayer.getHitbox(i);
            float rise = box.getTop() - self.getY();
            if (rise > 0 && rise <= ScreenScale.scaleY(100) && (best == null
                    || distance(box) < distance(best)))
                best = box;
        }
        return best;
    }

    private float distance(Rect box) {
        return Math.abs((box.getLeft() + box.getRight()) / 2 - self.getX());
    }

    private float nearestPlatformX(PlayScene scene) {
        float best = 0;
        for (int i = 0; i < scene.platformLayer.getHitboxCount(); i++) {
            Rect box = scene.platformLayer.getHitbox(i);
            float x = (box.getLeft() + box.getRight()) / 2;
            if (i == 0 || Math.abs(x - self.getX()) < Math.abs(best - self.getX()))
                best = x;
        }
        return best;
    }
}
