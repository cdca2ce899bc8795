package app.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Used internally by `TileEntry.patches`.
 * Draws one patch of a tile entry through a TileDrawer.
 */

public interface PatchDrawer {
	/**
	 * Sprites can be passed separately from the tile map's own array.
	 */
	void drawPatch(TileMap tileMap, AnimatedActor animation, TileDrawer drawer, Sprite[] sprites, float x, float y, Color color, float scaleX, float scaleY);
}
