// Stand-in for the ads SDK's background start task: it starts the settings manager.
package t4;

public final class h2_2 implements Runnable {
    public final i2_2 manager;
    public final int kind;

    public h2_2(i2_2 manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.a();
    }
}
