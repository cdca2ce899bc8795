/*
 * Integer rectangle used for hitboxes and draw regions, whose corners need not be ordered.
 * Transform steps change it in place: flip mirrors or swaps axes by bit flags, scale applies
 * fixed-point factors and translate negates the vertical edges before offsetting. Width, height,
 * contains and normalize all tolerate reversed corners.
 */
package app.sprite;

public final class Rect {
	public Rect() {
		left = 0;
		top = 0;
		right = 0;
		bottom = 0;
	}
	
	/**
	 * A null source yields an all-zero rectangle.
	 */
	public Rect(Rect rect) {
		if (rect != null) {
			left = rect.left;
			top = rect.top;
			right = rect.right;
			bottom = rect.bottom;
		} else {
			left = 0;
			top = 0;
			right = 0;
			bottom = 0;
		}
	}
	
	public final int getLeft() {
		return left;
	}
	
	/**
	 * The vertical edges are negated on every call, so two calls do not simply add offsets. Casts
	 * truncate toward zero: a left of 3 moved by 2.7 becomes 5.
	 */
	public final void translate(float tx, float ty) {
		top = -top;
		bottom = -bottom;
		left = (int)(left + tx);
		top = (int)(top + ty);
		right = (int)(right + tx);
		bottom = (int)(bottom + ty);
	}
	
	/**
	 * Bit 2 mirrors horizontally and bit 1 vertically, then bit 4 swaps the axes. Example, type 6
	 * with left 1 and top 2: left becomes -1, then the swap gives left 2 and top -1.
	 */
	public final void flip(int type) {
		if (type == 0) {
			return;
		}
		if ((type & 2) != 0) {
			left = -left;
			right = -right;
		}
		if ((type & 1) != 0) {
			top = -top;
			bottom = -bottom;
		}
		if ((type & 4) != 0) {
			int tmp = left;
			left = top;
			top = tmp;
			tmp = right;
			right = bottom;
			bottom = tmp;
		}
	}
	
	// Scale factors are fixed point, 10000 meaning 1.0
	public final void scale(int scaleX, int scaleY) {
		// Example: left 15 with scaleX 15000 gives 22.5, truncated to 22.
		left = (int)(left * scaleX / 10000.0f);
		top = (int)(top * scaleY / 10000.0f);
		right = (int)(right * scaleX / 10000.0f);
		bottom = (int)(bottom * scaleY / 10000.0f);
	}
	
	public final void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	/**
	 * This rectangle is ordered into min/max ranges, while the other's names end up reversed:
	 * tmpLeft and tmpTop hold its larger coordinates. The final test is therefore an overlap check
	 * with inclusive edges. [0,10] against [5,20] passes, and [0,10] against [11,20] fails because
	 * 11 > 10.
	 */
	public final boolean contains(Rect rect) {
		if (rect == null) {
			return false;
		} else {
			int tmpLeft = rect.left;
			int tmpTop = rect.top;
			int tmpRight = rect.right;
			int tmpBottom = rect.bottom;
			int srcLeft;
			int srcRight;
			if (left < right) {
				srcLeft = left;
				srcRight = right;
			} else {
				srcLeft = right;
				srcRight = left;
			}
			int srcTop;
			int srcBottom;
			if (top < bottom) {
				srcTop = top;
				srcBottom = bottom;
			} else {
				srcTop = bottom;
				srcBottom = top;
			}
			if (tmpLeft <= tmpRight) {
				int tmp = tmpRight;
				tmpRight = tmpLeft;
				tmpLeft = tmp;
			}
			if (tmpTop <= tmpBottom) {
				int tmp = tmpBottom;
				tmpBottom = tmpTop;
				tmpTop = tmp;
			}
			return tmpTop >= srcTop && tmpBottom <= srcBottom && tmpLeft >= srcLeft && tmpRight <= srcRight;
		}
	}
	
	public final int getTop() {
		return top;
	}
	
	public final int getRight() {
		return right;
	}
	
	/**
	 * Absolute size, so reversed corners still give a positive width.
	 */
	public final int getWidth() {
		return left < right ? right - left : left - right;
	}
	
	public final int getHeight() {
		return top < bottom ? bottom - top : top - bottom;
	}
	
	/**
	 * Puts the smaller values into left and top, which drawTile callers rely on after flipping.
	 */
	public final void normalize() {
		if (left > right) {
			int tmp = left;
			left = right;
			right = tmp;
		}
		if (top > bottom) {
			int tmp = top;
			top = bottom;
			bottom = tmp;
		}
	}
	
	int left;
	int top;
	int right;
	int bottom;
}
