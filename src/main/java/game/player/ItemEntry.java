package game.player;

import app.game.GameData;
import app.game.PlayScene;
import app.sprite.AnimatedActor;
import app.util.ScreenScale;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An item of the catalogue; building one adds it to the item list and its drop chance to
 * GameData.spawnRanges. names holds the English description, the Chinese description, the English
 * and the Chinese short name. A dropped item falls onto a platform, can then be picked up once,
 * and goes after LIFETIME ticks.
 */
public class ItemEntry extends AnimatedActor {
    private static final int LIFETIME = 900;
    public int typeId, dropChance, price;
    public String[] names;
    public boolean pickable;
    private boolean landed, alive = true;
    private int age;

    public ItemEntry(ItemEntry item) {
        super(item);
        typeId = item.typeId;
        dropChance = item.dropChance;
        price = item.price;
        names = item.names;
    }

    public ItemEntry(TextureAtlas atlas, String dir, String sprite, int typeId, int dropChance, int price,
            String[] names) {
        super(atlas, dir, sprite);
        this.typeId = typeId;
        this.dropChance = dropChance;
        this.price = price;
        this.names = names;
        int lo = GameData.spawnRanges.isEmpty() ? 1 : GameData.spawnRanges.lastElement()[1] + 1;
        GameData.spawnRanges.add(new int[] { lo, lo + dropChance - 1 });
        GameData.itemList.add(this);
    }

    public final void setPickable(boolean pickable) {
        this.pickable = pickable;
    }

    /** Placed on a platform: it can be picked up at once. */
    public final void activate() {
        landed = true;
        pickable = true;
    }

    /** Lets the item fall from where it is onto the platform below. */
    public final void snapToGround() {
        landed = false;
    }

    public final boolean isAlive() {
        return alive;
    }

    public final void update(PlayScene scene) {
        if (!landed) {
            float oldY = getY();
            moveTo(getX(), getY() - ScreenScale.scaleY(4.0F));
            for (int i = 0; i < scene.platformLayer.getHitboxCount(); i++) {
                app.sprite.Rect box = scene.platformLayer.getHitbox(i);
                if (getX() >= box.getLeft() && getX() <= box.getRight() && oldY >= box.getTop() && getY() <= box.getTop()) {
                    setY(box.getTop());
                    activate();
                }
            }
            if (getY() < -GameData.screenHeight)
                alive = false;
        } else if (!pickable || ++age > LIFETIME) {
            alive = false;
        }
        advanceFrame();
    }
}
