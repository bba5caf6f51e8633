package app.ads;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.uh;
import com.google.android.gms.internal.ads.wm;
import com.google.android.gms.internal.ads.y80;
import com.google.android.gms.internal.play_billing.m1_2;
import com.elrirel.ruler.bubble.activity.MainActivity;

import config.AdIds;

import t4.g2_2;
import t4.h2_2;
import t4.i2_2;
import t4.s_2;

import x4.j;

/**
 * Id 0 runs initialization and then posts id 1 to the UI thread. Any other id shows the banner.
 */
public final class InitAdsTask implements Runnable {
    public final AdBannerManager owner;
    public final int taskId;

    public InitAdsTask(AdBannerManager owner, int task) {
        this.taskId = task;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                AdBannerManager adBannerManager = owner;
                adBannerManager.getClass();
                // Encoded defaults are assigned only when no value has been set.
                if (TextUtils.isEmpty(AdIds.initId)) {
                    AdIds.initId = m1_2.a(new StringBuilder()
                            .append("=QzM1YTN2cTN3MzLxcDO1MzMzMTM0UjN1AjM10iY1BXLwBXYtE2Y"));
                }
                if (TextUtils.isEmpty(AdIds.adUnitId)) {
                    AdIds.adUnitId = m1_2.a(new StringBuilder()
                            .append("=ADM2gDOwYTMyMzLxcDO1MzMzMTM0UjN1AjM10iY1BXLwBXYtE2Y"));
                }

                final MainActivity activity = adBannerManager.activity;
                final i2_2 settingManager = i2_2.c();

                // Skipped when initialization has already started or finished
                init: {
                    synchronized (settingManager.a) {
                        if (settingManager.c) {
                            break init;
                        }
                        if (settingManager.d) {
                            break init;
                        }
                        // Set while holding lock a, so any later run leaves the block before
                        // taking lock e.
                        settingManager.c = true;
                    }
                    synchronized (settingManager.e) {
                        try {
                            settingManager.b(activity);
                            settingManager.f.t0(new y80(1, settingManager));
                            settingManager.f.k0(new wm());
                            settingManager.g.getClass();
                            settingManager.g.getClass();
                        } catch (RemoteException e) {
                            // The failure is only logged. The remaining steps still run.
                            j.j("MobileAdsSettingManager initialization failed", e);
                        }
                        ug.a(activity);
                        // Runs on executor a when both flags are on. Runs on executor b when uh.b
                        // and hb are on. Otherwise it runs synchronously here.
                        if (((Boolean) uh.a.p()).booleanValue()
                                && ((Boolean) s_2.d.c.a(ug.hb)).booleanValue()) {
                            j.d("Initializing on bg thread");
                            x4.c_2.a.execute(new h2_2(settingManager, 0));
                        } else if (((Boolean) uh.b.p()).booleanValue()) {
                            if (((Boolean) s_2.d.c.a(ug.hb)).booleanValue()) {
                                x4.c_2.b.execute(new h2_2(settingManager, 1));
                            } else {
                                j.d("Initializing on calling thread");
                                settingManager.a();
                            }
                        } else {
                            j.d("Initializing on calling thread");
                            settingManager.a();
                        }
                        new g2_2(activity);
                        new g2_2(activity);
                        new g2_2(activity);
                    }
                }

                // Reached whether the block ran or was skipped, so the banner is always requested
                // on the UI thread.
                adBannerManager.activity.runOnUiThread(new InitAdsTask(adBannerManager, 1));
                break;
            default:
                owner.showBanner();
                break;
        }
    }
}
