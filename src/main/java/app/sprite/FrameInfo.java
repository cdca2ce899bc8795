package app.sprite;

/**
 * Stores the source rects for one sprite index in the sheet.
 */
public final class FrameInfo {
	public FrameInfo() {
	}

	int count;
	Rect[] rects;
	int srcX, srcY;
	int spriteIndex;
	int width, height;
	int offsetX, offsetY;
}
