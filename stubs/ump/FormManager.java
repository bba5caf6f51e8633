// Stand-in for the consent SDK's form manager: pendingForm is the form the last update offered,
// loadedForm the one ready to show; load() readies the offered form (run it on executor).
package ump;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final Executor executor;
    public final AtomicReference<PrivacyForm> pendingForm = new AtomicReference<>();
    public final AtomicReference<PrivacyForm> loadedForm = new AtomicReference<>();

    public FormManager(Executor executor) {
        this.executor = executor;
    }

    public void load() {
        loadedForm.set(pendingForm.get());
    }
}
