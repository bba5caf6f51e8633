// Stand-in for CameraX's camera provider initialisation (merged resolver; kind 1 starts the
// camera runtime): lists the cameras for the setup and completes with the CameraRuntime.
package control;

import android.hardware.camera2.CameraAccessException;

import androidx.camera.lifecycle.ProcessCameraProvider;

import completer.Completer;
import completer.CompleterResolver;

import core.CameraRuntime;

import setup.CameraSetup;

public final class ProviderResolver implements CompleterResolver {

    public final int kind;
    public final ProcessCameraProvider provider;
    public final CameraSetup setup;

    public ProviderResolver(int kind, ProcessCameraProvider provider, CameraSetup setup) {
        this.kind = kind;
        this.provider = provider;
        this.setup = setup;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Kind 1 is the only kind used.
        try {
            CameraRuntime runtime;
            synchronized (provider.lock) {
                runtime = new CameraRuntime(setup);
            }
            completer.set(runtime);
        } catch (CameraAccessException | RuntimeException e) {
            completer.setException(e);
        }
        return "ProcessCameraProvider-initializeCameraX";
    }
}
