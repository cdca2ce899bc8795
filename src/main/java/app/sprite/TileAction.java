package app.sprite;

/**
 * Defines animation steps for a single tile.
 * Contains regions, frame IDs, and timing.
 */

public final class TileAction {
	Rect area;
	short[] frameIds;
	int[] frameTimes;
	/**
	 * After reading, 1 means frames carry frameTimes; 2 means frame ids only.
	 */
	int mode;
}
