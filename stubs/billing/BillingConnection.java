// Stand-in for the Play billing client: nothing is fetched and no store is asked. It connects at
// once, sells nothing and owns nothing, so every query and purchase answers unpaid; only a test's
// own call to setTestPurchase makes it report a product as bought.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BillingConnection {
    public static final int OK = 0;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int ITEM_UNAVAILABLE = 4;

    /** Answers of the client, delivered on the main thread. */
    public interface Listener {
        void onSetupFinished(int responseCode);

        /** The products the user owns. */
        void onPurchasesQueried(int responseCode, List<String> productIds);

        /** The products a purchase flow bought. */
        void onPurchasesUpdated(int responseCode, List<String> productIds);

        /** The product's price as the store shows it, null when it has none. */
        void onProductPrice(int responseCode, String price);
    }

    private static final Set<String> testPurchases = new HashSet<>();

    /** Test hook: from now on the product counts as bought. */
    public static void setTestPurchase(String productId) {
        synchronized (testPurchases) {
            testPurchases.add(productId);
        }
    }

    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
        }
    }

    public final Context context;
    public Listener listener;
    public boolean connected;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BillingConnection(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startConnection() {
        handler.post(() -> {
            connected = true;
            if (listener != null) {
                listener.onSetupFinished(OK);
            }
        });
    }

    public void queryPurchases() {
        handler.post(() -> {
            if (listener != null) {
                listener.onPurchasesQueried(connected ? OK : SERVICE_DISCONNECTED, owned());
            }
        });
    }

    /** No product details are fetched, so no price comes back. */
    public void queryProductPrice(String productId) {
        handler.post(() -> {
            if (listener != null) {
                listener.onProductPrice(connected ? ITEM_UNAVAILABLE : SERVICE_DISCONNECTED, null);
            }
        });
    }

    public void launchPurchase(Activity activity, String productId) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            List<String> owned = owned();
            if (connected && owned.contains(productId)) {
                listener.onPurchasesUpdated(OK, Collections.singletonList(productId));
            } else {
                listener.onPurchasesUpdated(connected ? ITEM_UNAVAILABLE : SERVICE_DISCONNECTED,
                        Collections.emptyList());
            }
        });
    }

    /** Ends the connection; answers still pending are dropped. */
    public void release() {
        connected = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static List<String> owned() {
        synchronized (testPurchases) {
            return new ArrayList<>(testPurchases);
        }
    }
}
