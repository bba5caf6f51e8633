// Stand-in for a CameraX lifecycle camera registration: holds the lifecycle camera it was made
// for (TaskRunner kind 6 checks that it still does).
package core;

public final class CameraRegistration {

    public final Object lifecycleCamera;

    public CameraRegistration(Object lifecycleCamera) {
        this.lifecycleCamera = lifecycleCamera;
    }
}
