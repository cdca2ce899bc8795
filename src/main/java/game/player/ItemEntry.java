package game.player;

import app.game.GameData;
import app.sprite.AnimatedActor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * An item of the catalogue; building one adds it to the item list. names holds the English
 * description, the Chinese description, the English and the Chinese short name.
 */
public class ItemEntry extends AnimatedActor {
    public int typeId, dropChance, price;
    public String[] names;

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
        GameData.itemList.add(this);
    }
}
