/*
 * Runnable that applies torch state on a worker thread. Mode 0 applies the controller's current
 * torchEnabled value, and any other mode sets the enabled flags and forces the torch on at
 * seekLevel.
 */
package app.ads;

public final class TorchTask implements Runnable {
    public final int instaId;
    public final TorchController controller;

    public TorchTask(TorchController controller, int instaId) {
        this.instaId = instaId;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (instaId) {
            case 0:
                boolean on = controller.torchEnabled;
                controller.applyTorch(controller.seekLevel, on);
                break;
            default:
                controller.torchEnabled = true;
                if (controller.hasFlash) {
                    TorchController.torchOn = true;
                    controller.applyTorch(controller.seekLevel, true);
                }
                break;
        }
    }
}
