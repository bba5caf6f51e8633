/*
 * Robolectric tests that drive a camera control, a camera device wrapper, many TaskRunner kinds
 * and several TaggedWrapper adapters against shadowed Android camera services. setUp builds a
 * CaptureControl that posts its work to the main looper, a CameraControlImpl that runs inline over
 * that capture control, and a CameraImpl over shadow camera "0". Each test calls idle() or
 * advances the looper clock at chosen points, so posted work runs only there, and the order of the
 * asserts relies on this. cause() reads a future's outcome without blocking, so a test can check
 * completion, cancellation or failure right after a step.
 */
package app.camera.control;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.params.DefaultDynamicRanges;
import androidx.camera.camera2.internal.compat.params.DynamicRangesApi33;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;
import static android.hardware.camera2.CaptureResult.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapter.FutureAdapter;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.core.CameraControl.OperationCanceledException;
import app.settings.TaggedWrapper;
import camera2.CameraImpl;
import camera2.CaptureControl;
import completer.Completer;
import completer.CompleterFuture;
import config.DeferredSurface;
import core.CameraRegistration;
import core.PendingAction;
import core.PreviewUseCase;
import androidx.camera.core.impl.AeState;
import androidx.camera.core.impl.AfState;
import androidx.camera.core.impl.AwbState;
import effects.EffectController;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import processing.*;
import registry.OutputRegistry;
import timing.TimeoutAction;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.camera2.internal.SynchronizedCaptureSession;

@RunWith(RobolectricTestRunner.class)
public class CameraControlTest {
    CaptureControl capture;
    CameraControlImpl control;
    CameraImpl camera;

    @Before
    public void setUp() throws Exception {
        // Session updates are posted to the main-looper handler, so they stay queued until idle()
        // runs them.
        capture = new CaptureControl(new Handler(Looper.getMainLooper())::post);
        // Runnable::run makes the control's own tasks run on the calling thread, so queueing and
        // cancelling happen inside each getFuture call.
        control = new CameraControlImpl(capture, Runnable::run);
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" must be registered with the shadow manager before CameraImpl opens it by that
        // id.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        camera = new CameraImpl(manager, "0", new Handler(Looper.getMainLooper()));
    }

