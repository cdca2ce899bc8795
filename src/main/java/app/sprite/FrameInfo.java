/*
 * Holds one image source: a sprite index and source rectangles that layers read.
 */
package app.sprite;

public final class FrameInfo {
	public FrameInfo() {
	}

	int count;
	Rect[] rects;
	int layout, tileId;
	int spriteIndex;
	int width, height;
	int columns, rows;
}
