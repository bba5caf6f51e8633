/*
 * Callback with one method, onDone, that takes no arguments and returns nothing.
 */
package app.callback;

public interface CompleteListener {
    void onDone();
}
