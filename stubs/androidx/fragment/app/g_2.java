// Stand-in for small library runnables merged into one class, chosen by kind: 6 readies the
// consent form manager's next form after one was shown.
package androidx.fragment.app;

import ump.FormManager;

public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 6, the only one in use.
        ((FormManager) target).load();
    }
}
