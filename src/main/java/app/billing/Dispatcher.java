package app.billing;

/**
 * Receives the messages that DispatchRunnable hands on: prepare runs first, then dispatch with
 * the time and flag captured when the task was built.
 */
public interface Dispatcher {
    void prepare(Message message);

    void dispatch(Message message, long time, boolean flag);
}
