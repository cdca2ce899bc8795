package app.sprite;

/**
 * Holds patch definitions for a tile.
 * Stores bounds, regions, and rendering patches.
 */

public final class TileEntry {
	int tileId;
	Rect bounds;
	/**
	 * Rectangles are stored per entry after the patch list.
	 */
	Rect[] regions;
	PatchDrawer[] patches;
}
