/*
 * Robolectric tests for the home screen: tool entries that start their screens, the toolbar menu,
 * the consent form and ads under a German locale, and the in-app review flow. setUp clears the
 * review flag and, by reflection, the static instance fields of the consent manager and requester,
 * so each activity starts from fresh consent state. start builds the activity and calls settle.
 * settle waits on the consent requester's worker and then drains the main looper, so results the
 * worker posts back are applied before the assertions. await polls for asynchronous outcomes such
 * as ad loads and review info.
 */
package com.elrirel.ruler.bubble.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.elrirel.ruler.bubble.R;
import com.google.android.gms.internal.ads.LoadedInterstitialAd;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewException;

import banner.BannerView;
import consent.UMPUserMessagingPlatformManager;
import delegate.ToolbarBar;
import inappreview.ReviewResultReceiver;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import prefs.PreferencesHelper;
import review.ReviewManager;
import ump.ConsentRequester;
import ump.ConsentStatusStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    SharedPreferences prefs;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ReviewManager.reviewHandled = false;
        // Without this reset, consent state from a previous test would carry over through these
        // singletons.
        for (Class<?> c : new Class<?>[] {UMPUserMessagingPlatformManager.class, ConsentRequester.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        prefs = PreferencesHelper.from(app).preferences;
    }

    void start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    void settle() throws Exception {
        // Blocks on an empty task sent to the requester's worker, then runs the main-looper tasks
        // that the worker's earlier jobs posted.
        ConsentRequester.from(app).executor.worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void await(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of a 10 ms sleep and a main-looper drain, about 5 s before the final
        // assertTrue fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    String next() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachToolEntryOpensItsScreenAtOnceWithoutInterstitial() throws Exception {
        start();
        // Entries and screens are paired by index, and each click must already have started its
        // screen when performClick returns.
        int[] ids = {R.id.onclick_ruler, R.id.onclick_bubble, R.id.onclick_warning_light,
                R.id.onclick_flashlight, R.id.onclick_compass, R.id.onclick_protractors};
        Class<?>[] screens = {RulerActivity.class, BubbleActivity.class, WarningLightActivity.class,
                FlashlightActivity.class, CompassActivity.class, ProtractorsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void toolbarIsTheActionBarAndItsMenuOpensLinksOrToastsWhenNothingHandlesThem() throws Exception {
        start();
        assertSame(activity.toolbar, ((ToolbarBar) activity.getSupportActionBar()).toolbar);
        assertEquals(activity.getTitle(), activity.toolbar.getTitle());
        Menu menu = activity.toolbar.getMenu();
        // Item ids 0, 1 and 3 are present here and id 2 is absent; the consent test below uses id
        // 2 to open the privacy form.
        assertEquals("Version PRO", menu.findItem(0).getTitle());
        assertNull(menu.findItem(0).getIcon().getColorFilter());
        assertEquals("Other developer apps", menu.findItem(3).getTitle());
        assertEquals("Privacy policy", menu.findItem(1).getTitle());
        assertNull(menu.findItem(2));
        // Item 1 opens the privacy-policy link as an intent whose data string is checked.
        menu.performIdentifierAction(1, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.developer.example/privacy-policy-ruler", view.getDataString());
        // With checkActivities(true), starting an activity that nothing resolves throws
        // ActivityNotFoundException, so item 3 is expected to show a toast that contains the
        // exception name instead of crashing.
        shadowOf(app).checkActivities(true);
        menu.performIdentifierAction(3, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void requiredConsentShowsTheFormThenStartsAdsOnceAndAdSettingsOpensPrivacyForm() throws Exception {
        start();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        // Ads must wait for the form: lastAdShownTime stays 0 while it shows and becomes positive
        // only after dismissal and settle.
        assertEquals(0L, activity.lastAdShownTime);
        form.dismiss();
        settle();
        assertTrue(activity.lastAdShownTime > 0);
        Menu menu = activity.toolbar.getMenu();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        menu.performIdentifierAction(2, 0);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotSame(form, privacy);
        assertTrue(privacy.isShowing());
        // Stored consent allows ads: they start in onCreate, and the update (held back) does not start them again.
        CountDownLatch hold = new CountDownLatch(1);
        // Occupies the requester's executor until hold is released, so the new activity's consent
        // update stays queued while onCreate runs from stored consent.
        ConsentRequester.from(app).executor.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(activity.lastAdShownTime > 0);
        // Setting the time to 1 marks the value; it is still 1 after the held update runs, which
        // shows the update did not start ads a second time.
        activity.lastAdShownTime = 1L;
        hold.countDown();
        settle();
        assertEquals(1L, activity.lastAdShownTime);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void adsShowBannerAndInterstitialBeforeToolAndFollowTheActivity() throws Exception {
        start();
        activity.adBannerManager.adsEnabled = false;
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        await(() -> activity.adBannerManager.fullScreenAd != null);
        BannerView banner = activity.adBannerManager.bannerAdView;
        assertTrue(banner.loaded);
        // The banner's height is saved under "height_content_ad", and the banner sits inside the
        // content_ad_banner container.
        assertEquals(banner.adHeight, prefs.getInt("height_content_ad", 0));
        assertSame(activity.findViewById(R.id.content_ad_banner), banner.getParent());
        LoadedInterstitialAd ad = (LoadedInterstitialAd) activity.adBannerManager.fullScreenAd;
        // Clicking a tool shows the loaded interstitial in immersive mode, clears the slot and
        // still starts the ruler screen.
        activity.findViewById(R.id.onclick_ruler).performClick();
        assertTrue(ad.c.immersiveMode);
        assertNull(activity.adBannerManager.fullScreenAd);
        assertEquals(RulerActivity.class.getName(), next());
        controller.pause();
        assertTrue(activity.adBannerManager.bannerAdView.paused);
        // Moves the last ad 301 s into the past, just over five minutes, so after the restart a
        // new full-screen ad is expected to load.
        activity.lastAdShownTime = System.currentTimeMillis() - 301000L;
        controller.stop().restart().start().resume();
        assertFalse(activity.adBannerManager.bannerAdView.paused);
        await(() -> activity.adBannerManager.fullScreenAd != null);
        controller.pause().stop().destroy();
        assertTrue(activity.adBannerManager.bannerAdView.destroyed);
    }

    @Test
    public void reviewIsScheduledThenRequestedWhenDueAndLaunchedOnceAfterATool() throws Exception {
        start();
        // The first run stores a review time in the future. Overwriting it with 1 makes the review
        // due at the next start.
        assertTrue(prefs.getLong("time_run_app", 0) > System.currentTimeMillis());
        prefs.edit().putLong("time_run_app", 1L).commit();
        ReviewManager.reviewHandled = false;
        start();
        // With no store package installed, the review request fails and ReviewManager logs a
        // ReviewException with error code -1.
        Throwable error = ShadowLog.getLogsForTag("ReviewManager").get(0).throwable;
        assertEquals(-1, ((ReviewException) error).getErrorCode());
        // Installing the store package lets the third start obtain review info.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        start();
        await(() -> activity.reviewManager.reviewInfo != null);
        // The first tool click starts the review flow, carrying a ReviewResultReceiver, before the
        // ruler screen; the second click starts only the ruler. "time_show_review" ends at 1, so
        // the review launched once.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.onclick_ruler).performClick();
            controller.pause().resume();
            if (i == 0) {
                Intent flow = shadowOf(activity).getNextStartedActivity();
                assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
                assertTrue(flow.getParcelableExtra("result_receiver") instanceof ReviewResultReceiver);
            }
            assertEquals(RulerActivity.class.getName(), next());
        }
        assertEquals(1, prefs.getInt("time_show_review", 0));
    }
}
