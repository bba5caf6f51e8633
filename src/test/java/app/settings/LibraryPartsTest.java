/*
 * Robolectric tests for many library parts, reached through TaskRunner kinds and TaggedWrapper
 * adapters inside a set-up Activity whose content root is a FrameLayout. The shared list seen
 * collects what the callbacks report, and asserts index it by position. In taskRunnerKinds, the
 * three font-load results take entries 0–2, and the lifecycle events are appended after them.
 * idle() advances the main looper by one second, so posted and delayed view work runs before each
 * assert that depends on it.
 */
package app.settings;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.ToolbarMenuProvider;
import androidx.recyclerview.widget.LayoutManagerBase;
import androidx.recyclerview.widget.RowLayoutParams;
import com.google.android.gms.ads.internal.util.LatencyReporter;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import kotlinx.coroutines.CancellableContinuation;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.activity.*;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.control.TaskRunner;
import client.AdEventInfo;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.*;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.RadialViewGroup;
import drag.DragHelper;
import emoji.LoaderCallback;
import fontconfig.FontConfig;
import java.io.*;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import keystore.KeysFileStore;
import metadata.KeysMap;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import sheet.SettleRunnable;
import support.SessionKeys;
import textfield.*;
import ui.swipe.SwipeDismissDragCallback;
import work.WorkScheduler;
import workqueue.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    ActivityController<Activity> c;
    Activity a;
    FrameLayout root;
    /**
     * Shared by all the callbacks in a test, so entries must be added in a fixed order for the
     * index-based asserts to hold.
     */
    ArrayList<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        c = Robolectric.buildActivity(Activity.class).setup();
        a = c.get();
        a.setContentView(root = new FrameLayout(a));
    }

    static void idle() {
        // One second of looper time is enough for the settle, layout and recreate steps these
        // tests post.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    // Ad events to q00/w00 listeners; "_ae" logged unless a key is blocked; latencies.
    @Test
    public void adEventsAndAnalytics() {
        AdEventInfo info = new AdEventInfo(3, "no fill");
        AdListenerSet s0 = new AdListenerSet(null), s1 = new AdListenerSet(null);
        // Both listeners run inline. Each set delivers the same info object to its own listener
        // type, so seen holds it twice.
        s0.addListener((q00) seen::add, Runnable::run);
        s1.addListener((w00) seen::add, Runnable::run);
        s0.dispatch(new AdEvent(0, info));
        s1.dispatch(new AdEvent(1, info));
        assertEquals(Arrays.asList(info, info), seen);
        MeasurementClient m = new MeasurementClient(Runnable::run);
        TaggedWrapper w = new TaggedWrapper(0, new AnalyticsConnectorImpl(m));
        Bundle ok = new Bundle(), bad = new Bundle();
        ok.putString("item", "x");
        bad.putString("_s", "1");
        // The bundle with the "_s" key is not logged, so only one event is recorded. It has origin
        // "clx", name "_ae", and its params gain "_r"=1.
        w.logEvent(bad);
        w.logEvent(ok);
        LogEventCall e = m.events.get(0);
        assertEquals("1 clx _ae Bundle[{_r=1, item=x}]", m.events.size() + " " + e.origin + " " + e.name + " " + e.params);
        LatencyReporter r = new LatencyReporter();
        // Start is 250 ms in the past, so each recorded elapsed time is at least 250. The 5000
        // upper bound only allows for a slow run.
        long start = System.currentTimeMillis() - 250;
        new TaggedWrapper(0, r).reportElapsed(5, start);
        // The second report carries code 6 and message "m", stored as the second entry.
        new TaggedWrapper(0, r).reportElapsed(6, start, "m");
        for (LatencyReporter.Entry en : r.o0.entries) assertTrue(en.elapsedMillis >= 250 && en.elapsedMillis < 5000);
        assertEquals("6m", r.o0.entries.get(1).code + r.o0.entries.get(1).message);
    }

    // Each kind run by the part that posts or queues it.
    @Test
    public void taskRunnerKinds() throws Exception {
        // n is reused: first as the fully-drawn count, then as the font loop index, then as the
        // value the work target writes.
        int[] n = {0};
        ReportFullyDrawnExecutor ex = new ReportFullyDrawnExecutor();
        FullyDrawnReporter rep = new FullyDrawnReporter(ex, () -> n[0]++);
        // Adding then removing the only reporter fires the fully-drawn callback once after idle(),
        // and the executor drops its current runnable.
        rep.addReporter();
        rep.removeReporter();
        View sheet = new View(a);
        root.addView(sheet, new FrameLayout.LayoutParams(100, 100));
        idle();
        assertEquals("1 null", n[0] + " " + ex.currentRunnable);
        SideSheetBehavior sb = new SideSheetBehavior();
        sb.viewRef = new WeakReference<>(sheet);
        sb.viewDragHelper = new DragHelper(root, new SwipeDismissDragCallback(new SwipeDismissBehavior()));
        sb.viewDragHelper.tryCaptureView(sheet, 0);
        // The drag helper settles the sheet toward x=150. The settle runnable scheduled with 3
        // moves the state from 2 to 3 once the settle finishes during idle().
        sb.viewDragHelper.settleCapturedViewAt(150, 0);
        sb.state = 2;
        new SettleRunnable(sb).schedule(3);
        idle();
        assertEquals("150 3", sheet.getLeft() + " " + sb.state);

        File font = new File(a.getCacheDir(), "emoji.ttf");
        ByteBuffer bb = ByteBuffer.allocate(60).putInt(0x10000).putShort((short) 1);
        bb.position(12);
        bb.putInt(0x6D657461).putInt(0).putInt(28).putInt(32).putInt(1).putLong(0).putInt(1)
                .putInt(0x456D6A69).putInt(28).putInt(4).putInt(7);
        // The loader reads this file through the provider below, and the first successful load is
        // checked by the byte at index 3 of its buffer.
        Files.write(font.toPath(), bb.array());
        ContentProvider p = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] pr, String s, String[] sa, String o) {
                MatrixCursor mc = new MatrixCursor(pr);
                // The third column is n % 2. Iteration 0 returns 0 and loads the font; iteration 1
                // returns 1 and fails with "fetchFonts result is not OK. (1)".
                mc.addRow(new Object[] {1, 1, n[0] % 2});
                return mc;
            }
            public ParcelFileDescriptor openFile(Uri u, String m) throws FileNotFoundException {
                return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] sa) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] sa) { return 0; }
        };
        android.content.pm.ProviderInfo pi = new android.content.pm.ProviderInfo();
        pi.authority = "fonts";
        p.attachInfo(a, pi);
        ShadowContentResolver.registerProviderInternal("fonts", p);
        LoaderCallback cb = new LoaderCallback() {
            public void onLoaded(ValueHolder repo) { seen.add(repo); }
            public void onFailed(Throwable th) { seen.add(th.getMessage()); }
        };
        for (n[0] = 0; n[0] < 3; n[0]++) {
            // On iteration 2 the status is 0 again but the file is gone, so the load fails with
            // "Unable to open file.".
            if (n[0] == 2) font.delete();
            FontRequestMetadataLoader loader = new FontRequestMetadataLoader(a, new FontConfig("fonts", "emoji"));
            loader.callback = cb;
            new TaskRunner(3, loader).run();
            // The loader clears its callback after every run, whether the load succeeded or
            // failed.
            assertNull(loader.callback);
        }
        ValueHolder repo = (ValueHolder) seen.get(0);
        assertEquals(7, ((ByteBuffer) repo.k0).get(3));
        assertEquals("[fetchFonts result is not OK. (1), Unable to open file.]", seen.subList(1, 3).toString());

        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.pauseSent = owner.stopSent = false;
        owner.registry.observers.add(seen::add);
        owner.resumedCounter = 1;
        // Across two kind-4 runs, with the resumed counter first 1 and then 0, observers receive
        // ON_PAUSE then ON_STOP, and stopSent ends true.
        new TaskRunner(4, owner).run();
        owner.resumedCounter = 0;
        new TaskRunner(4, owner).run();
        assertEquals("[ON_PAUSE, ON_STOP] true", seen.subList(3, seen.size()) + " " + owner.stopSent);

        KeysMap km = new KeysMap(new SessionKeys("s1", new KeysFileStore(a.getFilesDir())), false);
        km.entries.getReference().values.put("k", "v");
        File keys = new File(a.getFilesDir(), "s1/keys");
        // While the entries reference is unmarked, kind 12 writes nothing. Once marked, it writes
        // the map as JSON to s1/keys and clears the mark.
        new TaskRunner(12, km).run();
        assertFalse(keys.exists());
        km.entries.set(km.entries.getReference(), true);
        new TaskRunner(12, km).run();
        assertEquals("{\"k\":\"v\"} false", new String(Files.readAllBytes(keys.toPath())) + " " + km.entries.isMarked());

        // With a radius of 50, after layout the two children sit at translationY -50 and 50.
        RadialViewGroup clock = new RadialViewGroup(a, 50);
        TextInputLayout til = new TextInputLayout(a);
        AutoCompleteTextView et = new AutoCompleteTextView(a);
        til.addView(et);
        root.addView(til);
        root.addView(clock);
        clock.addView(new TextView(a));
        clock.addView(new TextView(a));
        et.setText("a");
        et.requestFocus();
        idle();
        assertEquals("-50.0 50.0", clock.getChildAt(0).getTranslationY() + " " + clock.getChildAt(1).getTranslationY());
        ImageView icon = new ImageView(a), arrow = new ImageView(a);
        icon.setVisibility(View.GONE);
        // Kind 16 makes the hidden end icon visible.
        new TaskRunner(16, new EndIconHelper(et, icon)).run();
        assertEquals(View.VISIBLE, icon.getVisibility());
        et.showDropDown();
        DropdownEndIcon dd = new DropdownEndIcon(et, arrow);
        // With the drop-down showing, kind 17 records the popup as showing, checks the icon and
        // rotates the arrow to 180.
        new TaskRunner(17, dd).run();
        assertEquals("true true 180.0", dd.popupShowing + " " + dd.iconChecked + " " + arrow.getRotation());
        assertFalse(et.isLayoutRequested());
        // Kind 18 on the text input layout requests a new layout of its edit text.
        new TaskRunner(18, til).run();
        assertTrue(et.isLayoutRequested());

        ArrayList<Runnable> queue = new ArrayList<>();
        WorkScheduler ws = new WorkScheduler(new TaskQueue(queue::add), () -> n[0] = 9);
        // The work is only added to the queue, so the target does not run until the queued
        // runnable is run by hand.
        new TaskRunner(20, ws).run();
        assertNotEquals(9, n[0]);
        queue.get(0).run();
        assertEquals(9, n[0]);

        // Kind 19 recreates a live activity, so the controller holds a new instance after idle().
        // A finishing activity is left as it is.
        new TaskRunner(19, a).run();
        idle();
        Activity b = c.get();
        assertNotSame(a, b);
        b.finish();
        new TaskRunner(19, b).run();
        idle();
        assertSame(b, c.get());
    }

    // Profile results, ContentInfo, billing result, rows, layout helpers, menu, tasks.
    @Test
    public void taggedWrapperCallbacks() throws Exception {
        int[] code = {0};
        String act = ProfileInstallReceiver.ACTION_INSTALL_PROFILE;
        a.registerReceiver(new ProfileInstallReceiver(), new IntentFilter(act), Context.RECEIVER_EXPORTED);
        // The ordered broadcast's final receiver records the result code set by the profile
        // receiver, which here is 6.
        a.sendOrderedBroadcast(new Intent(act), null, new BroadcastReceiver() {
            public void onReceive(Context x, Intent i) { code[0] = getResultCode(); }
        }, null, 0, null, null);
        idle();
        // The diagnostic callback logs under the "ProfileInstaller" tag. The first entry carries a
        // FileNotFoundException, and the second entry is the compressed-profile diagnostic.
        new TaggedWrapper(9, null).onDiagnosticReceived();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertTrue(logs.get(0).throwable instanceof FileNotFoundException);
        assertEquals("6 RESULT_BASELINE_PROFILE_NOT_FOUND DIAGNOSTIC_PROFILE_IS_COMPRESSED",
                code[0] + " " + logs.get(0).msg + " " + logs.get(1).msg);

        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo ci = new ContentInfo.Builder(clip, 3).setFlags(1).build();
        // The wrapper returns the clip, the wrapped ContentInfo, source 3 and flags 1, and its
        // toString wraps the ContentInfo's own string.
        TaggedWrapper w = new TaggedWrapper(ci);
        assertEquals(Arrays.asList(clip, ci, 3, 1, "ContentInfoCompat{" + ci + "}"),
                Arrays.asList(w.getClip(), w.getWrapped(), w.getSource(), w.getFlags(), w.toString()));

        ResultReceiver rr = new ResultReceiver(null) {
            protected void onReceiveResult(int rc, Bundle b) { seen.add(rc + " " + b); }
        };
        ProxyBillingActivityV2 pb = Robolectric.buildActivity(ProxyBillingActivityV2.class,
                new Intent().putExtra("result_receiver", rr)).setup().get();
        // The proxy activity finishes during setup and first reports code 6 with a null bundle to
        // the receiver.
        assertTrue(pb.isFinishing());
        // A result carrying RESPONSE_CODE 0 is forwarded as code 0 together with its extras
        // bundle.
        pb.resultCallback.onActivityResult(new ActivityResult(-1, new Intent().putExtra("RESPONSE_CODE", 0)));
        assertEquals("[6 null, 0 Bundle[{RESPONSE_CODE=0}]]", seen.toString());

        RecyclerView rv = new RecyclerView(a);
        rv.setPadding(5, 0, 7, 0);
        LayoutManagerBase lm = new LayoutManagerBase() {
            public int[] measureRows(int ws, int hs) { return new int[] {300, 50}; }
            public void layoutRows() { u(0).layout(100, 0, 200, 50); }
        };
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public int getItemCount() { return 1; }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup g, int t) {
                return new RecyclerView.ViewHolder(new View(a)) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
        });
        View row = rv.getChildAt(0);
        RowLayoutParams lp = (RowLayoutParams) row.getLayoutParams();
        lp.leftMargin = lp.rightMargin = 4;
        lp.b.set(8, 0, 8, 0);
        // Width 300 with right padding 7 gives a parent end of 293, and the left padding gives a
        // start of 5. The child at 100..200, with margin 4 and inset 8 on each side, gives a child
        // start of 100-4-8=88 and an end of 200+4+8=212.
        rv.layout(0, 0, 300, 50);
        TaggedWrapper lw = new TaggedWrapper(0, lm);
        assertEquals(Arrays.asList(row, 293, 5, 88, 212), Arrays.asList(lw.getChildAt(0), lw.getParentEnd(), lw.getParentStart(), lw.getChildStart(row), lw.getChildEnd(row)));
        new TaggedWrapper(0, rv).removeViewAt(0);
        // Removal drops the child and its holder and resets the adapter position, so 0 + 0 + (-1)
        // = -1.
        assertEquals(-1, rv.getChildCount() + rv.holders.size() + lp.a.getAdapterPosition());

        seen.clear();
        boolean[] take = {false};
        Toolbar tb = new Toolbar(a);
        tb.menuHostHelper.menuProviders.add(new ToolbarMenuProvider(new ToolbarMenuProvider.Owner() {
            public void onPrepareMenu() { seen.add("s"); }
            public boolean onMenuItemSelected() { seen.add("o"); return take[0]; }
        }));
        tb.menuBuilderCallback = seen::add;
        MenuBuilder menu = new MenuBuilder();
        // The menu-mode change runs the provider's prepare ("s") and then passes the menu to the
        // builder callback.
        tb.menuView.menuCallback.onMenuModeChange(menu);
        tb.getMenu().add(0, 1, 0, "x");
        // Selecting item 1 asks the provider ("o"), and the action returns false until the
        // provider reports that it handled the item.
        assertFalse(tb.getMenu().performIdentifierAction(1, 0));
        take[0] = true;
        assertTrue(tb.getMenu().performIdentifierAction(1, 0));
        assertEquals(Arrays.asList("s", menu, "o", "o"), seen);

        CancellableContinuation ok = new CancellableContinuation(), bad = new CancellableContinuation(), off = new CancellableContinuation();
        Exception boom = new Exception();
        // Task outcomes map onto the continuations: a result is stored as is, an exception as a
        // failure, and a cancel sets cancelled.
        new com.google.android.gms.tasks.Task().addOnCompleteListener(new TaggedWrapper(0, ok)).setResult("done");
        new com.google.android.gms.tasks.Task().addOnCompleteListener(new TaggedWrapper(0, bad)).setException(boom);
        new com.google.android.gms.tasks.Task().addOnCompleteListener(new TaggedWrapper(0, off)).cancel();
        assertEquals("done " + boom + " true", ok.result + " " + ((kotlin.Result.Failure) bad.result).exception + " " + off.cancelled);
    }
}
