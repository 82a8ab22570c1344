/*
 * Supplies EGL attribute lists for a 24-bit RGB 888 surface, ordered from most to least demanding,
 * for chooseFirstConfig in the base class.
 */
package selretro.qubism.android;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class Rgb888ConfigChooser extends EglConfigChooserBase {

	/**
	 * The candidates ask for a depth buffer of 32, then 24, 16 and 8 bits, then no depth request,
	 * then zero colour sizes, and finally an empty list. Because EGL sizes are minimums, each
	 * later entry accepts more configs than the one before it.
	 */
	private int[][] configs = new int[][] {
			new int[] {
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_DEPTH_SIZE, 32,
					EGL10.EGL_NONE,
			},
			new int[] {
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_DEPTH_SIZE, 24,
					EGL10.EGL_NONE,
			},
			new int[] {
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_DEPTH_SIZE, 16,
					EGL10.EGL_NONE,
			},
			new int[] {
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_DEPTH_SIZE, 8,
					EGL10.EGL_NONE,
			},
			new int[] {
					EGL10.EGL_RED_SIZE, 8,
					EGL10.EGL_GREEN_SIZE, 8,
					EGL10.EGL_BLUE_SIZE, 8,
					EGL10.EGL_NONE,
			},
			new int[] {
					EGL10.EGL_RED_SIZE, 0,
					EGL10.EGL_GREEN_SIZE, 0,
					EGL10.EGL_BLUE_SIZE, 0,
					EGL10.EGL_NONE,
			},
			new int[] {
					EGL10.EGL_NONE,
			},
	};

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		return chooseFirstConfig(egl, display, configs);
	}
}
