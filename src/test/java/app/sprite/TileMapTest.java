package app.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class TileMapTest {
	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void files() {
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(proxy, method, args) -> new FileHandle(new File(dir.getRoot(), (String) args[0])));
	}

	/** One tile (id 7), one rect frame info, one entry with a sprite patch and a hitbox, two actions. */
	private static byte[] sprite(int magic, int version, int frameTile) throws IOException {
		return sprite(magic, version, 7, frameTile, 0);
	}

	private static byte[] sprite(int magic, int version, int tile, int frameTile, int rotIndex) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(magic);
		out.writeByte(version);
		out.writeShort(1); out.writeShort(tile);
		if (version == 12) { out.writeShort(64); out.writeShort(32); }
		out.writeShort(0);
		out.writeShort(1);
		out.writeByte(2); out.writeShort(frameTile); out.writeShort(1);
		rect(out, 0, 0, 16, 16);
		out.writeShort(1);
		out.writeInt(0); rect(out, -8, -16, 8, 0);
		out.writeShort(1);
		out.writeByte(1); out.writeShort(0); out.writeShort(0); out.writeByte(rotIndex); out.writeShort(-8); out.writeShort(-16);
		out.writeShort(1); rect(out, -6, -14, 6, 0);
		out.writeShort(2);
		out.writeByte(1); rect(out, 0, 0, 0, 0); out.writeShort(2); out.writeShort(0); out.writeShort(0); out.writeInt(100); out.writeInt(50);
		out.writeByte(2); rect(out, 0, 0, 0, 0); out.writeShort(1); out.writeShort(0);
		return bytes.toByteArray();
	}

	private static void rect(DataOutputStream out, int l, int t, int r, int b) throws IOException {
		out.writeShort(l); out.writeShort(t); out.writeShort(r); out.writeShort(b);
	}

	private static TileMap load(String name, byte[] data) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(dir.getRoot(), name))) {
			out.write(data);
		}
		return TileMap.load(name);
	}

	@Test
	public void readsASpriteFile() throws IOException {
		TileMap map = load("role.sprite", sprite(0x53505833, 12, 7));
		assertNotNull(map);
		assertArrayEquals(new short[] { 7 }, map.tileIds);
		assertArrayEquals(new short[] { 64, 32 }, map.tileOffsets);
		assertEquals(0, map.sources[0].spriteIndex);
		assertEquals(16, map.sources[0].rects[0].right);
		assertEquals(-14, map.entries[0].regions[0].top);
		assertEquals(-16, ((SpriteFrameLayer) map.entries[0].patches[0]).dstY);
		assertArrayEquals(new int[] { 100, 50 }, map.actions[0].frameTimes);
		assertNull(map.actions[1].frameTimes);
	}

	@Test
	public void rejectsWrongMagicVersionOrTileLink() throws IOException {
		assertNull(load("a.sprite", sprite(0x53505832, 12, 7)));
		assertNull(load("b.sprite", sprite(0x53505833, 13, 7)));
		assertNull(load("c.sprite", sprite(0x53505833, 11, 8)));
		assertNotNull(load("d.sprite", sprite(0x53505833, 12, 40000, 40000, 0))); // tile ids are unsigned
	}

	/** A patch turned by its own transform (4: x and y swapped) lands where that transform puts it. */
	@Test
	public void drawsAPatchWithItsOwnTransform() throws IOException {
		load("e.sprite", sprite(0x53505833, 12, 7, 7, 4));
		AnimatedActor actor = new AnimatedActor(null, "", "e");
		actor.sheet.sprites[0] = new Sprite();
		final int[] at = new int[2];
		TileDrawer drawer = (TileDrawer) Proxy.newProxyInstance(TileDrawer.class.getClassLoader(), new Class<?>[] { TileDrawer.class },
				(proxy, method, args) -> {
					at[0] = (Integer) args[6];
					at[1] = (Integer) args[7];
					return null;
				});
		actor.sheet.entries[0].patches[0].drawPatch(actor.sheet, actor, drawer, null, 100, 200, null, 1, 1);
		assertArrayEquals(new int[] { 100 - 16, 200 - 8 }, at);
	}
}
