/*
 * A Runnable with two modes, chosen by taskId. Mode 0 fills in any empty ad ids and starts the
 * Mobile Ads settings manager unless it reports that it is already initializing or initialized. It
 * then posts mode 1 to the activity's UI thread. Any other taskId calls showBanner on the owner.
 * In this order the banner appears only after the initialization step has run or been skipped, and
 * it is shown on the UI thread because it changes views.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.client.SharedExecutors;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.StartupFlags;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.SdkStartListener;
import com.google.android.gms.internal.play_billing.m1_2;
import com.elrirel.ruler.bubble.activity.MainActivity;

import config.AdIds;

import com.google.android.gms.ads.internal.client.AppContextHelper;
import com.google.android.gms.ads.internal.client.StartTask;
import com.google.android.gms.ads.internal.client.SettingsManager;
import com.google.android.gms.ads.internal.client.SdkClient;

import com.google.android.gms.ads.internal.util.client.ClientLog;

public final class InitAdsTask implements Runnable {
    public final AdBannerManager owner;
    /**
     * 0 runs initialization; any other value shows the banner.
     */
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
                // Each id gets its fixed fallback only when it is empty, so values already in
                // AdIds are kept; the ad unit fallback is the same one AdBannerManager.loadAd
                // uses.
                if (TextUtils.isEmpty(AdIds.initId)) {
                    AdIds.initId = m1_2.a(new StringBuilder()
                            .append("=QzM1YTN2cTN3MzLxcDO1MzMzMTM0UjN1AjM10iY1BXLwBXYtE2Y"));
                }
                if (TextUtils.isEmpty(AdIds.adUnitId)) {
                    AdIds.adUnitId = m1_2.a(new StringBuilder()
                            .append("=ADM2gDOwYTMyMzLxcDO1MzMzMTM0UjN1AjM10iY1BXLwBXYtE2Y"));
                }

                final MainActivity activity = adBannerManager.activity;
                final SettingsManager settingManager = SettingsManager.getInstance();

                // Skipped when initialization has already started or finished
                init: {
                    synchronized (settingManager.stateLock) {
                        if (settingManager.isInitializing) {
                            break init;
                        }
                        if (settingManager.isInitialized) {
                            break init;
                        }
                        // Set while holding the state lock, so any later run leaves the block
                        // before taking the setting manager lock.
                        settingManager.isInitializing = true;
                    }
                    // Client setup, listener and adapter registration, and the choice of thread
                    // all happen under settingManagerLock, which is separate from the stateLock
                    // guard above.
                    synchronized (settingManager.settingManagerLock) {
                        try {
                            settingManager.ensureClient(activity);
                            settingManager.client.setInitListener(new SdkStartListener(1, settingManager));
                            settingManager.client.setAdapterCreator(new MediationAdapterCreator());
                            settingManager.testDeviceIds.getClass();
                            settingManager.testDeviceIds.getClass();
                        } catch (RemoteException e) {
                            // A RemoteException during client setup is only logged; flag loading
                            // and the start of initialization below still run.
                            ClientLog.j("MobileAdsSettingManager initialization failed", e);
                        }
                        AdFlag.loadOverrides(activity);
                        // Runs on the shared pool when both flags are on, on the single background
                        // thread when INIT_ON_SINGLE_THREAD and INIT_ON_BG_THREAD are on, and
                        // otherwise synchronously here.
                        if (((Boolean) StartupFlags.INIT_ON_SHARED_POOL.value()).booleanValue()
                                && ((Boolean) SdkClient.INSTANCE.flags.read(AdFlag.INIT_ON_BG_THREAD)).booleanValue()) {
                            ClientLog.d("Initializing on bg thread");
                            SharedExecutors.a.execute(new StartTask(settingManager, 0));
                        } else if (((Boolean) StartupFlags.INIT_ON_SINGLE_THREAD.value()).booleanValue()) {
                            if (((Boolean) SdkClient.INSTANCE.flags.read(AdFlag.INIT_ON_BG_THREAD)).booleanValue()) {
                                SharedExecutors.b.execute(new StartTask(settingManager, 1));
                            } else {
                                ClientLog.d("Initializing on calling thread");
                                settingManager.startInitialization();
                            }
                        } else {
                            ClientLog.d("Initializing on calling thread");
                            settingManager.startInitialization();
                        }
                        new AppContextHelper(activity);
                        new AppContextHelper(activity);
                        new AppContextHelper(activity);
                    }
                }

                // Reached both when initialization ran and when it was skipped, so every mode-0
                // run ends by queuing the banner.
                adBannerManager.activity.runOnUiThread(new InitAdsTask(adBannerManager, 1));
                break;
            default:
                // Mode 1, posted by the mode-0 branch; it must run on the UI thread because
                // showBanner adds views to the container.
                owner.showBanner();
                break;
        }
    }
}
