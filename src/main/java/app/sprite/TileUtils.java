/*
 * Big-endian stream readers used by TileMap, integer transforms over interleaved x,y point arrays,
 * 12-bit fixed-point sine/cosine, and sprite setup from a TextureAtlas. The point helpers change
 * the array in place, and their count is the number of ints (twice the number of points).
 */
package app.sprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for reading tile data streams and transforming point lists.
 */
public final class TileUtils {

	// 8-mode transformation composition table
	public static final int[][] TRANSFORMS = {
		{0, 1, 2, 3, 4, 5, 6, 7},
		{1, 0, 3, 2, 5, 4, 7, 6},
		{2, 3, 0, 1, 6, 7, 4, 5},
		{3, 2, 1, 0, 7, 6, 5, 4},
		{4, 6, 5, 7, 0, 2, 1, 3},
		{5, 7, 4, 6, 1, 3, 0, 2},
		{6, 4, 7, 5, 2, 0, 3, 1},
		{7, 5, 6, 4, 3, 1, 2, 0}
	};

	// Four transform indices per transform mode
	public static final int[][] EDGE_PERMUTATIONS = {
		{6, 5, 2, 1},
		{7, 4, 3, 0},
		{4, 7, 0, 3},
		{5, 6, 1, 2},
		{1, 2, 5, 6},
		{0, 3, 4, 7},
		{3, 0, 7, 4},
		{2, 1, 6, 5}
	};

	// Fixed-point 12-bit sine table (0 to 90 degrees)
	public static final int[] SIN_TABLE = {
		0,    71,  142,  214,  285,  357,  428,  499,  570,  641,
		711, 781, 851, 921, 990, 1060, 1128, 1197, 1265, 1333,
		1400, 1468, 1534, 1600, 1665, 1730, 1795, 1859, 1922, 1985,
		2048, 2109, 2170, 2230, 2290, 2349, 2407, 2464, 2521, 2577,
		2632, 2686, 2740, 2793, 2845, 2896, 2946, 2995, 3043, 3091,
		3137, 3183, 3227, 3271, 3313, 3355, 3395, 3434, 3473, 3510,
		3547, 3582, 3616, 3649, 3681, 3712, 3741, 3770, 3797, 3823,
		3849, 3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006, 4020,
		4033, 4045, 4056, 4065, 4073, 4080, 4086, 4090, 4093, 4095,
		4096
	};

	public static int timeMillis() {
		// Clearing the sign bit keeps the value non-negative; it wraps about every 24.8 days.
		return (int) (System.currentTimeMillis() & 0x7FFFFFFF);
	}

	// Fixed-point cosine using full sine table mirroring
	private static int cos(int angle) {
		// Normalises to 0..359 and mirrors into the quarter-wave table, e.g. -30 becomes 330,
		// giving SIN_TABLE[60] = 3547, about 0.866 times 4096.
		angle %= 360;
		if (angle < 0) angle += 360;

		if (angle < 90)  return  SIN_TABLE[90 - angle];
		if (angle < 180) return -SIN_TABLE[angle - 90];
		if (angle < 270) return -SIN_TABLE[270 - angle];
		return  SIN_TABLE[angle - 270];
	}

	private static int sin(int angle) {
		angle %= 360;
		if (angle < 0) angle += 360;

		if (angle < 90)  return  SIN_TABLE[angle];
		if (angle < 180) return  SIN_TABLE[180 - angle];
		if (angle < 270) return -SIN_TABLE[angle - 180];
		return -SIN_TABLE[360 - angle];
	}

	/**
	 * Standard 2D rotation with results shifted down by 12 bits; e.g. (100,0) at 90 uses cos 0 and
	 * sin 4096 and becomes (0,100).
	 */
	public static void rotatePoints(int[] coords, int count, int angle) {
		if (angle != 0 && angle != 360) {
			for (int i = 0; i < count; i += 2) {
				// The original x is saved first so the y formula does not see the already rotated
				// x.
				int x = coords[i + 0] + 0;
				int y = coords[i + 1] + 0;
				coords[i + 0] = 0 + ((x * cos(angle) >> 12) - ((y * sin(angle)) >> 12));
				coords[i + 1] = 0 + ((x * sin(angle) >> 12) + ((y * cos(angle)) >> 12));
			}
		}
	}

	/**
	 * Mirrors or offsets the angle per mode, e.g. mode 2 turns 30 into 150, and mode 1 reduces to
	 * -angle.
	 */
	public static int transformAngle(int angle, int mode) {
		switch (mode) {
		case 1: return 180 - angle - 180;
		case 2: return 180 - angle;
		case 3: return angle - 180;
		case 4: return 180 - angle - 270;
		case 5: return angle - 90;
		case 6: return angle - 270;
		case 7: return 180 - angle - 90;
		default: return angle;
		}
	}

