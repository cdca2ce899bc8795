/*
 * Parses a binary tile atlas description into tile ids, frame layouts, tile entries and animation
 * actions, then draws one action frame by handing the chosen entry's patches a TileDrawer.
 * load(String) opens an internal file and load(InputStream) reads the sections in a fixed order,
 * with readEntries and readActions filling their arrays. sneakyRethrow carries their read errors
 * up to load's catch, which prints them and returns null. Sprites are attached per tile id through
 * replaceSprite (as TileUtils.loadRegions does), in an array parallel to tileIds.
 */
package app.sprite;

import static app.sprite.TileUtils.closeQuietly;
import static app.sprite.TileUtils.readByte;
import static app.sprite.TileUtils.readInt;
import static app.sprite.TileUtils.readInts;
import static app.sprite.TileUtils.readRegion;
import static app.sprite.TileUtils.readShort;
import static app.sprite.TileUtils.readShorts;
import static app.sprite.TileUtils.readUnsignedByte;
import static app.sprite.TileUtils.readUnsignedShort;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.io.InputStream;

/**
 * Lightweight descriptor for a tile atlas and its draw metadata.
 * Stores source frames, tile entries, and animation actions.
 */

public final class TileMap {
	/**
	 * Each index here is also the sprite slot and the pair index into tileOffsets.
	 */
	short[] tileIds;
	/**
	 * Two values per tile at index*2 and index*2+1; present only for version 12, null for version
	 * 11.
	 */
	short[] tileOffsets;
	short[] extraIds;
	FrameInfo[] sources;
	TileEntry[] entries;
	TileAction[] actions;
	Sprite[] sprites;
	/**
	 * Static, so it applies to every map at once.
	 */
	static boolean strictChecks = true;

	TileMap() {
	}

	/**
	 * Linear search returning the first match. Stored ids are signed shorts, so an int id above
	 * 32767 matches only if passed already cast to short, e.g. 40000 is stored as -25536.
	 */
	private int indexOf(int id) {
		for (int i = 0; i < this.tileIds.length; ++i) {
			if (this.tileIds[i] == id) return i;
		}
		return -1;
	}

