// Stand-in for androidx.activity's activity result callback.
package androidx.activity.result;

public interface ActivityResultCallback {
    /** Gets the result of a launched request, e.g. an androidx.activity.result.ActivityResult activity result. */
    void onActivityResult(Object value);
}
