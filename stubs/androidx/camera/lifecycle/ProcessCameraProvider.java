// Stand-in for CameraX's ProcessCameraProvider: the shared provider (instance) whose future
// (initializeFuture) starts the camera runtime once; it binds use cases to a camera for an activity until unbound
// or until that activity is destroyed. Binding opens the camera device.
package androidx.camera.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import async.PendingResult;

import camera2.CameraImpl;

import core.CameraRuntime;
import core.CameraSelector;
import core.PreviewUseCase;

import holders.GroupHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ProcessCameraProvider {

    /** The shared provider. */
    public static final ProcessCameraProvider instance = new ProcessCameraProvider();

    /** Guards initializeFuture and runtime. */
    public final Object lock = new Object();

    /** The future of the provider's start, made once. */
    public PendingResult initializeFuture;

    /** The started camera runtime, null until the start completes. */
    public CameraRuntime runtime;

    /** The use cases bound now, in binding order. */
    public final ArrayList<PreviewUseCase> boundUseCases = new ArrayList<>();

    /** The cameras opened for bound use cases. */
    public final LinkedHashSet<CameraImpl> openCameras = new LinkedHashSet<>();

    /** Binds the group's use cases to the first camera the selector picks, for the activity. */
    public CameraImpl bindToLifecycle(Activity owner, CameraSelector selector, GroupHolder group) {
        CameraRuntime runtime;
        synchronized (lock) {
            runtime = this.runtime;
        }
        if (runtime == null) {
            throw new IllegalStateException("The camera provider is not started.");
        }
        CameraImpl camera = selector.filter(runtime.cameraRepository.getCameras()).iterator().next();
        ArrayList<PreviewUseCase> added = new ArrayList<>();
        for (Object useCase : group.useCases) {
            PreviewUseCase preview = (PreviewUseCase) useCase;
            if (boundUseCases.contains(preview)) {
                continue;
            }
            boundUseCases.add(preview);
            added.add(preview);
            preview.attach(camera);
        }
        if (openCameras.add(camera)) {
            camera.tryOpen(false);
        }
        owner.registerActivityLifecycleCallbacks(new UnbindOnDestroy(added));
        return camera;
    }

    /** Unbinds every use case and closes the cameras they used. */
    public void unbindAll() {
        ArrayList<PreviewUseCase> bound = new ArrayList<>(boundUseCases);
        boundUseCases.clear();
        for (PreviewUseCase preview : bound) {
            preview.detach();
        }
        for (CameraImpl camera : openCameras) {
            camera.close();
        }
        openCameras.clear();
    }

    /** Unbinds the use cases of one bind call when its activity is destroyed. */
    private final class UnbindOnDestroy implements Application.ActivityLifecycleCallbacks {

        private final ArrayList<PreviewUseCase> useCases;

        UnbindOnDestroy(ArrayList<PreviewUseCase> useCases) {
            this.useCases = useCases;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activity.unregisterActivityLifecycleCallbacks(this);
            for (PreviewUseCase preview : useCases) {
                if (boundUseCases.remove(preview)) {
                    preview.detach();
                }
            }
            if (boundUseCases.isEmpty()) {
                for (CameraImpl camera : openCameras) {
                    camera.close();
                }
                openCameras.clear();
            }
        }

        // Only destruction ends a binding; the other lifecycle steps leave it as it is.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