	/**
	 * Reads magic int, version, tile ids, optional offsets, extra ids, frame infos, entries and
	 * actions, in that order. A wrong magic, an unsupported version, an unlinked frame info or any
	 * exception during the read gives null.
	 */
	private static TileMap load(InputStream is) {
		if (is != null) {
			try {
				int magic = readInt(is);
				if (magic == 0x53505833) {
					int version = readUnsignedByte(is);
					if (version < 11 || version > 12) return null;

					int tileCount = readUnsignedShort(is);
					short[] tileIds = new short[tileCount];
					readShorts(is, tileIds, tileCount);

					short[] tileOffsets = null;
					if (version == 12) {
						tileOffsets = new short[tileCount * 2];
						readShorts(is, tileOffsets, tileCount * 2);
					}

					int extraTileCount = readUnsignedShort(is);
					short[] extraTileIds = new short[extraTileCount];
					readShorts(is, extraTileIds, extraTileCount);

					int frameInfoCount = readUnsignedShort(is);
					FrameInfo[] frameInfo = new FrameInfo[frameInfoCount];
					for (int i = 0; i < frameInfo.length; ++i) {
						FrameInfo info = new FrameInfo();
						// The first byte selects the layout: 1 is a grid and 2 is an explicit rect
						// list. tileId is the tile id used for linking below.
						info.layout = readUnsignedByte(is);
						info.tileId = readUnsignedShort(is);
						switch (info.layout) {
						case 1:
							info.width   = readUnsignedShort(is);
							info.height  = readUnsignedShort(is);
							info.columns = readUnsignedShort(is);
							info.rows = readUnsignedShort(is);
							// In grid mode the frame count is columns*rows. For example, 4 by 3
							// gives 12.
							info.count   = info.columns * info.rows;
							break;
						case 2:
							int frameCount = readUnsignedShort(is);
							Rect[] frameRegions = new Rect[frameCount];
							for (int r = 0; r < frameCount; ++r) {
								frameRegions[r] = readRegion(is);
							}
							info.rects = frameRegions;
							info.count = frameCount;
							break;
						default:
							throw new Exception("Invalid tileset mode");
						}
						frameInfo[i] = info;
					}

					// Link frame info to tile index using tileId
					for (int i = 0; i < frameInfo.length; ++i) {
						frameInfo[i].spriteIndex = -1;
						for (int ti = 0; ti < tileIds.length; ++ti) {
							// Masking makes the signed stored id comparable with the unsigned
							// tileId, and the first matching index wins.
							if (frameInfo[i].tileId != (tileIds[ti] & 0xFFFF)) continue;
							frameInfo[i].spriteIndex = ti;
							break;
						}
						// A frame info whose tileId matches no tile id makes the whole load fail.
						if (frameInfo[i].spriteIndex == -1) return null;
					}

					int wallCount = readUnsignedShort(is);
					TileEntry[] tileEntries = new TileEntry[wallCount];
					readEntries(is, tileEntries);

					int animCount = readUnsignedShort(is);
					TileAction[] tileActions = new TileAction[animCount];
					readActions(is, tileActions);

					TileMap tileMap = new TileMap();
					tileMap.tileIds     = tileIds;
					tileMap.tileOffsets = tileOffsets;
					tileMap.extraIds    = extraTileIds;
					tileMap.sources     = frameInfo;
					tileMap.entries     = tileEntries;
					tileMap.actions     = tileActions;
					tileMap.sprites     = new Sprite[tileCount];

					// Optional validation pass
					if (strictChecks && tileOffsets != null) {
						for (int i = 0; i < frameInfo.length; ++i) {
							FrameInfo info = frameInfo[i];
							// only region-based frame infos carry rects
							if (info.rects == null) continue;
							// The id is guaranteed to be found here, because the linking loop
							// already rejected any unmatched tileId.
							int idx = tileMap.indexOf((short) info.tileId);
							short maxW = tileOffsets[(idx * 2) + 0];
							short maxH = tileOffsets[(idx * 2) + 1];
							for (int j = 0, rectCount = info.rects.length; j < rectCount; ++j) {
								Rect rect = info.rects[j];
								if (rect.left >= 0 && rect.top >= 0 && rect.right >= 0 && rect.bottom >= 0 && rect.left <= maxW && rect.top <= maxH && rect.right <= maxW) {
									// the result of the check is not used
								}
							}
						}
					}
					return tileMap;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static TileMap load(String fileName) {
		if (fileName != null) {
			// The stream is closed after parsing whether or not load succeeded.
			InputStream inputStream = Gdx.files.internal(fileName).read();
			if (inputStream != null) {
				TileMap tileMap = load(inputStream);
				closeQuietly(inputStream);
				return tileMap;
			}
		}
		return null;
	}

	/**
	 * Per action: signed mode byte, an area rect, then either frame ids plus an int duration each
	 * (mode 1) or frame ids only (mode 2), which leaves frameTimes null.
	 */
	private static boolean readActions(InputStream is, TileAction[] dst) {
		try {
			for (int i = 0; i < dst.length; ++i) {
				TileAction action = new TileAction();
				action.mode = readByte(is);
				action.area = readRegion(is);
				// Masking with 255 treats the signed mode byte as unsigned before matching.
				switch (action.mode & 255) {
				case 1:
					int cnt = readUnsignedShort(is);
					short[] frames = new short[cnt];
					int[] durations = new int[cnt];
					readShorts(is, frames, cnt);
					readInts(is, durations, cnt);
					action.frameIds   = frames;
					action.frameTimes = durations;
					break;
				case 2:
					cnt = readUnsignedShort(is);
					frames = new short[cnt];
					readShorts(is, frames, cnt);
					action.frameIds = frames;
					break;
				default:
					throw new Exception("Invalid action delay mode");
				}
				dst[i] = action;
			}
			return true;
		} catch (Throwable t) {
			throw sneakyRethrow(t);
		}
	}

	/**
	 * Per entry: int tile id, bounds rect, patch count and typed patches, then a region count and
	 * rects. Patch type 1 is a sprite layer, and type 2 a mesh whose vertex array length comes
	 * from its own unsigned count, read after pointCount.
	 */
	private static boolean readEntries(InputStream is, TileEntry[] dst) {
		try {
			for (int i = 0; i < dst.length; ++i) {
				TileEntry entry = new TileEntry();
				entry.tileId = readInt(is);
				entry.bounds = readRegion(is);
				int patchCount = readUnsignedShort(is);
				PatchDrawer[] patches = new PatchDrawer[patchCount];
				for (int p = 0; p < patchCount; ++p) {
					switch (readUnsignedByte(is)) {
					case 1:
						SpriteFrameLayer sprite = new SpriteFrameLayer();
						sprite.sourceIndex = readShort(is);
						sprite.rectIndex = readShort(is);
						sprite.rotIndex = readByte(is);
						sprite.dstX   = readShort(is);
						sprite.dstY   = readShort(is);
						patches[p] = sprite;
						break;
					case 2:
						MeshRenderer mesh = new MeshRenderer();
						mesh.modeArg   = readByte(is);
						mesh.mode      = readByte(is);
						mesh.rotIndex  = readByte(is);
						mesh.param     = readInt(is);
						mesh.pointCount = readShort(is);
						int pointCount = readUnsignedShort(is);
						mesh.vertices = new short[pointCount];
						readShorts(is, mesh.vertices, pointCount);
						patches[p] = mesh;
						break;
					default:
						throw new Exception("Invalid patch type");
					}
				}
				int rectCount = readUnsignedShort(is);
				Rect[] rects = new Rect[rectCount];
				for (int r = 0; r < rectCount; ++r) {
					rects[r] = readRegion(is);
				}
				entry.patches = patches;
				entry.regions = rects;
				dst[i] = entry;
			}
			return true;
		} catch (Throwable t) {
			throw sneakyRethrow(t);
		}
	}

	@SuppressWarnings({"unchecked", "all"})
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * Swaps in a sprite for the tile id and returns the sprite it replaces, or null when the id is
	 * not found.
	 */
	public final Sprite replaceSprite(int id, Sprite sprite) {
		Sprite old = null;
		int index = this.indexOf(id);
		if (index != -1 && index >= 0 && index < this.tileIds.length) {
			if (this.tileOffsets != null && sprite != null) {
				int expectedW = this.tileOffsets[(index * 2) + 0] & 65535;
				if (strictChecks && sprite.getWidth() == expectedW) {
					sprite.getHeight();
				}
			}
			old = this.sprites[index];
			this.sprites[index] = sprite;
		}
		return old;
	}

	/**
	 * A bad animIndex, frame or entry id throws an index exception. The sprites array drawn from
	 * is the caller's parameter, not this map's sprites field.
	 */
	final void draw(AnimatedActor animation, TileDrawer drawer, Sprite[] sprites, float x, float y, int animIndex, int frame, Color color, float scaleX, float scaleY) {
		// animIndex indexes actions and frame indexes that action's frameIds. The resulting frame
		// id selects the entry.
		short entryId = actions[animIndex].frameIds[frame];
		PatchDrawer[] patches = entries[entryId].patches;
		for (int i = 0; i < patches.length; ++i) {
			// Empty patch slots are skipped; each patch receives this map so it can reach sources
			// and regions.
			if (patches[i] == null) continue;
			patches[i].drawPatch(this, animation, drawer, sprites, x, y, color, scaleX, scaleY);
		}
	}
}
