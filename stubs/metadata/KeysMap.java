// Stand-in for crash reporting's serializable keys map: entries holds the keys, marked while they
// have changes not yet written; pendingWrite holds the queued write (TaskRunner kind 12), store the
// session they go to, internal whether they are the reporter's own keys.
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import keystore.KeyValues;
import support.SessionKeys;

public final class KeysMap {
    public final AtomicMarkableReference<KeyValues> entries =
            new AtomicMarkableReference<>(new KeyValues(), false);
    public final AtomicReference<Runnable> pendingWrite = new AtomicReference<>(null);
    public final SessionKeys store;
    public final boolean internal;

    public KeysMap(SessionKeys store, boolean internal) {
        this.store = store;
        this.internal = internal;
    }
}
