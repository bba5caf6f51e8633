// Stand-in for CameraX's Preview use case: once attached to a camera it asks its surface
// provider (on surfaceExecutor) for a surface to show the stream on, and tells it when the
// stream ends. No frames are produced.
package core;

import android.os.Handler;
import android.os.Looper;

import camera2.CameraImpl;

import config.PreviewConfig;

import java.util.concurrent.Executor;

public final class PreviewUseCase {

    /** The main thread, where a preview view takes its surface requests. */
    public static final Executor DEFAULT_SURFACE_EXECUTOR = new Handler(Looper.getMainLooper())::post;

    public final PreviewConfig config;
    public Executor surfaceExecutor = DEFAULT_SURFACE_EXECUTOR;
    public SurfaceProvider surfaceProvider;

    /** The camera the preview is bound to, or null while unbound. */
    public CameraImpl camera;

    public PreviewUseCase(PreviewConfig config) {
        this.config = config;
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        surfaceProvider = provider;
        refresh();
    }

    /** Sends a new surface request to the provider while bound (TaskRunner kind 5). */
    public void refresh() {
        SurfaceProvider provider = surfaceProvider;
        if (camera != null && provider != null) {
            surfaceExecutor.execute(() -> provider.onSurfaceRequested(this));
        }
    }

    public void attach(CameraImpl camera) {
        this.camera = camera;
        refresh();
    }

    public void detach() {
        camera = null;
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            surfaceExecutor.execute(() -> provider.onSurfaceReleased(this));
        }
    }

    /** Where the preview's stream is shown. */
    public interface SurfaceProvider {

        void onSurfaceRequested(PreviewUseCase preview);

        void onSurfaceReleased(PreviewUseCase preview);
    }
}
