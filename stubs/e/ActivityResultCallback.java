// Stand-in for androidx.activity's activity result callback.
package e;

public interface ActivityResultCallback {
    /** Gets the result of a launched request, e.g. an e.ActivityResult activity result. */
    void t(Object value);
}
