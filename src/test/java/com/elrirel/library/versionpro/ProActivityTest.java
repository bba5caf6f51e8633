/*
 * Opens the upgrade screen from the home screen's toolbar and checks it in two billing states: no
 * purchase, and a purchase recorded through BillingConnection before the screen opens. setUp
 * clears two consent singletons and starts the home screen; openPro then clicks menu item 0, takes
 * the intent that click started, and builds the upgrade screen from it. Each test tears the
 * upgrade screen down itself so that its effects on the home screen and on registered receivers
 * can be checked.
 */
package com.elrirel.library.versionpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import billing.BillingConnection;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.MainActivity;
import com.google.android.gms.internal.ads.ProReviewReceiver;
import consent.UMPUserMessagingPlatformManager;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import pro.ProBuilder;
import pro.ProData;
import prefs.PreferencesHelper;
import res.ColorLoader;
import ump.ConsentRequester;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {
    ActivityController<MainActivity> home;
    ActivityController<ProActivity> pro;

    @Before
    public void setUp() throws Exception {
        // The consent singletons are held in static "instance" fields, so they would carry over
        // between tests; setting them to null through reflection gives each test a fresh instance.
        for (Class<?> c : new Class<?>[] {UMPUserMessagingPlatformManager.class, ConsentRequester.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // A purchase set by one test would otherwise make the next test's screen open as already
        // paid.
        BillingConnection.clearTestPurchases();
    }

    ProActivity openPro() {
        home.get().toolbar.getMenu().performIdentifierAction(0, 0);
        Intent sent = shadowOf(home.get()).getNextStartedActivity();
        // Writing the intent to a Parcel and reading it back makes the screen receive a copy that
        // went through parcelling, as a real launch does, so any extra that cannot be parcelled
        // fails here.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        pro = Robolectric.buildActivity(ProActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
        // Work posted by the new screen during setup runs only once the main looper is idled, so
        // assertions made before this would miss it.
        shadowOf(Looper.getMainLooper()).idle();
        return pro.get();
    }

    /**
     * Returns the text of the first child of the content layout, which holds either the first
     * feature line or the purchased message.
     */
    String row(ProActivity screen) {
        return ((TextView) screen.contentLayout.getChildAt(0)).getText().toString();
    }

    @Test
    public void proItemOpensProScreenThatStaysUnpaidAndReportsBackWhenClosed() {
        ProActivity screen = openPro();
        ProData data = screen.proData;
        assertEquals(ColorLoader.get(screen, R.color.text), data.textColor);
        assertEquals(ColorLoader.get(screen, R.color.background), data.backgroundColor);
        assertEquals("Ruler & Bubble Level PRO", ((TextView) screen.findViewById(R.id.text_app_name)).getText().toString());
        assertEquals(" • Remove all ads", row(screen));
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // With no recorded purchase, the click followed by idling the looper must leave isPro
        // false.
        screen.buyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isPro);
        screen.findViewById(R.id.button_cancel).performClick();
        assertTrue(screen.isFinishing());
        // The receiver must still be registered while the screen is finishing, and it is gone only
        // after destroy plus an idle, as the next assertion checks.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof ProReviewReceiver));
        pro.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof ProReviewReceiver));
        assertTrue(PreferencesHelper.from(screen).isFreeVersion());
    }

    @Test
    public void recordedPurchaseShowsPurchasedLookAndHomeScreenTurnsPro() {
        // The purchase is recorded before openPro, so the screen finds it as soon as it opens.
        BillingConnection.setTestPurchase(ProBuilder.PRODUCT_ID);
        MainActivity before = home.get();
        ProActivity screen = openPro();
        assertTrue(screen.isPro);
        assertEquals("Your app is updated to PRO", row(screen));
        assertEquals(View.GONE, screen.buyButton.getVisibility());
        assertFalse(PreferencesHelper.from(screen).isFreeVersion());
        pro.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // After the upgrade screen is destroyed, the home controller holds a different activity
        // instance, so the home screen was recreated.
        assertNotSame(before, home.get());
        // A colour filter on the icon of menu item 0 is how the recreated home screen shows the
        // pro state.
        assertNotNull(home.get().toolbar.getMenu().findItem(0).getIcon().getColorFilter());
    }
}
