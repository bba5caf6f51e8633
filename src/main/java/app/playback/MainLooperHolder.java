/*
 * Exposes one shared IndexedHandler through the static INSTANCE, created once when the class
 * loads, with the main looper passed in.
 */
package app.playback;

import android.os.Looper;

import app.billing.IndexedHandler;

public final class MainLooperHolder {
    public final IndexedHandler handler;
    public MainLooperHolder(IndexedHandler handler, Looper looper) {
        this.handler = handler;
    }

    public static final MainLooperHolder INSTANCE =
            new MainLooperHolder(new IndexedHandler(28), Looper.getMainLooper());
}
