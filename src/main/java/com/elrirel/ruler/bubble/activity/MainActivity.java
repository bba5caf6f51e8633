/*
 * Runs the home screen, where six tiles open the tools through MainClickListener with fixed
 * indices 0 to 5 and a toolbar serves as the action bar. onCreate also works out whether to ask
 * for an in-app review and keeps the result in reviewManager. The next onResume with pendingReview
 * set launches that review. For the free version, onCreate starts a consent-info update, and
 * AdBannerManager supplies a banner that follows the pause, resume and destroy callbacks, plus a
 * full-screen ad. loadAdBanner shows that ad before moving on, and onStart loads a new one after
 * five minutes. The options menu dispatches on ids 0 to 3: the pro screen, the privacy policy, ad
 * settings and other apps.
 */
package com.elrirel.ruler.bubble.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarBase;

import adclient.AdClient;
import adclient.ContentCallbackAdapter;

import adlog.AdLog;

import banner.BannerView;

import callbacks.TaskCallback;

import com.google.ads.mediation.InterstitialContentCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.LoadedInterstitialAd;
import com.google.android.gms.internal.ads.ValueHolder;
import com.google.android.gms.internal.ads.ProReviewReceiver;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewException;
import com.elrirel.library.versionpro.ProActivity;
import com.elrirel.ruler.bubble.R;

import compat.ReceiverCompat;

import consent.UMPUserMessagingPlatformManager;

import consentflow.ConsentFlowListener;
import consentflow.PrivacyFormListener;

import crash.CrashReporter;

import ui.DecorViewWrapper;

import delegate.ActivityDelegate;
import delegate.DecorActionBar;
import delegate.ToolbarBar;

import fullscreen.FullScreenAd;

import handlers.ConsentFailureListener;
import handlers.SimpleListener;

import inappreview.ReviewClient;
import inappreview.ReviewInfoData;
import inappreview.ReviewRequest;
import inappreview.ReviewResultReceiver;

import insets.InsetsController;
import insets.InsetsControllerApi26;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import listeners.MainClickListener;
import listeners.MainResumeHelper;

import app.ads.AdBannerManager;
import app.ads.TorchController;

import playcore.PlayCoreLogger;
import playcore.ServiceConnector;
import playcore.ServiceTask;

import prefs.PreferencesHelper;

import pro.ProBuilder;

import res.ColorLoader;
import res.DrawableLoader;

import review.ConsentParamsSource;
import review.ReviewManager;

import reviewerrors.ReviewErrors;

import tasks.PendingTask;
import tasks.TaskSource;

import taskutil.TaskFactory;

import ump.BackgroundExecutor;
import ump.ConsentRequester;
import ump.ConsentStatusStore;
import ump.ConsentUpdateTask;
import ump.FormManager;
import ump.FormResultTask;
import ump.MainThread;
import ump.PrivacyForm;
import ump.SingletonProvider;

import updates.ConsentSuccessListener;

import app.settings.TaggedWrapper;

public class MainActivity extends AppCompatActivity {

    /**
     * Used both as the menu group id and as the order of the first menu item.
     */
    public static final int NO_FLAGS = 0;

    public Toolbar toolbar;

    /**
     * Built in onCreate and read again in onResume, so the review info fetched at start-up can be
     * used once the activity is back in front.
     */
    public ReviewManager reviewManager;

    /**
     * Holds the banner view and any loaded full-screen ad. It is created near the end of onCreate,
     * and the lifecycle methods below dereference it without a null check.
     */
    public AdBannerManager adBannerManager;

    /**
     * Overlay that onResume shows only while TorchController.torchOn is set.
     */
    public ImageView brightFlashlightView;
    /**
     * Wall-clock milliseconds of the last ad load started by onStart. While it is 0, the
     * five-minute reload check in onStart never passes.
     */
    public long lastAdShownTime = 0L;

