/*
 * Captures a dispatcher, a message, a time, a flag and a kind so that a later run() call passes
 * the message through the dispatcher's prepare step and then its dispatch step.
 */
package app.billing;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    public final Dispatcher dispatcher;
    public final Message message;
    public final long time;
    public final boolean flag;
    public final int kind;

    public DispatchRunnable(Dispatcher dispatcher, Message message, long time, boolean flag, int kind) {
        this.kind = kind;
        // A null dispatcher throws NullPointerException here, when the object is built, rather
        // than later inside run().
        Objects.requireNonNull(dispatcher);
        this.dispatcher = dispatcher;
        this.message = message;
        this.time = time;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                dispatcher.prepare(message);
                dispatcher.dispatch(message, time, flag);
                return;
            default:
                dispatcher.prepare(message);
                dispatcher.dispatch(message, time, flag);
                return;
        }
    }
}
