// Stand-in for the Play review client: it has a service connector only when the Play Store
// ("com.android.vending") is installed.
package inappreview;

import android.content.Context;
import android.content.pm.PackageManager;

import playcore.PlayCoreLogger;
import playcore.ServiceConnector;

public final class ReviewClient {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("ReviewService");

    public final String packageName;
    public final ServiceConnector serviceConnector;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        ServiceConnector connector = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connector = new ServiceConnector(context);
        } catch (PackageManager.NameNotFoundException e) {
            LOGGER.info("Play Store not found: %s", new Object[]{e.getMessage()});
        }
        this.serviceConnector = connector;
    }
}
