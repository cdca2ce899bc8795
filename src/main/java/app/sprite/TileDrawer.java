package app.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Abstract drawing interface for rendering in a map.
 * Allows platform-independent tile rendering.
 */
public interface TileDrawer {
	void drawTile(Sprite sprite, int srcX, int srcY, int w, int h, int mode, int dstX, int dstY, int angle, Color color, float scaleX, float scaleY);

	/**
	 * Same as the angled overload, but rotation is left to the mode alone.
	 */
	void drawTile(Sprite sprite, int srcX, int srcY, int w, int h, int mode, int dstX, int dstY, Color color, float scaleX, float scaleY);

	/**
	 * The colour is passed as a packed int.
	 */
	void setColor(int color);
}
