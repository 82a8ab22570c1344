/*
 * Callback interface through which a Throwable is reported via onError.
 */
package selretro.qubism.android;

public interface ErrorCallback {
    public void onError(Throwable e);
}
