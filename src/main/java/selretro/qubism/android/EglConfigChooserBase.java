/*
 * Helps GLSurfaceView config choosers try a list of EGL attribute specs in priority order and take
 * the first that yields a config. Each spec is queried for a single config; a spec is skipped
 * unless exactly one comes back, and the index of the winning spec is printed to standard output.
 */
package selretro.qubism.android;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class EglConfigChooserBase implements GLSurfaceView.EGLConfigChooser {

    // Returns the single matching config, or null if the attributes don't match exactly one
    private EGLConfig chooseConfigFromAttribs(EGL10 egl, EGLDisplay display, int[] configAttribs) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs);
        if (numConfigs[0] != 1) {
            return null;
        }
        return configs[0];
    }

    public EGLConfig chooseFirstConfig(
            EGL10 egl,
            EGLDisplay display,
            int[][] configSpecArray) {

        // Earlier specs win, so callers put preferred attribute sets first; if none matches, null
        // is returned.
        for (int i = 0; i < configSpecArray.length; i++) {
            EGLConfig config = chooseConfigFromAttribs(egl, display, configSpecArray[i]);
            if (config != null) {
                System.out.println("EGLConfigs " + i + " selected");
                return config;
            }
        }

        System.out.println("No EGLConfig available!");

        return null;
    }
}
