package app.billing;

import android.os.Bundle;

/**
 * A named message with its parameters, handed to a Dispatcher.
 */
public final class Message {
    public final String name;
    public final Bundle params;

    public Message(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
