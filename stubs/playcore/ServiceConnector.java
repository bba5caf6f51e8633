// Stand-in for the Play Core connection to the Play Store's in-app review service: requests run
// on its own handler thread, and the stand-in service answers with a confirmation intent that
// opens the app's store page.
package playcore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public final class ServiceConnector {
    public final Context context;
    private Handler handler;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-ReviewService", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public Bundle requestInAppReview(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .setPackage("com.android.vending");
        Bundle reply = new Bundle();
        reply.putParcelable("confirmation_intent",
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        reply.putBoolean("is_no_op", false);
        return reply;
    }
}