    /**
     * When true, the next onResume tries to launch the review flow; onResume clears it every time
     * it runs.
     */
    public boolean pendingReview;
    /**
     * Request code from the latest loadAdBanner call.
     */
    public int adRequestCode;

    /**
     * Keeps the request code, then shows the loaded full-screen ad if there is one; otherwise it
     * goes straight on through launchSelectedActivity.
     */
    public final void loadAdBanner(int requestCode) {
        adRequestCode = requestCode;
        AdBannerManager manager = adBannerManager;
        // The manager first gets a callback to this activity. The callback is dropped again if the
        // manager is already initialized, so an initialized manager keeps no launcher.
        manager.bubbleLauncher = new MainResumeHelper(this);
        if (manager.initialized) {
            manager.bubbleLauncher = null;
        }
        FullScreenAd ad = manager.fullScreenAd;
        if (ad != null) {
            // Immersive mode and the content callback sit in separate try blocks, so a
            // RemoteException in one still lets the other step and the show call run.
            try {
                AdClient client = ((LoadedInterstitialAd) ad).c;
                if (client != null) {
                    client.setImmersiveMode(true);
                }
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
            FullScreenAd currentAd = manager.fullScreenAd;
            // The callback wraps the manager and reaches the ad client through
            // ContentCallbackAdapter.
            InterstitialContentCallback contentCallback = new InterstitialContentCallback(manager);
            try {
                AdClient client = ((LoadedInterstitialAd) currentAd).c;
                if (client != null) {
                    client.setContentCallback(new ContentCallbackAdapter(contentCallback));
                }
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
            manager.fullScreenAd.show(manager.activity);
            // Return here so launchSelectedActivity runs only when no ad was loaded.
            return;
        }
        // Reached only when no full-screen ad is loaded, so the user goes straight on without
        // waiting for an ad.
        manager.launchSelectedActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Window window = getWindow();
        InsetsController insetsController;
        DecorViewWrapper listener = new DecorViewWrapper(window.getDecorView());
        // Picks an insets controller by API level: API 30 and up uses the window's own controller,
        // API 26 to 29 uses InsetsControllerApi26, and older levels use the window-based
        // constructor. All three get the same decor view wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsController = new InsetsController(window.getInsetsController(), listener);
            insetsController.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController = new InsetsControllerApi26(window, listener);
        } else {
            insetsController = new InsetsController(window, listener);
        }
        // Turns the light system-bar appearance off on whichever controller was chosen.
        insetsController.setLightBars(false);

        brightFlashlightView = findViewById(R.id.bright_flashlight);

        // Each tile passes its own index to MainClickListener, which chooses the action from that
        // index; reordering these numbers changes which tool a tile opens.
        findViewById(R.id.onclick_ruler).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.onclick_bubble).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.onclick_warning_light).setOnClickListener(new MainClickListener(this, 2));
        findViewById(R.id.onclick_flashlight).setOnClickListener(new MainClickListener(this, 3));
        findViewById(R.id.onclick_compass).setOnClickListener(new MainClickListener(this, 4));
        findViewById(R.id.onclick_protractors).setOnClickListener(new MainClickListener(this, 5));
        toolbar = findViewById(R.id.toolbar);