	/**
	 * Scales are in ten-thousandths, so 10000 is 1.0, and 5000 turns 30 into 15; the int cast
	 * truncates toward zero.
	 */
	public static void scalePoints(int[] coords, int count, int scaleX, int scaleY) {
		if (scaleX != 10000.0f || scaleY != 10000.0f) {
			for (int i = 0; i < count; i += 2) {
				coords[i + 0] = (int) (coords[i + 0] * scaleX / 10000.0f);
				coords[i + 1] = (int) (coords[i + 1] * scaleY / 10000.0f);
			}
		}
	}

	/**
	 * Bit 2 negates x and bit 1 negates y. With bit 4 clear the swap inside cancels the swapped
	 * store, leaving only the negation, e.g. mode 2 maps (3,5) to (-3,5). With bit 4 set, the
	 * points are transposed, e.g. mode 4 maps (3,5) to (5,3).
	 */
	public static void flipPoints(int[] coords, int count, int mode) {
		if (mode == 0) return;
		for (int i = 0; i < count; i += 2) {
			int x = coords[i + 0];
			int y = coords[i + 1];

			if (mode != 0) {
				if ((mode & 2) != 0) x = -x;
				if ((mode & 1) != 0) y = -y;
				if ((mode & 4) == 0) {
					int temp = x;
					x = y;
					y = temp;
				}
			} else {
				int temp = x;
				x = y;
				y = temp;
			}

			coords[i + 0] = y;
			coords[i + 1] = x;
		}
	}

	public static void translatePoints(int[] coords, int count, float dx, float dy) {
		if (dx != 0.0f || dy != 0.0f) {
			for (int i = 0; i < count; i += 2) {
				// Compound assignment truncates the float sum back to int, e.g. 3 + 0.7 stores 3.
				coords[i + 0] += dx;
				coords[i + 1] += dy;
			}
		}
	}

	/**
	 * Big-endian, so bytes 0x01 0x02 give 258; end of stream (read returns -1) raises IOException.
	 */
	public static short readShort(InputStream is) throws IOException {
		int b1 = is.read();
		int b2 = is.read();
		if (b1 != -1 && b2 != -1) {
			return (short) (0 | (b2 << 0) | (b1 << 8));
		}
		throw new IOException();
	}

	public static int readInt(InputStream is) throws IOException {
		int b1 = is.read();
		int b2 = is.read();
		int b3 = is.read();
		int b4 = is.read();
		if (b1 != -1 && b2 != -1 && b3 != -1 && b4 != -1) {
			return 0 | (b4 << 0) | (b3 << 8) | (b2 << 16) | (b1 << 24);
		}
		throw new IOException();
	}

	public static byte readByte(InputStream is) throws IOException {
		int b = is.read();
		if (b != -1) return (byte) (b & 255);
		throw new IOException();
	}

	public static int readUnsignedByte(InputStream is) throws IOException {
		int b = is.read();
		if (b != -1) return b;
		throw new IOException();
	}

	/**
	 * Same byte order as readShort, but kept in 0..65535 instead of being cast to a signed short.
	 */
	public static int readUnsignedShort(InputStream is) throws IOException {
		int b1 = is.read();
		int b2 = is.read();
		if (b1 != -1 && b2 != -1) {
			return (b1 << 8) | (b2 << 0);
		}
		throw new IOException();
	}

	/**
	 * The array must hold at least count elements, and a short stream stops partway with
	 * IOException.
	 */
	public static void readShorts(InputStream is, short[] shorts, int count) throws IOException {
		for (int i = 0; i < count; ++i) {
			shorts[i + 0] = readShort(is);
		}
	}

	public static void readInts(InputStream is, int[] ints, int count) throws IOException {
		for (int i = 0; i < count; ++i) {
			ints[i + 0] = readInt(is);
		}
	}

	/**
	 * Every tile gets its own new Sprite built from the one region named atlasName, installed
	 * through replaceSprite. Returns false without changes when any argument is null.
	 */
	public static boolean loadRegions(TileMap tileMap, TextureAtlas textures, String atlasName) {
		if (tileMap != null && atlasName != null && textures != null) {
			for (int i = 0; i < tileMap.tileIds.length; ++i) {
				AtlasRegion region = textures.findRegion(atlasName);
				Sprite sprite = new Sprite(region);
				tileMap.replaceSprite(tileMap.tileIds[i], sprite);
			}
			return true;
		}
		return false;
	}

	/**
	 * Reads 8 bytes as four signed shorts in left, top, right, bottom order.
	 */
	public static Rect readRegion(InputStream is) throws IOException {
		Rect frame = new Rect();
		frame.left   = readShort(is);
		frame.top    = readShort(is);
		frame.right  = readShort(is);
		frame.bottom = readShort(is);
		return frame;
	}

	/**
	 * Returns true only when a non-null stream closes; a close failure is printed and reported as
	 * false.
	 */
	public static boolean closeQuietly(InputStream inputStream) {
		if (inputStream != null) {
			try {
				inputStream.close();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
