package purchase;

import android.content.Context;
import android.view.View;

import com.elrirel.library.versionpro.ProActivity;

import java.util.List;

import app.camera.control.TaskRunner;
import billing.BillingConnection;
import prefs.PreferencesHelper;

/**
 * Runs the PRO screen's purchase through the billing client: checks whether the product is
 * already owned, shows its price and the buy button, starts the purchase, and once the product is
 * bought records it (so the app stops being the free version) and shows the purchased look
 * (TaskRunner kind 21).
 */
public final class PurchaseManager implements BillingConnection.Listener {
    public final Context context;
    public final String productId;
    public final ProActivity screen;
    public final BillingConnection client;

    public PurchaseManager(Context context, String productId, ProActivity screen) {
        this.context = context;
        this.productId = productId;
        this.screen = screen;
        this.client = new BillingConnection(context, this);
        client.startConnection();
    }

    /** Starts the purchase flow; the answer comes to onPurchasesUpdated. */
    public void buy() {
        screen.progressBar.setVisibility(View.VISIBLE);
        client.launchPurchase(screen, productId);
    }

    @Override
    public void onSetupFinished(int responseCode) {
        if (responseCode == BillingConnection.OK) {
            client.queryPurchases();
        } else {
            screen.progressBar.setVisibility(View.GONE);
        }
    }

    /** An owned product is shown as bought; otherwise its price is asked for. */
    @Override
    public void onPurchasesQueried(int responseCode, List<String> productIds) {
        if (responseCode == BillingConnection.OK && productIds.contains(productId)) {
            onPurchased();
        } else {
            client.queryProductPrice(productId);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> productIds) {
        screen.progressBar.setVisibility(View.GONE);
        if (responseCode == BillingConnection.OK && productIds.contains(productId)) {
            onPurchased();
        }
    }

    /** With a price the buy button shows; without one the product cannot be bought here. */
    @Override
    public void onProductPrice(int responseCode, String price) {
        screen.progressBar.setVisibility(View.GONE);
        if (responseCode == BillingConnection.OK && price != null) {
            screen.priceText.setText(price);
            screen.buyButton.setVisibility(View.VISIBLE);
        }
    }

    public void onPurchased() {
        PreferencesHelper.from(context).preferences.edit()
                .putBoolean(PreferencesHelper.KEY_PRO, true).apply();
        screen.runOnUiThread(new TaskRunner(21, screen));
    }
}