        // Installs the toolbar as the activity's action bar
        ActivityDelegate delegate = getDelegate();
        // The toolbar is installed only when the delegate's host is an Activity. The title below
        // is then taken from that activity.
        if (delegate.host instanceof Activity) {
            delegate.initActionBar();
            ActionBarBase currentBar = delegate.actionBar;
            // An action bar supplied by the window decor cannot be swapped for a toolbar, so the
            // theme has to disable it or this throws.
            if (currentBar instanceof DecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The old inflater and action bar are released and cleared so that later lookups are
            // rebuilt from the new toolbar.
            delegate.menuInflater = null;
            if (currentBar != null) {
                currentBar.release();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                ToolbarBar toolbarBar = new ToolbarBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.title,
                        delegate.windowCallback);
                delegate.actionBar = toolbarBar;
                // Routes the window callback's menu events to the toolbar bar. Without a toolbar,
                // the menu callback is cleared instead.
                delegate.windowCallback.menuCallback = toolbarBar.menuCallback;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.windowCallback.menuCallback = null;
            }
            // Rebuilds the options menu against the newly installed bar.
            delegate.invalidateMenu();
        }
        // Display and title options are applied to whatever bar the delegate now reports, which
        // may be null.
        ActionBarBase actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.applyDisplayOptions();
            actionBar.applyTitleOptions();
        }

        // Reports a mismatch between the running package and the expected one
        try {
            String packageName = getPackageName();
            // Compares the running package name with the value returned by m1_2.a. On a mismatch
            // it sets a4_2.Z and throws, but the catch below only records the exception, so
            // onCreate carries on either way.
            String expected = m1_2.a(new StringBuilder().append("=UGbiJWdi5iclxWdy5SY4lmYh1mLt92Y"));
            if (!expected.equals(packageName)) {
                a4_2.Z = true;
                throw new RuntimeException(expected + ":" + packageName);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }

        ReviewManager manager = new ReviewManager();
        // reviewHandled is static. Once any path sets it, the review check is skipped for the rest
        // of the process, including in later MainActivity instances.
        if (!ReviewManager.reviewHandled) {
            manager.stage = 1L;
            SharedPreferences preferences = PreferencesHelper.from(this).preferences;
            // A review is considered only while time_show_review is at most 6. For example, a
            // stored 7 marks the review as handled without asking.
            if (preferences.getInt("time_show_review", 0) <= 6) {
                long runTime = preferences.getLong("time_run_app", 0L);
                // A time_run_app of 0 means nothing is scheduled yet: updateSchedule stores a
                // schedule and this launch skips the review. A stored time in the past leads to a
                // request for review info, and a future time only marks the review as handled.
                if (runTime == 0L) {
                    manager.updateSchedule(this);
                    ReviewManager.reviewHandled = true;
                } else if (System.currentTimeMillis() > runTime) {
                    Context applicationContext = getApplicationContext();
                    // Falls back to the activity itself when the application context is null.
                    Context context = applicationContext == null ? this : applicationContext;
                    androidx.camera.lifecycle.d_2 holder = new androidx.camera.lifecycle.d_2(new ReviewClient(context));
                    manager.reviewHolder = holder;
                    ReviewClient client = (ReviewClient) holder.Y;
                    PlayCoreLogger logger = ReviewClient.LOGGER;
                    logger.info("requestInAppReview (%s)", new Object[]{client.packageName});
                    ServiceConnector connector = client.serviceConnector;
                    PendingTask task;
                    // With no service connector, the task fails at once with error code -1 and a
                    // message built from ReviewErrors. Otherwise a ReviewRequest is posted on the
                    // connector's handler, and the TaskSource's task completes later.
                    if (connector == null) {
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", PlayCoreLogger.format(logger.tag,
                                    "Play Store app is either not installed or not the official version",
                                    new Object[0]));
                        }
                        Integer errorCode = Integer.valueOf(-1);
                        HashMap messages = ReviewErrors.messages;
                        // The detail text stays empty when ReviewErrors.messages has no entry for
                        // the code.
                        String detail = !messages.containsKey(errorCode) ? ""
                                : (String) messages.get(errorCode)
                                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                + ReviewErrors.names.get(errorCode) + ")";
                        ReviewException exception = new ReviewException(new Status(-1,
                                String.format(Locale.getDefault(), "Review Error(%d): %s", Integer.valueOf(-1), detail),
                                null, null));
                        task = new PendingTask();
                        task.setException(exception);
                    } else {
                        TaskSource source = new TaskSource();
                        ReviewRequest request = new ReviewRequest(client, source, source);
                        ServiceTask serviceTask = new ServiceTask(connector, source, source, request);
                        connector.getHandler().post(serviceTask);
                        task = source.task;
                    }
                    // The listener tagged 19 is bound to manager. onResume later launches the
                    // review only once manager.reviewInfo is non-null.
                    task.addListener(new TaskCallback(19, manager));
                } else {
                    ReviewManager.reviewHandled = true;
                }
            } else {
                ReviewManager.reviewHandled = true;
            }
        }
        this.reviewManager = manager;

        // Created for both free and paid versions; only the free branch below starts the consent
        // update.
        adBannerManager = new AdBannerManager(this, findViewById(R.id.content_ad_banner));

        // Free version only. A consent-info update is queued on the requester's executor, with
        // ConsentFlowListener for success and SimpleListener 20 for failure.
        if (PreferencesHelper.from(this).isFreeVersion()) {
            UMPUserMessagingPlatformManager um = UMPUserMessagingPlatformManager.getInstance(this);
            MainResumeHelper callback = new MainResumeHelper(this);
            // started is shared with ConsentFlowListener so that callback.refreshData runs at most
            // once between the two.
            AtomicBoolean started = new AtomicBoolean(false);
            ConsentParamsSource paramsSource = new ConsentParamsSource(27);
            TaggedWrapper params = new TaggedWrapper(paramsSource);
            ConsentStatusStore consentInfo = um.consentInfo;
            ConsentFlowListener onUpdated = new ConsentFlowListener(um, this, started, callback);
            SimpleListener onFailed = new SimpleListener(20);
            // updateCalled is set under updateLock before the request is queued.
            synchronized (consentInfo.updateLock) {
                consentInfo.updateCalled = true;
            }
            consentInfo.requestParams = params;
            ConsentRequester requester = consentInfo.requester;
            ConsentUpdateTask updateTask = new ConsentUpdateTask(requester, this, params, onUpdated, onFailed, 0);
            requester.executor.execute(updateTask);
            // If consent stored earlier already allows ads, refreshData runs now instead of
            // waiting for the update. getAndSet keeps the listener from running it a second time.
            if (um.consentInfo.canRequestAds() && !started.getAndSet(true)) {
                callback.refreshData();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The pro icon is tinted with app_pro only in the paid version; free users see its own
        // colors.
        Drawable icon = DrawableLoader.get(this, R.drawable.ic_pro);
        if (!PreferencesHelper.from(this).isFreeVersion() && icon != null) {
            icon.setColorFilter(new PorterDuffColorFilter(ColorLoader.get(this, R.color.app_pro), PorterDuff.Mode.SRC_IN));
        }
        // The ids here are what onOptionsItemSelected dispatches on: 0 pro, 1 privacy policy, 2 ad
        // settings and 3 other apps. showAsAction 2 keeps the pro item always on the toolbar.
        menu.add(NO_FLAGS, 0, NO_FLAGS, getString(R.string.version) + " PRO")
                .setIcon(icon)
                .setShowAsAction(2);
        menu.add(NO_FLAGS, 3, 1, getString(R.string.other_developer_apps))
                .setIcon(R.drawable.ic_other_app);
        menu.add(NO_FLAGS, 1, 2, getString(R.string.privacy_policy))
                .setIcon(R.drawable.ic_privacy_policy);
        // The ad settings entry appears only for free users whose privacy requirement equals 3.
        if (PreferencesHelper.from(this).isFreeVersion()
                && UMPUserMessagingPlatformManager.getInstance(this).consentInfo.getPrivacyRequirement() == 3) {
            menu.add(NO_FLAGS, 2, 3, "Ad settings").setIcon(R.drawable.ic_ad_setting);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner may be null, so each lifecycle hook checks it before forwarding the event.
        BannerView bannerView = adBannerManager.bannerAdView;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        // Adds ad settings when the requirement has become 3 since the menu was built. findItem(2)
        // stops a second copy when it is already there.
        if (PreferencesHelper.from(this).isFreeVersion()
                && UMPUserMessagingPlatformManager.getInstance(this).consentInfo.getPrivacyRequirement() == 3
                && menu.findItem(2) == null) {
            menu.add(NO_FLAGS, 2, 3, "Ad settings").setIcon(R.drawable.ic_ad_setting);
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A failure to start the viewer, such as no app handling the link, is recorded and shown
        // as a toast instead of crashing.
        if (item.getItemId() == 1) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("https://www.developer.example/privacy-policy-ruler"));
                startActivity(sendIntent);
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == 0) {
            // Builds the pro screen settings, starts ProActivity with them under key_data, then
            // registers a receiver for the REVIEW_PRO action with flag 4.
            ProBuilder proBuilder = new ProBuilder(this, new MainResumeHelper(this));
            proBuilder.textColor = ColorLoader.get(this, R.color.text);
            proBuilder.backgroundColor = ColorLoader.get(this, R.color.background);
            proBuilder.features.add(getString(R.string.elrirel_library_pro_remove_all_ads));
            MainResumeHelper proListener = proBuilder.listener;
            ValueHolder launcher = new ValueHolder(proBuilder.activity, proListener, proBuilder);
            // The context, the pro data and the receiver are all read back from the fields of
            // launcher.
            Context context = (MainActivity) launcher.Y;
            Intent intent = new Intent(context, ProActivity.class);
            intent.putExtra("key_data", (ProBuilder) launcher.k0);
            context.startActivity(intent);
            IntentFilter filter = new IntentFilter();
            filter.addAction("my.elrirel.library.REVIEW_PRO");
            ReceiverCompat.register(context, (ProReviewReceiver) launcher.l0, filter, 4);
        } else if (item.getItemId() == 2) {
            // Ad settings works from the consent state. It posts a FormResultTask with code 0 when
            // there is no consent info, 2 when the requirement equals 2, 3 when a form is pending
            // but none is loaded, and 1 when nothing is pending. Only a loaded form is actually
            // shown.
            UMPUserMessagingPlatformManager um = UMPUserMessagingPlatformManager.getInstance(this);
            PrivacyFormListener formListener = new PrivacyFormListener(um, this);
            FormManager formManager = (FormManager) ConsentRequester.from(this).formManagerProvider.get();
            MainThread.check();
            ConsentStatusStore consentInfo = (ConsentStatusStore) ConsentRequester.from(this).consentInfoProvider.get();
            if (consentInfo == null) {
                MainThread.handler.post(new FormResultTask(formListener, 0));
            } else if (consentInfo.formStore.pendingForm.get() != null || consentInfo.getPrivacyRequirement() == 2) {
                if (consentInfo.getPrivacyRequirement() == 2) {
                    MainThread.handler.post(new FormResultTask(formListener, 2));
                } else {
                    PrivacyForm form = formManager.loadedForm.get();
                    if (form == null) {
                        MainThread.handler.post(new FormResultTask(formListener, 3));
                    } else {
                        form.show(this, formListener);
                        // After the form is shown, a task bound to formManager is queued on its
                        // executor.
                        androidx.fragment.app.g_2 reloadTask = new androidx.fragment.app.g_2(6, formManager);
                        formManager.executor.execute(reloadTask);
                    }
                }
            } else {
                MainThread.handler.post(new FormResultTask(formListener, 1));
                // Retries the consent info update once when a previous update was requested
                if (consentInfo.isUpdateRequested()) {
                    boolean retrying;
                    synchronized (consentInfo.retryLock) {
                        retrying = consentInfo.retryInProgress;
                    }
                    if (!retrying) {
                        synchronized (consentInfo.retryLock) {
                            consentInfo.retryInProgress = true;
                        }
                        TaggedWrapper params = consentInfo.requestParams;
                        // The retry uses success listener 9 and failure listener 8, with the
                        // request parameters stored by the first update.
                        ConsentSuccessListener onSuccess = new ConsentSuccessListener(9, consentInfo);
                        ConsentFailureListener onFailure = new ConsentFailureListener(8, consentInfo);
                        ConsentRequester requester = consentInfo.requester;
                        ConsentUpdateTask updateTask = new ConsentUpdateTask(requester, this, params, onSuccess, onFailure, 0);
                        requester.executor.execute(updateTask);
                        // Returns early, so the warning below is logged only when no retry was
                        // started.
                        return super.onOptionsItemSelected(item);
                    }
                }
                // Both values are read again just for the warning message.
                boolean updateRequested = consentInfo.isUpdateRequested();
                boolean retrying;
                synchronized (consentInfo.retryLock) {
                    retrying = consentInfo.retryInProgress;
                }
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateRequested
                        + ", retryRequestIsInProgress=" + retrying);
            }
        } else if (item.getItemId() == 3) {
            try {
                // Failures are handled the same way as for the privacy policy item.
                String uriString = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
                Uri uri = Uri.parse(uriString);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The banner is paused together with the activity and resumed in onResume.
        BannerView bannerView = adBannerManager.bannerAdView;
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BannerView bannerView = adBannerManager.bannerAdView;
        if (bannerView != null) {
            bannerView.resume();
        }
        // Checked on every resume so the overlay follows the static torch flag, whatever changed
        // it while the activity was away.
        if (TorchController.torchOn) {
            brightFlashlightView.setVisibility(View.VISIBLE);
        } else {
            brightFlashlightView.setVisibility(View.GONE);
        }
        // The review flow runs only when pendingReview is set, reviewHandled is still clear, and
        // both the holder and the review info from onCreate exist. It then marks the review as
        // handled and reschedules before launching.
        if (pendingReview) {
            ReviewManager manager = reviewManager;
            if (!ReviewManager.reviewHandled) {
                androidx.camera.lifecycle.d_2 holder = manager.reviewHolder;
                if (holder != null && manager.reviewInfo != null) {
                    ReviewManager.reviewHandled = true;
                    manager.updateSchedule(this);
                    ReviewInfoData info = (ReviewInfoData) manager.reviewInfo;
                    PendingTask task;
                    // A no-op review info completes at once. Otherwise
                    // PlayCoreDialogWrapperActivity starts with the confirmation intent, the
                    // current system UI flags and a result receiver on holder.Z's handler, which
                    // completes the task.
                    if (info.noOp) {
                        task = TaskFactory.completed(null);
                    } else {
                        Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", info.confirmationIntent);
                        intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskSource source = new TaskSource();
                        Handler handler = (Handler) holder.Z;
                        intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
                        startActivity(intent);
                        task = source.task;
                    }
                    task.addListener(new SimpleListener(24));
                }
            }
        }
        // Cleared whether or not the flow ran, so a later resume does not retry it.
        pendingReview = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // For example, with lastAdShownTime at 1,000,000 and the current time 1,400,000, the gap
        // of 400,000 ms exceeds 300,000, so an ad loads if consent allows it. At 1,200,000 nothing
        // happens.
        if (PreferencesHelper.from(this).isFreeVersion()
                && lastAdShownTime > 0L
                && (System.currentTimeMillis() - lastAdShownTime) > 300000L
                && UMPUserMessagingPlatformManager.getInstance(this).consentInfo.canRequestAds()) {
            // An ad that is already loaded returns early and leaves lastAdShownTime unchanged.
            if (adBannerManager.fullScreenAd != null) {
                return;
            }
            // The timestamp is updated before the load starts, so the next reload waits another
            // five minutes.
            lastAdShownTime = System.currentTimeMillis();
            adBannerManager.loadAd();
        }
    }
}