    /**
     * A zero timeout makes a pending future throw TimeoutException at once instead of blocking. So
     * the method returns null on success, the wrapped cause on failure, and the thrown exception
     * itself when the future was cancelled or is still pending.
     */
    static Throwable cause(Future<?> future) {
        try {
            future.get(0, TimeUnit.SECONDS);
            return null;
        } catch (Exception e) {
            return e instanceof ExecutionException ? e.getCause() : e;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 1: requests wait while inactive, a newer one cancels the older, active ones are applied.
    @Test
    public void optionsRequestsAreQueuedCancelledAndApplied() throws Exception {
        // While the control is not enabled, a kind-0 request carries the add tag, stays pending
        // and sets updatePending.
        CompleterFuture first = FutureAdapter.getFuture(new OptionsCallback(control, 0));
        assertEquals("addCaptureRequestOptions", first.tag);
        idle();
        assertFalse(first.isDone());
        assertTrue(control.updatePending);
        // A second request cancels the first one's completer with OperationCanceledException, so
        // at most one request is waiting at a time.
        CompleterFuture second = FutureAdapter.getFuture(new OptionsCallback(control, 1));
        assertEquals("clearCaptureRequestOptions", second.tag);
        assertTrue(cause(first) instanceof OperationCanceledException);
        // Once enabled, a new request still cancels the older one and sends its update at once,
        // which clears updatePending. Its future completes only after the posted session update
        // runs.
        control.enabled = true;
        CompleterFuture third = FutureAdapter.getFuture(new OptionsCallback(control, 0));
        assertTrue(cause(second) instanceof OperationCanceledException);
        assertFalse(control.updatePending);
        assertFalse(third.isDone());
        // Idling runs the posted update: sessionUpdateId goes from 0 to 1 and the control drops
        // its completer.
        idle();
        assertTrue(third.isDone());
        assertNull(cause(third));
        assertEquals(1, capture.sessionUpdateId);
        assertNull(control.completer);
    }

    // Job 2: activation applies the pending update, deactivation fails the request; kind 2 resumes the camera.
    @Test
    public void stateUpdatesActivateDeactivateAndResumeCamera() {
        CompleterFuture pending = FutureAdapter.getFuture(new OptionsCallback(control, 0));
        ((Executor) control.executor).execute(new StateUpdateTask(control, true, 0));
        assertFalse(control.updatePending);
        idle();
        assertNull(cause(pending));
        assertEquals(1, capture.sessionUpdateId);
        CompleterFuture active = FutureAdapter.getFuture(new OptionsCallback(control, 1));
        ((Executor) control.executor).execute(new StateUpdateTask(control, false, 0));
        assertEquals("The camera control has became inactive.", cause(active).getMessage());
        idle();
        assertFalse(control.enabled);
        // State is set by hand so the kind-2 task can be seen to leave it alone when passed false.
        camera.state = 4;
        new StateUpdateTask(camera, false, 2).run();
        assertFalse(camera.resumingMode);
        assertEquals(4, camera.state);
        // Passed true, the task sets resumingMode and posts work that opens a device. After idle()
        // the state is 7 and device is set.
        new StateUpdateTask(camera, true, 2).run();
        assertTrue(camera.resumingMode);
        idle();
        assertEquals(7, camera.state);
        assertNotNull(camera.device);
    }

    // Job 3: the camera tasks open, cancel, complete, release and invalidate their targets.
    @Test
    public void taskRunnerCameraTasksDoTheirWork() throws Exception {
        camera.openDevice();
        idle();
        // A disconnect moves the state to 4 at once, and a reopen is posted that brings it back to
        // 7 on the next idle().
        camera.callback.onDisconnected(camera.device);
        assertEquals(4, camera.state);
        idle();
        assertEquals(7, camera.state);
        // An error with code 4 sets state 9. The main looper clock must be advanced by 700 ms
        // before the state returns to 7.
        camera.callback.onError(camera.device, 4);
        assertEquals(9, camera.state);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(7, camera.state);

        CompleterFuture cancelled = new CompleterFuture();
        // Kind 11 cancels a CompleterFuture and kind 14 cancels a ScheduledFuture due an hour
        // later. The scheduler is shut down so the test leaves no thread running.
        new TaskRunner(11, cancelled).run();
        assertTrue(cancelled.isCancelled());
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        ScheduledFuture<?> later = scheduler.schedule(() -> { }, 1, TimeUnit.HOURS);
        new TaskRunner(14, later).run();
        assertTrue(later.isCancelled());
        scheduler.shutdown();
        CompleterFuture done = new CompleterFuture();
        new TaskRunner(15, new Completer(done)).run();
        assertTrue(done.isDone());
        CompleterFuture timed = new CompleterFuture();
        // Kind 7 with a TimeoutAction of 5 fails the wrapped completer's future with
        // TimeoutException.
        new TaskRunner(7, new TimeoutAction(new Completer(timed), 5)).run();
        assertTrue(cause(timed) instanceof TimeoutException);

        // calls[0] counts surface requests from the preview and calls[1] counts runs of the
        // pending action.
        int[] calls = {0, 0};
        PreviewUseCase preview = new PreviewUseCase(null);
        preview.setSurfaceProvider(new PreviewUseCase.SurfaceProvider() {
            public void onSurfaceRequested(PreviewUseCase p) { calls[0]++; }
            public void onSurfaceReleased(PreviewUseCase p) { }
        });
        preview.camera = camera;
        new TaskRunner(5, preview).run();
        idle();
        TaskRunner perform = new TaskRunner(24, new PendingAction(() -> calls[1]++));
        // The same PendingAction is run twice but its action counts only once, as the final assert
        // shows.
        perform.run();
        perform.run();
        assertArrayEquals(new int[] {1, 1}, calls);
        // Kind 6 on a registration is checked only for running without throwing.
        new TaskRunner(6, new CameraRegistration(new androidx.camera.lifecycle.d_2(null))).run();

        // Five surfaces, each reached through a different owner: direct, closable output, output
        // controller, registry entry and effect controller. Every one must end up terminated.
        DeferredSurface[] s = new DeferredSurface[5];
        for (int i = 0; i < 5; i++) s[i] = new DeferredSurface(null);
        new TaskRunner(25, s[0]).run();
        new TaskRunner(22, new ClosableOutput(s[1])).run();
        OutputController node = new OutputController();
        node.outputs.add(new ClosableOutput(s[2]));
        new TaskRunner(23, node).run();
        OutputRegistry registry = new OutputRegistry();
        // The first registry run has no outputs map set, which covers the empty case. The second
        // run invalidates the entry it finds.
        new TaskRunner(26, registry).run();
        OutputMap outputs = new OutputMap();
        OutputEntry entry = new OutputEntry(s[3]);
        outputs.put("preview", entry);
        registry.outputs = outputs;
        new TaskRunner(26, registry).run();
        EffectController effect = new EffectController();
        effect.surfaces.add(s[4]);
        new TaskRunner(29, effect).run();
        for (DeferredSurface surface : s) assertTrue(surface.terminated);
        assertTrue(node.outputs.isEmpty() && effect.surfaces.isEmpty() && !entry.valid);
    }

    // Job 4: capture result states and timestamp, session-open failures, dynamic ranges and quirks.
    @Test
    public void taggedWrapperReadsResultsSessionsAndQuirks() {
        // Raw AE 5, AF 3 and AWB 1 read back as SEARCHING, SCANNING and METERING, and the
        // timestamp and the result itself pass through unchanged.
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().set(CONTROL_AE_STATE, 5)
                .set(CONTROL_AF_STATE, 3).set(CONTROL_AWB_STATE, 1).set(SENSOR_TIMESTAMP, 1234L).build();
        TaggedWrapper captured = new TaggedWrapper(null, result);
        assertEquals(Arrays.asList(AeState.SEARCHING, AfState.SCANNING, AwbState.METERING, 1234L, result),
                Arrays.asList(captured.getAeState(), captured.getAfState(), captured.getAwbState(), captured.getTimestamp(), captured.getCaptureResult()));
        // An out-of-range AE value 9 gives UNKNOWN. Absent AF and AWB keys also give UNKNOWN, and
        // an absent timestamp gives -1.
        TaggedWrapper odd = new TaggedWrapper(null, TotalCaptureResultBuilder.newBuilder().set(CONTROL_AE_STATE, 9).build());
        assertEquals(Arrays.asList(AeState.UNKNOWN, AfState.UNKNOWN, AwbState.UNKNOWN, -1L),
                Arrays.asList(odd.getAeState(), odd.getAfState(), odd.getAwbState(), odd.getTimestamp()));

        CaptureSessionRepository repository = new CaptureSessionRepository();
        int[] finished = {0};
        List<DeferrableSurface> surfaces = new ArrayList<>();
        List<SynchronizedCaptureSession> sessions = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            surfaces.add(new DeferrableSurface(null));
            // Session i owns only surface i, and each surface is released right after its session
            // is created.
            sessions.add(new SynchronizedCaptureSession(repository, new ArrayList<>(surfaces.subList(i, i + 1)), () -> finished[0]++));
            surfaces.get(i).release();
        }
        // A failure on the middle session terminates surfaces 0 and 1 but not 2 and runs the
        // finish callback twice. The repository keeps sessions 0 and 2.
        new TaggedWrapper(0, sessions.get(1)).onFailure(new RuntimeException());
        assertTrue(surfaces.get(0).terminated && surfaces.get(1).terminated && !surfaces.get(2).terminated);
        assertEquals(2, finished[0]);
        assertEquals(Arrays.asList(sessions.get(0), sessions.get(2)), repository.getCreatedCaptureSessions());
        CaptureSession opening = new CaptureSession(sessions.get(2), 4);
        sessions.get(2).openFuture = new CompleterFuture();
        // A CancellationException clears the open future and leaves the state at 4, while any
        // other failure moves the state to 8.
        new TaggedWrapper(12, opening).onFailure(new CancellationException());
        assertTrue(sessions.get(2).openFuture == null && opening.state == 4);
        new TaggedWrapper(12, opening).onFailure(new RuntimeException());
        assertEquals(8, opening.state);

        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Characteristics with no dynamic range profiles give the shared default instance.
        assertSame(DefaultDynamicRanges.INSTANCE, TaggedWrapper.fromCharacteristics(new CameraCharacteristicsCompat(chars)));
        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {DynamicRangeProfiles.HLG10, 0, 0});
        shadowOf(chars).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles);
        shadowOf(chars).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30)});
        // With profiles present the result is kind 18, and its payload holds the same profiles
        // object.
        TaggedWrapper ranges = TaggedWrapper.fromCharacteristics(new CameraCharacteristicsCompat(chars));
        assertEquals(18, ranges.kind);
        assertSame(profiles, ((DynamicRangesApi33) ranges.payload).a);

        AeFpsRangeLegacyQuirk legacy = new AeFpsRangeLegacyQuirk(new CameraCharacteristicsCompat(chars));
        // The legacy quirk supplies the 15–30 range from the target FPS ranges, and an empty
        // Quirks list gives a null payload.
        assertEquals(new Range<>(15, 30), new TaggedWrapper(new Quirks(Arrays.asList(legacy))).payload);
        assertNull(new TaggedWrapper(new Quirks(Collections.emptyList())).payload);
        // The shadow build brand and device are set so that kind 24 yields the extra
        // surface-combinations quirk, while kind 25 gives null.
        ShadowBuild.setBrand("google");
        ShadowBuild.setDevice("oriole");
        assertTrue(new TaggedWrapper(24).payload instanceof ExtraSupportedSurfaceCombinationsQuirk);
        assertNull(new TaggedWrapper(25).payload);
    }
}
