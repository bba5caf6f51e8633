/*
 * Shows an upgrade screen themed by the ProData passed under "key_data" in the launching intent.
 * onCreate binds the views and fills in default colours for unset ones. It then applies the
 * colours, icon, button background and a bulleted feature list, starts the icon animation and
 * creates a PurchaseManager for the product id. The cancel and buy buttons share ProClickListener,
 * told apart by 0 and 1. onDestroy broadcasts isPro to this package and releases the manager's
 * client if one was created.
 */
package com.elrirel.library.versionpro;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrirel.ruler.bubble.R;

import java.util.ArrayList;

import billing.BillingConnection;

import pro.ProClickListener;
import pro.ProData;

import purchase.PurchaseManager;

public class ProActivity extends AppCompatActivity {
    /**
     * Zero marks a colour or resource field in ProData as unset.
     */
    public static final int INITIAL_STATE = 0;

    public ProData proData;
    public PurchaseManager purchaseManager;
    /**
     * Not set in onCreate, so onDestroy reports false unless other code sets it first.
     */
    public boolean isPro;
    public ProgressBar progressBar;
    public ImageView iconView;
    public Button buyButton;
    public ImageView proIconAnimation;
    public LinearLayout contentLayout;
    public TextView priceText;

    @Override
    public final void onCreate(Bundle bundle) {
        ApplicationInfo applicationInfo;
        androidx.activity.EdgeToEdge.enable(this);
        super.onCreate(bundle);
        setContentView(R.layout.elrirel_library_versionpro_activity_pro);
        final View background = findViewById(R.id.background);
        ImageButton imageButton = (ImageButton) findViewById(R.id.button_cancel);
        this.iconView = (ImageView) findViewById(R.id.icon_pro);
        this.buyButton = (Button) findViewById(R.id.button_buy);
        TextView textView = (TextView) findViewById(R.id.text_app_name);
        this.contentLayout = (LinearLayout) findViewById(R.id.content_item);
        this.priceText = (TextView) findViewById(R.id.text_price);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.proIconAnimation = (ImageView) findViewById(R.id.icon_pro_animation);
        // Without this extra, theming, the feature list and the PurchaseManager are all skipped,
        // while the title and click listeners are still set.
        final ProData data = (ProData) getIntent().getParcelableExtra("key_data");
        this.proData = data;
        if (data != null) {
            // Unset colours fall back to the defaults
            if (data.foregroundColor == INITIAL_STATE) {
                // The defaults are written into the ProData object itself, so later reads through
                // proData see them.
                data.foregroundColor = -1;
            }
            if (data.priceColor == INITIAL_STATE) {
                data.priceColor = -16121;
            }
            if (data.backgroundColor == INITIAL_STATE) {
                data.backgroundColor = -14803678;
            }
            this.iconView.setColorFilter(data.foregroundColor);
            int iconRes = this.proData.iconRes;
            // A zero icon or button resource leaves the layout's own drawable in place.
            if (iconRes != INITIAL_STATE) {
                this.iconView.setImageResource(iconRes);
                this.proIconAnimation.setImageResource(this.proData.iconRes);
            }
            background.setBackgroundColor(this.proData.backgroundColor);
            this.priceText.setTextColor(this.proData.priceColor);
            this.buyButton.setTextColor(this.proData.foregroundColor);
            int buttonBackground = this.proData.buttonBackgroundRes;
            if (buttonBackground != INITIAL_STATE) {
                this.buyButton.setBackgroundResource(buttonBackground);
            }
            textView.setTextColor(this.proData.foregroundColor);
            imageButton.setColorFilter(this.proData.foregroundColor);
            ArrayList features = this.proData.features;
            // A null or empty list adds no rows. Each entry becomes a row with a " • " prefix,
            // sized 18sp.
            if (features != null && !features.isEmpty()) {
                for (int i = 0; i < features.size(); i++) {
                    // Each entry is cast to String, so a non-String element throws
                    // ClassCastException.
                    String row = " • " + ((String) features.get(i));
                    TextView itemText = new TextView(this);
                    itemText.setTextColor(this.proData.foregroundColor);
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    itemText.setText(row);
                    this.contentLayout.addView(itemText);
                }
            }
            this.proIconAnimation.setColorFilter(this.proData.foregroundColor);
            this.proIconAnimation.startAnimation(AnimationUtils.loadAnimation(this, R.anim.elrirel_library_pro_amin_icon));
            // Created only when ProData is present; otherwise purchaseManager stays null, and
            // onDestroy checks for that.
            this.purchaseManager = new PurchaseManager(this, this.proData.productId, this);
        }
        // A failed lookup is only logged, and the title falls back to a fixed text.
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        // For example, an app labelled "Notes" shows "Notes PRO".
        textView.setText(applicationInfo != null ? getPackageManager().getApplicationLabel(applicationInfo) + " PRO" : "Upgrade to PRO version");
        imageButton.setOnClickListener(new ProClickListener(this, 0));
        this.buyButton.setOnClickListener(new ProClickListener(this, 1));
        // The buy button starts invisible; onCreate does not make it visible again.
        this.buyButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Report the purchase state back to the host app
        Intent intent = new Intent("my.elrirel.library.REVIEW_PRO");
        intent.setPackage(getPackageName());
        intent.putExtra("is_pro", this.isPro);
        sendBroadcast(intent);
        if (this.purchaseManager != null) {
            this.purchaseManager.client.release();
        }
    }
}
