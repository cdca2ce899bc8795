/*
 * Draws sub-rectangles of a libGDX Sprite into a SpriteBatch, applying one of eight flip/rotation
 * modes plus tint and scale. setBatch must run before any draw, since every draw goes to that
 * batch. Each drawTile call reshapes the passed Sprite, draws it, then resets it, so one Sprite
 * can serve many patches in a row.
 */
package app.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * libGDX SpriteBatch-based drawer implementation.
 */
public final class TileBatchRenderer implements TileDrawer {

	/**
	 * Target of every draw; it stays null until setBatch is called.
	 */
	SpriteBatch batch;

	public final SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public final void setColor(int color) {
		// Unpacks an ARGB int into 0..255 channels, e.g. 0x80FF0000 gives r=255, g=0, b=0, a=128;
		// the unsigned shift keeps alpha from going negative.
		batch.setColor(Color.toFloatBits(color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff, color >>> 24));
	}

	/**
	 * Points the sprite at the patch rectangle, places it at dstX/dstY, applies the mode and then
	 * angle, draws, and finally resets region corner, rotation, tint and scale.
	 */
	@Override
	public final void drawTile(Sprite sprite, int srcX, int srcY, int w, int h, int mode, int dstX, int dstY, int angle, Color color, float scaleX, float scaleY) {
		int bkpRegionX = sprite.getRegionX();
		int bkpRegionY = sprite.getRegionY();

		float rotSrc = sprite.getRotation();
		// The region form of setRegion takes srcX/srcY relative to the sprite's current region, so
		// patches are offsets inside it.
		sprite.setRegion(sprite, srcX, srcY, w, h);
		sprite.setSize(Math.abs(w), Math.abs(h));
		sprite.setPosition(dstX, dstY);
		// The pivot is the patch centre, e.g. 32x16 gives (16,8), so rotation and scale turn about
		// the middle.
		sprite.setOrigin(w >> 1, h >> 1);
		sprite.setColor(color);
		sprite.setScale(scaleX, scaleY);
		// mode is one of the eight transform indices (0..7)
		switch (mode) {
		// Modes 2 and 3, and any value outside 0..7, set no rotation, so the rotation the sprite
		// had on entry stays.
		case 0:
			sprite.setRotation(0.0f);
			break;
		case 1:
			sprite.flip(true, false);
			sprite.setRotation(-180.0f);
			break;
		case 2:
			sprite.flip(true, false);
			break;
		case 3:
			sprite.flip(true, false);
			sprite.flip(false, true);
			break;
		case 4:
			sprite.flip(true, false);
			sprite.setRotation(-270.0f);
			break;
		case 5:
			sprite.setRotation(-90.0f);
			break;
		case 6:
			sprite.setRotation(-270.0f);
			break;
		case 7:
			sprite.flip(true, false);
			sprite.setRotation(-90.0f);
			break;
		}
		// The actor's angle is added to the rotation chosen by the mode switch.
		sprite.rotate(angle);
		sprite.draw(batch);
		// Recomputing the region from pixel coordinates also clears the flips applied above; the
		// tint is reset to white and the scale to 1, not to their earlier values.
		sprite.setRegion(bkpRegionX, bkpRegionY, w, h);
		sprite.setRotation(rotSrc);
		sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		sprite.setScale(1.0f, 1.0f);
	}

	/**
	 * Same steps as the angled overload, without the extra rotate.
	 */
	@Override
	public final void drawTile(Sprite sprite, int srcX, int srcY, int w, int h, int mode, int dstX, int dstY, Color color, float scaleX, float scaleY) {
		int bkpRegionX = sprite.getRegionX();
		int bkpRegionY = sprite.getRegionY();

		float rotSrc = sprite.getRotation();
		sprite.setRegion(sprite, srcX, srcY, w, h);
		sprite.setSize(Math.abs(w), Math.abs(h));
		sprite.setPosition(dstX, dstY);
		sprite.setOrigin(w >> 1, h >> 1);
		sprite.setColor(color);
		sprite.setScale(scaleX, scaleY);
		switch (mode) {
		case 0:
			sprite.setRotation(0.0f);
			break;
		case 1:
			sprite.flip(true, false);
			sprite.setRotation(-180.0f);
			break;
		case 2:
			sprite.flip(true, false);
			break;
		case 3:
			sprite.flip(true, false);
			sprite.flip(false, true);
			break;
		case 4:
			sprite.flip(true, false);
			sprite.setRotation(-270.0f);
			break;
		case 5:
			sprite.setRotation(-90.0f);
			break;
		case 6:
			sprite.setRotation(-270.0f);
			break;
		case 7:
			sprite.flip(true, false);
			sprite.setRotation(-90.0f);
			break;
		}
		sprite.draw(batch);
		sprite.setRegion(bkpRegionX, bkpRegionY, w, h);
		sprite.setRotation(rotSrc);
		sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		sprite.setScale(1.0f, 1.0f);
	}

	public final void setBatch(SpriteBatch batch) {
		this.batch = batch;
	}
}
