// Stand-in for CameraX's provider setup step (merged lambda; kind 0): given the started
// CameraRuntime, hands it to the shared camera provider and returns that provider.
package androidx.camera.lifecycle;

import core.CameraRuntime;

import java.util.function.Function;

public final class ProviderSetupStep implements Function<Object, Object> {

    public final int kind;
    public final Object context;

    public ProviderSetupStep(int kind, Object context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object apply(Object runtime) {
        // Kind 0 is the only kind used.
        ProcessCameraProvider provider = ProcessCameraProvider.instance;
        synchronized (provider.lock) {
            provider.runtime = (CameraRuntime) runtime;
        }
        return provider;
    }
}
