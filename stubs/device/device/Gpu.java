package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * GPU stand-in of the device stand-in: an OpenGL ES 1.1 (GL10 + GL11) that draws nothing. It hands out texture
 * and buffer ids, names a renderer and a maximum texture size, and answers every other call with nothing.
 */
final class Gpu {
	private Gpu() {
	}

	static GL10 create() {
		int[] next = { 1 };
		return (GL10) Proxy.newProxyInstance(Gpu.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetString")) return (Integer) args[0] == GL10.GL_EXTENSIONS ? "" : "Device stand-in";
					if (name.equals("glGenTextures") || name.equals("glGenBuffers")) {
						int n = (Integer) args[0];
						for (int i = 0; i < n; i++) {
							if (args[1] instanceof IntBuffer) ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, next[0]++);
							else ((int[]) args[1])[(Integer) args[2] + i] = next[0]++;
						}
					} else if (name.equals("glGetIntegerv") && (Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE) {
						if (args[1] instanceof IntBuffer) ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position(), 2048);
						else ((int[]) args[1])[(Integer) args[2]] = 2048;
					} else if (name.equals("hashCode")) {
						return System.identityHashCode(proxy);
					} else if (name.equals("equals")) {
						return proxy == args[0];
					} else if (name.equals("toString")) {
						return "GPU stand-in";
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) return Boolean.FALSE;
					if (type == int.class) return Integer.valueOf(0);
					return type == float.class ? Float.valueOf(0) : null;
				});
	}
}
