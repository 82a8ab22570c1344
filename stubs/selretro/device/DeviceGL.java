// Stand-in for the device's OpenGL ES 1.0 driver, the GL10 that a GLSurfaceView hands its
// Renderer. The Robolectric host has no GL driver, so this GL10, made with java.lang.reflect.Proxy,
// takes every call and draws nothing. It only keeps what the app reads back: glGenTextures hands
// out fresh texture names (1, 2, 3, ...), and glReadPixels fills the pixels it is asked for with
// the last glClearColor as RGBA bytes. Every other call returns 0, false or null.
package selretro.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class DeviceGL implements InvocationHandler {

	private int nextTexture = 1;
	private final byte[] clearColor = new byte[4];

	private DeviceGL() {
	}

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new DeviceGL());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "glGenTextures":
			int n = (Integer) args[0];
			if (args[1] instanceof int[]) {
				int[] names = (int[]) args[1];
				for (int i = 0; i < n; i++) {
					names[(Integer) args[2] + i] = nextTexture++;
				}
			} else {
				IntBuffer names = (IntBuffer) args[1];
				for (int i = 0; i < n; i++) {
					names.put(names.position() + i, nextTexture++);
				}
			}
			return null;
		case "glClearColor":
			for (int i = 0; i < 4; i++) {
				clearColor[i] = (byte) Math.round((Float) args[i] * 255);
			}
			return null;
		// glReadPixels ignores x, y, format and type and repeats the last clear colour, where a
		// real GL10 returns the framebuffer's contents.
		case "glReadPixels":
			// (x, y, width, height, format, type, pixels): four bytes for each pixel asked for.
			ByteBuffer pixels = (ByteBuffer) args[6];
			int count = (Integer) args[2] * (Integer) args[3];
			for (int i = 0; i < count * 4; i++) {
				pixels.put(pixels.position() + i, clearColor[i % 4]);
			}
			return null;
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == args[0];
		case "toString":
			return "DeviceGL";
		}
		// Every other call draws nothing and returns a zero value, unlike a device driver.
		Class<?> type = method.getReturnType();
		if (type == int.class) {
			return 0;
		} else if (type == boolean.class) {
			return false;
		} else if (type == float.class) {
			return 0f;
		}
		return null;
	}
}
