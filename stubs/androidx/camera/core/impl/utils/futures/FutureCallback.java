// Stand-in for a future callback: e() gets the value of a future that succeeded, C() the cause of
// one that failed.
package androidx.camera.core.impl.utils.futures;

public interface FutureCallback {
    void C(Throwable throwable);

    void e(Object result);
}
