// Stand-in for a future callback: onSuccess gets the value of a future that succeeded, onFailure
// the cause of one that failed.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback {
    void onFailure(Throwable throwable);

    void onSuccess(Object result);
}
