/*
 * Runs one of thirty small jobs on target, picked by kind, as a single Runnable type; the
 * camera-control tasks in this package attach kind 0 as a future listener. Each case casts target
 * to the type it expects, so the constructor arguments must match: kind 0 needs a
 * CameraControlImpl, kind 19 an Activity, and so on. Kinds 0 to 28 each have their own case, and
 * every other value runs the EffectController release. Most cases make a single call. The larger
 * ones complete camera-control requests, load emoji font metadata, flush changed key values to
 * disk, recreate an activity and bind the camera preview.
 */
package app.camera.control;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleEvent;
import androidx.lifecycle.LifecycleRegistry;
import com.google.android.material.timepicker.RadialViewGroup;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ReportFullyDrawnExecutor;
import androidx.activity.FullyDrawnReporter;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.runtime.kotlin.Intrinsics;

import app.ui.dialog.RulerMenuDialog;

import app.callback.ActionCallback;

import camera2.CameraCallback;
import camera2.CameraImpl;

import androidx.core.util.Preconditions;

import com.google.android.gms.internal.ads.ValueHolder;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.elrirel.library.versionpro.ProActivity;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.BubbleActivity;
import com.elrirel.ruler.bubble.activity.RulerActivity;

import completer.Completer;
import completer.CompleterFuture;

import config.ConfigValidator;
import config.DeferredSurface;
import config.MutableOptions;
import config.OptionsBundle;
import config.PreviewConfig;

import core.CameraRegistration;
import core.CameraRuntime;
import core.CameraSelector;
import core.MetadataReader;
import core.PendingAction;
import core.PreviewUseCase;
import core.UseCaseGroupBuilder;
import core.ViewPort;

import crash.CrashReporter;

import drag.DragHelper;

import effects.EffectController;

import emoji.LoaderCallback;

import errors.Errors;

import fontconfig.FontConfig;

import fonts.FontResult;

import futures.PairedRunnable;

import helpers.PreferencesHelper;

import holders.GroupHolder;

import io.FileMapper;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import keystore.KeyValues;
import keystore.KeysFileStore;

import metadata.KeysMap;

import processing.ClosableOutput;
import processing.OutputController;
import processing.OutputEntry;
import processing.OutputMap;

import recreate.ActivityRecreator;
import recreate.RecreationCallbacks;

import registry.OutputRegistry;

import sheet.SettleRunnable;

import support.SessionKeys;

import tasks.IndexedTask;

import textfield.DropdownEndIcon;
import textfield.EndIconHelper;

import timing.TimeoutAction;

import typeface.TypefaceCompatCore;

import util.TraceTags;
import util.TwoArgTask;

import work.WorkScheduler;

import workqueue.TaskQueue;

