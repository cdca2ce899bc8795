/*
 * Patch drawer that draws one source rectangle of a sheet sprite at this layer's offset inside the
 * frame. A per-actor sprites array can override the sheet's sprite for the same index. At unit
 * fixed scale with rotation 0 or 360, the region is only flipped and moved before drawTile.
 * Otherwise it is also scaled, and the actor's rotation is passed to the drawer. Without a
 * texture, the fast path sets the drawer colour to -65536, and the other path only builds a
 * transformed quad.
 */
package app.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteFrameLayer implements PatchDrawer {
	public SpriteFrameLayer() {
	}

	@Override
	public final void drawPatch(TileMap sheet, AnimatedActor actor, TileDrawer drawer, Sprite[] sprites,
			float x, float y, Color tint, float scaleX, float scaleY) {
		FrameInfo src = sheet.sources[sourceIndex];
		Rect srcRegion = src.rects[rectIndex];
		Sprite textureBox;
		// A null array or a null entry falls back to the sheet's own sprite at src.spriteIndex.
		if (sprites == null || sprites[src.spriteIndex] == null) {
			textureBox = sheet.sprites[src.spriteIndex];
		} else {
			textureBox = sprites[src.spriteIndex];
		}
		// Same lookup as MeshRenderer: actor flip mode row, this layer's rotation column.
		int renderTransform = TileUtils.TRANSFORMS[actor.flipMode][rotIndex];
		// Fast path for unit scale and no rotation, in which case the region is only transformed and
		// moved.
		if (actor.getScaleXFixed() == 10000.0f && actor.getScaleYFixed() == 10000.0f && (actor.getRotation() == 0
				|| actor.getRotation() == 360)) {
			Rect destRegion = new Rect();
			destRegion.set(dstX, dstY, dstX + srcRegion.getWidth(), dstY + srcRegion.getHeight());
			destRegion.flip(renderTransform);
			destRegion.translate(x, y);
			if (textureBox == null) {
				drawer.setColor(-65536);
				return;
			} else {
				// Mirroring can reverse the corners: dstX 4 with width 10 gives 4..14, bit 2 makes
				// it -4..-14, and normalize turns that into left -14, right -4.
				destRegion.normalize();
				drawer.drawTile(textureBox, srcRegion.left, srcRegion.top, srcRegion.getWidth(), srcRegion.getHeight(),
						renderTransform, destRegion.left, destRegion.top, tint, scaleX, scaleY);
				return;
			}
		} else if (textureBox == null) {
			int spriteWidth = srcRegion.getWidth();
			int spriteHeight = srcRegion.getHeight();
			// Corners (0,0), (0,h), (w,h), (w,0) as x,y pairs. Entries 0, 1, 2 and 7 stay zero.
			int[] quad = new int[8];
			quad[3] = spriteHeight;
			quad[4] = spriteWidth;
			quad[5] = spriteHeight;
			quad[6] = spriteWidth;
			TileUtils.translatePoints(quad, 8, (float)dstX, (float)dstY);
			TileUtils.flipPoints(quad, 8, renderTransform);
			TileUtils.scalePoints(quad, 8, actor.scaleXFixed, actor.scaleYFixed);
			TileUtils.rotatePoints(quad, 8, actor.rotation);
			TileUtils.translatePoints(quad, 8, x, y);
			return;
		} else {
			Rect rotatedRegion = new Rect();
			rotatedRegion.set(dstX, dstY, dstX + srcRegion.getWidth(), dstY + srcRegion.getHeight());
			rotatedRegion.flip(renderTransform);
			// Scaling happens before the move, so the actor position itself isn't scaled.
			rotatedRegion.scale(actor.scaleXFixed, actor.scaleYFixed);
			rotatedRegion.translate(x, y);
			rotatedRegion.normalize();
			int spriteLeft = srcRegion.left;
			int spriteTop = srcRegion.top;
			int spriteWidth = srcRegion.getWidth();
			int spriteHeight = srcRegion.getHeight();
			int targetX = rotatedRegion.left;
			int targetY = rotatedRegion.top;
			int targetW = rotatedRegion.getWidth();
			int targetH = rotatedRegion.getHeight();
			drawer.drawTile(textureBox, spriteLeft, spriteTop, spriteWidth, spriteHeight, renderTransform, targetX,
					targetY, actor.rotation, tint, scaleX, scaleY);
			return;
		}
	}

	/**
	 * Index into sheet.sources.
	 */
	short sourceIndex;
	/**
	 * Index into that source's rects.
	 */
	short rectIndex;
	/**
	 * Offset of this layer inside the frame, before flipping.
	 */
	short dstX;
	short dstY;
	/**
	 * Column index into TileUtils.TRANSFORMS.
	 */
	byte rotIndex;
}
