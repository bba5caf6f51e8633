// Stand-in for the consent SDK's posted privacy-form outcome: code 0 no consent information,
// 1 no update answer yet, 2 privacy options not required, 3 no form loaded.
package ump;

public final class FormResultTask implements Runnable {
    public final PrivacyForm.DismissListener listener;
    public final int code;

    public FormResultTask(PrivacyForm.DismissListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        String error;
        switch (code) {
            case 0:
                error = "No consent information is available.";
                break;
            case 1:
                error = "No valid response received yet.";
                break;
            case 2:
                error = "Privacy options form is not required.";
                break;
            default:
                error = "Privacy options form is not available.";
                break;
        }
        listener.onConsentFormDismissed(error);
    }
}