/**
 * Runs one of several small tasks on {@code target}, chosen by {@code kind}.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    /**
     * Cast to a different type in each case; if it does not match kind, run() fails with
     * ClassCastException.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Completes the control's outstanding options request with a null result and
                // clears the field, so a later cancel or deactivation finds no completer to fail.
                // With no completer it does nothing.
                CameraControlImpl control = (CameraControlImpl) this.target;
                Completer completer = (Completer) control.completer;
                if (completer != null) {
                    completer.set(null);
                    control.completer = null;
                    return;
                }
                return;
            case 1:
                // Runs the stored runnable at most once: the field is cleared after running, so a
                // second run finds null and returns. If the runnable throws, the field is left
                // set.
                ReportFullyDrawnExecutor pending = (ReportFullyDrawnExecutor) this.target;
                Runnable runnable = pending.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    pending.currentRunnable = null;
                    return;
                }
                return;
            case 2:
                FullyDrawnReporter.reportIfReady((FullyDrawnReporter) this.target);
                return;
            case 3:
                // Loads emoji font metadata and reports the outcome to the loader's callback. The
                // lock guards only the callback field; fetching, building the typeface and mapping
                // the file happen outside it.
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) this.target;
                // Returns before loading when the callback is already null.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                // Holds whatever the try block throws, including the status and file errors raised
                // inside it, so one failure path reports them all.
                Throwable failure;
                try {
                    FontResult fontResult = loader.fetchFont();
                    int status = fontResult.statusCode;
                    if (status == 2) {
                        // Only waits until the lock is free.
                        synchronized (loader.lock) {
                        }
                    }
                    // Any status other than 0 fails. For example, status 1 becomes the message
                    // fetchFonts result is not OK. (1) and reaches onFailed through the catch
                    // below. Status 2 first waits for the lock, then fails here as well.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }
                    ValueHolder metadataRepo;
                    try {
                        // Each beginSection is paired with an endSection in a finally block, so
                        // trace sections stay balanced even when building the typeface or reading
                        // the metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontConfig fontConfig = loader.fontConfig;
                        Context context = loader.context;
                        fontConfig.getClass();
                        Typeface typeface = TypefaceCompatCore.impl.createFromFonts(context, new FontResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = FileMapper.mapFile(loader.context, fontResult.fontUri);
                        // Either a null mapped buffer or a null typeface counts as a load failure
                        // and goes to onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new ValueHolder(typeface, MetadataReader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read and called under the lock, so it cannot change between
                    // the null check and the call.
                    synchronized (loader.lock) {
                        LoaderCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp is called on both the success path and the failure path below.
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                // The failure callback is also read under the lock; if the callback was cleared in
                // the meantime, the failure is dropped without a report.
                synchronized (loader.lock) {
                    LoaderCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }
                loader.cleanUp();
                return;
            case 4:
                // Sends the delayed process-wide pause and stop. ON_PAUSE is sent only when
                // resumedCounter is 0. ON_STOP is sent only when startedCounter is 0 and a pause
                // has already been sent, so stop never comes before pause. Example: resumedCounter
                // 0 and startedCounter 0 send both events in that order; resumedCounter 1 with no
                // earlier pause sends neither.
                ProcessLifecycleOwner processOwner = (ProcessLifecycleOwner) this.target;
                // Throws when the owner is null, before any counter is read.
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                int counter = processOwner.resumedCounter;
                LifecycleRegistry registry = processOwner.registry;
                if (counter == 0) {
                    processOwner.pauseSent = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    processOwner.stopSent = true;
                    return;
                }
                return;
            case 5:
                ((PreviewUseCase) this.target).refresh();
                return;
            case 6:
                ((androidx.camera.lifecycle.d_2) ((CameraRegistration) this.target).lifecycleCamera).getClass();
                return;
            case 7:
                ((TimeoutAction) this.target).fire();
                return;
            case 8:
                ((RadialViewGroup) this.target).l();
                return;
            case 9:
                CameraCallback cameraCallback = (CameraCallback) this.target;
                // Retries opening only while the camera is in state 4; in any other state the task
                // does nothing.
                if (cameraCallback.camera.state == 4) {
                    cameraCallback.camera.tryOpen(false);
                    return;
                }
                return;
            case 10:
                PreferencesHelper preferencesHelper = (PreferencesHelper) this.target;
                // Opens the device only when the camera is in state 9; any other state leaves it
                // alone.
                if (((CameraImpl) preferencesHelper.camera).state == 9) {
                    ((CameraImpl) preferencesHelper.camera).openDevice();
                    return;
                }
                return;
            case 11:
                ((CompleterFuture) this.target).cancel(true);
                return;
            case 12:
                // Flushes changed key values to the file store. The mark on entries records
                // unsaved changes. When it is set, the values are copied into an unmodifiable
                // snapshot and the mark is cleared while the same KeyValues object is kept. When
                // it is unset, nothing is written.
                KeysMap keysMap = (KeysMap) this.target;
                ((AtomicReference) keysMap.pendingWrite).set(null);
                Map snapshot = null;
                synchronized (keysMap) {
                    if (((AtomicMarkableReference) keysMap.entries).isMarked()) {
                        KeyValues keyValues = (KeyValues) ((AtomicMarkableReference) keysMap.entries).getReference();
                        // Copying under the KeyValues lock stops code that locks the same object
                        // from changing the values in the middle of the copy.
                        synchronized (keyValues) {
                            snapshot = Collections.unmodifiableMap(new HashMap(keyValues.values));
                        }
                        ((AtomicMarkableReference) keysMap.entries).set((KeyValues) ((AtomicMarkableReference) keysMap.entries).getReference(), false);
                    }
                }
                // The file write happens after both locks are released, so disk I/O does not hold
                // the keysMap lock.
                if (snapshot != null) {
                    SessionKeys sessionKeys = keysMap.store;
                    sessionKeys.fileStore.writeKeys(sessionKeys.sessionId, snapshot, keysMap.internal);
                    return;
                }
                return;
            case 13:
                SettleRunnable settleRunnable = (SettleRunnable) this.target;
                // posted is reset at the start of every run, before schedule may post the runnable
                // again.
                settleRunnable.posted = false;
                SideSheetBehavior sideSheetBehavior = settleRunnable.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // Reschedules while the drag helper is still settling; once it stops, the target
                // state is applied only while the sheet is settling.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.schedule(settleRunnable.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.state == SideSheetBehavior.STATE_SETTLING) {
                        sideSheetBehavior.setStateInternal(settleRunnable.targetState);
                        return;
                    }
                    return;
                }
            case 14:
                ((ScheduledFuture) this.target).cancel(true);
                return;
            case 15:
                ((Completer) this.target).set(null);
                return;
            case 16:
                ((EndIconHelper) this.target).refreshState(true);
                return;
            case 17:
                DropdownEndIcon dropdown = (DropdownEndIcon) this.target;
                // The popup state is read once and used both to update the end icon and as the
                // stored flag, so the two cannot disagree.
                boolean popupShowing = dropdown.autoCompleteTextView.isPopupShowing();
                dropdown.setPopupState(popupShowing);
                dropdown.popupShowing = popupShowing;
                return;
            case 18:
                ((TextInputLayout) this.target).n0.requestLayout();
                return;
            case 19:
                // Recreates the activity unless it is finishing. API 28 and above always use
                // Activity.recreate(); below that, a relaunch through the activity thread is tried
                // first.
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // On API 26 and 27, requestRelaunchMethod must also have been found, and every
                // version below 28 needs one of the two performStop methods. Example: API 27 with
                // requestRelaunchMethod null skips straight to the recreate() at the end.
                boolean relaunch = sdkInt == 26 || sdkInt == 27;
                Method method = ActivityRecreator.requestRelaunchMethod;
                // Relaunch through the activity thread where possible; any failure falls back to recreate().
                if ((!relaunch || method != null) && (ActivityRecreator.performStopMethod != null || ActivityRecreator.performStopLegacyMethod != null)) {
                    try {
                        // A null token or a null activity thread leaves the try block without
                        // returning, so control falls through to the plain recreate below.
                        Object token = ActivityRecreator.tokenField.get(activity);
                        if (token != null) {
                            Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                            if (activityThread != null) {
                                Application application = activity.getApplication();
                                // The lifecycle callbacks are registered before the relaunch, and
                                // the task posted to the main handler receives them together with
                                // the token.
                                RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = ActivityRecreator.mainHandler;
                                handler.post(new TwoArgTask(15, callbacks, token));
                                boolean relaunchNow = sdkInt == 26 || sdkInt == 27;
                                try {
                                    if (relaunchNow) {
                                        // The relaunch call passes the token with fixed null, zero
                                        // and false arguments. On other versions below 28, this
                                        // branch calls recreate() instead while the callbacks stay
                                        // registered.
                                        method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posted in finally, so the follow-up with the application and
                                    // callbacks is queued even when the relaunch call throws. In
                                    // that case the catch below also runs and recreate() is called
                                    // at the end.
                                    handler.post(new PairedRunnable(15, application, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable th) {
                        // Handled by the plain recreate below.
                    }
                }
                activity.recreate();
                return;
            case 20:
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                workScheduler.getClass();
                // The scheduler's work is queued on its task queue rather than run on the current
                // thread.
                IndexedTask indexedTask = new IndexedTask(14, workScheduler);
                workScheduler.taskQueue.execute(indexedTask);
                return;
            case 21:
                ProActivity proActivity = (ProActivity) this.target;
                // Switches the screen to its purchased state. The flag is set, both icons take the
                // accent color, and the content area is replaced by one centered 18sp message.
                proActivity.isPro = true;
                proActivity.iconView.setColorFilter(proActivity.proData.accentColor);
                proActivity.contentLayout.removeAllViews();
                TextView textView = new TextView(proActivity);
                textView.setTextColor(proActivity.proData.textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                textView.setText(proActivity.getString(R.string.elrirel_library_pro_your_app_update_pro));
                textView.setGravity(Gravity.CENTER);
                proActivity.contentLayout.addView(textView);
                // The price, buy button and progress bar take no space.
                proActivity.priceText.setVisibility(View.GONE);
                proActivity.buyButton.setVisibility(View.GONE);
                proActivity.progressBar.setVisibility(View.GONE);
                proActivity.proIconAnimation.setColorFilter(proActivity.proData.accentColor);
                return;
            case 22:
                ((ClosableOutput) this.target).close();
                return;
            case 23:
                OutputController outputController = (OutputController) this.target;
                // released is set before update(), so the update runs with the flag already
                // visible.
                outputController.released = true;
                outputController.update();
                return;
            case 24:
                ((PendingAction) this.target).perform();
                return;
            case 25:
                ((DeferredSurface) this.target).release();
                return;
            case 26:
                AbstractMap outputs = (OutputMap) ((OutputRegistry) this.target).outputs;
                // A null map means there is nothing to invalidate; otherwise every entry is
                // invalidated in the map's iteration order.
                if (outputs != null) {
                    Iterator it = outputs.values().iterator();
                    while (it.hasNext()) {
                        ((OutputEntry) it.next()).invalidate();
                    }
                    return;
                }
                return;
            case 27:
                // Builds a preview use case for the bubble screen and binds it to the activity's
                // lifecycle. Any Exception on the way is recorded with the crash reporter and not
                // rethrown, so a failed binding leaves the preview unbound instead of ending the
                // app.
                BubbleActivity bubbleActivity = (BubbleActivity) this.target;
                bubbleActivity.getClass();
                try {
                    ActionCallback optionsSource = new ActionCallback(5);
                    PreviewConfig previewConfig = new PreviewConfig(OptionsBundle.from((MutableOptions) optionsSource.value));
                    ConfigValidator.validate(previewConfig);
                    PreviewUseCase preview = new PreviewUseCase(previewConfig);
                    preview.surfaceExecutor = PreviewUseCase.DEFAULT_SURFACE_EXECUTOR;
                    preview.setSurfaceProvider(bubbleActivity.previewView.getSurfaceProvider());
                    ViewPort viewPort = bubbleActivity.previewView.getViewPort();
                    // Without a view port the case returns before any camera is unbound or bound.
                    if (viewPort == null) {
                        return;
                    }
                    UseCaseGroupBuilder groupBuilder = new UseCaseGroupBuilder();
                    groupBuilder.useCases.add(preview);
                    groupBuilder.viewPort = viewPort;
                    ArrayList list = groupBuilder.useCases;
                    // The list holds exactly the one preview added above, so this check passes
                    // here.
                    boolean notEmpty = !list.isEmpty();
                    Preconditions.checkArgument("UseCase must not be empty.", notEmpty);
                    // No effects are added, so the set is empty; a non-empty set would throw with
                    // its first element.
                    if (!groupBuilder.effects.isEmpty()) {
                        throw Errors.unexpectedElement(groupBuilder.effects.iterator());
                    }
                    GroupHolder groupHolder = new GroupHolder(groupBuilder.viewPort, list, groupBuilder.effects, 6);
                    bubbleActivity.cameraProvider = (ProcessCameraProvider) bubbleActivity.cameraTask.get();
                    CameraSelector selector = CameraSelector.PREFERRED;
                    ProcessCameraProvider provider = bubbleActivity.cameraProvider;
                    provider.getClass();
                    Intrinsics.checkNotNullParameter(selector, "cameraSelector");
                    // hasCamera stays false if the preferred selector's filter throws
                    // IllegalArgumentException, and the binding then uses CameraSelector.FALLBACK.
                    boolean hasCamera = false;
                    Trace.beginSection(TraceTags.tag("CX:hasCamera"));
                    try {
                        CameraRuntime cameraRuntime = provider.runtime;
                        Intrinsics.checkNotNull(cameraRuntime);
                        selector.filter(cameraRuntime.cameraRepository.getCameras());
                        hasCamera = true;
                    } catch (IllegalArgumentException ignored) {
                    } finally {
                        Trace.endSection();
                    }
                    // unbindAll runs first, so use cases bound earlier are removed before the new
                    // group is bound.
                    bubbleActivity.cameraProvider.unbindAll();
                    bubbleActivity.cameraProvider.bindToLifecycle(bubbleActivity, hasCamera ? CameraSelector.PREFERRED : CameraSelector.FALLBACK, groupHolder);
                    return;
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    return;
                }
            case 28:
                RulerActivity rulerActivity = (RulerActivity) this.target;
                // Returns without showing the menu when the activity is finishing or destroyed.
                if (rulerActivity.isFinishing() || rulerActivity.isDestroyed()) {
                    return;
                }
                new RulerMenuDialog(rulerActivity, new ActionCallback(29, rulerActivity)).show();
                rulerActivity.showMenuButton.clearAnimation();
                // The button keeps its layout space.
                rulerActivity.showMenuButton.setVisibility(View.INVISIBLE);
                return;
            default:
                // Any kind not matched above, not only 29, lands here and casts target to
                // EffectController. As in kind 23, released is set before update() runs.
                EffectController effectController = (EffectController) this.target;
                effectController.released = true;
                effectController.update();
                return;
        }
    }
}
