/*
 * Patch drawer that copies this shape's vertices and puts them through the actor's transform. The
 * transform is looked up from the actor's flipMode and the patch's rotIndex, then the points are
 * scaled by the fixed-point factors, rotated by the actor's degrees and moved to (x, y). The mode
 * byte then selects how param and modeArg are read. Case 9 and case 10 also map two stored angles
 * through the same transform.
 */
package app.sprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class MeshRenderer implements PatchDrawer {
	public MeshRenderer() {
	}

	@Override
	public final void drawPatch(TileMap sheet, AnimatedActor actor, TileDrawer drawer, Sprite[] sprites,
			float x, float y, Color tint, float scaleX, float scaleY) {
		// Row is the actor's flip mode, column is this patch's own rotation index.
		int transform = TileUtils.TRANSFORMS[actor.flipMode][rotIndex];
		// Two ints per point, so vertices must hold at least pointCount * 2 entries.
		int[] points = new int[pointCount * 2];
		for (int i = 0; i < points.length; i++) {
			points[i] = vertices[i];
		}
		// Order matters: mirroring and scaling happen about the local origin before rotation and
		// the final move to screen position.
		TileUtils.flipPoints(points, points.length, transform);
		TileUtils.scalePoints(points, points.length, actor.scaleXFixed, actor.scaleYFixed);
		TileUtils.rotatePoints(points, points.length, actor.rotation);
		TileUtils.translatePoints(points, points.length, x, y);
		
		// Only mode 3 has a visible effect; the other modes just read their parameters
		switch (mode) {
		case 1:
			@SuppressWarnings("unused")
			int linkId = param;
			@SuppressWarnings("unused")
			byte muted = modeArg;
			break;
		case 2:
			@SuppressWarnings("unused")
			int rotLinkId = param;
			@SuppressWarnings("unused")
			byte rotMuted = modeArg;
			break;
		case 3:
			int trans = param;
			@SuppressWarnings("unused")
			byte transValue = modeArg;
			// param is handed to the drawer as the colour value.
			drawer.setColor(trans);
			break;
		case 4:
			@SuppressWarnings("unused")
			int insertActionId = param;
			@SuppressWarnings("unused")
			byte insertFrameIndex = modeArg;
			break;
		case 5:
			@SuppressWarnings("unused")
			int gradientCount = param;
			@SuppressWarnings("unused")
			byte gradientAlpha = modeArg;
			break;
		case 6:
			@SuppressWarnings("unused")
			int gradientCountV = param;
			@SuppressWarnings("unused")
			byte gradientAlphaV = modeArg;
			break;
		case 8:
			if ((transform & 4) != 0) {
				@SuppressWarnings("unused")
				short[] swappedPointsA = vertices;
				@SuppressWarnings("unused")
				short[] swappedPointsB = vertices;
				@SuppressWarnings("unused")
				int swappedMask = param;
				@SuppressWarnings("unused")
				byte swappedTrans = modeArg;
				break;
			}
			@SuppressWarnings("unused")
			short[] twistPointsA = vertices;
			@SuppressWarnings("unused")
			short[] twistPointsB = vertices;
			@SuppressWarnings("unused")
			int twistMask = param;
			@SuppressWarnings("unused")
			byte twistTrans = modeArg;
			break;
		case 9:
			// Reads vertices[4] and vertices[5], so these modes need at least six stored
			// coordinates.
			@SuppressWarnings("unused")
			int parabolaAngle1 = TileUtils.transformAngle(vertices[4], transform);
			@SuppressWarnings("unused")
			int parabolaAngle2 = TileUtils.transformAngle(vertices[5], transform);
			@SuppressWarnings("unused")
			int parabolaMask = param;
			@SuppressWarnings("unused")
			byte parabolaTrans = modeArg;
			break;
		case 10:
			@SuppressWarnings("unused")
			int twistExAngle1 = TileUtils.transformAngle(vertices[4], transform);
			@SuppressWarnings("unused")
			int twistExAngle2 = TileUtils.transformAngle(vertices[5], transform);
			@SuppressWarnings("unused")
			int twistExMask = param;
			@SuppressWarnings("unused")
			byte twistExTrans = modeArg;
			break;
		default: break;
		}
	}

	/**
	 * Column index into TileUtils.TRANSFORMS.
	 */
	byte rotIndex;
	byte mode;
	byte modeArg;
	int param;
	/**
	 * Number of x,y pairs in vertices.
	 */
	short pointCount;
	short[] vertices;
}
