/*
 * Bundles many unrelated callback interfaces into one class, where the int kind picks a behaviour
 * and the payload is cast, method by method, to the object acted on. Those objects include camera
 * capture results and sessions, toolbar menus, RecyclerView layout, ContentInfo, dialog choices,
 * billing and profile-install results, task completion, analytics logging, JSON encoding and
 * settings parsing. Only onFailure, onMenuModeChange, onMenuItemSelected, onSuccess, toString and
 * the int constructor branch on kind; the other methods act on the payload whatever the kind.
 * Calling a method whose cast does not match the stored payload fails with ClassCastException, so
 * each instance should only be used through the interface its constructor set it up for.
 */
package app.settings;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.ToolbarItemListener;
import androidx.appcompat.widget.ActionMenuItemClickListener;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.camera.camera2.internal.UnboxedEnums;
import androidx.camera.camera2.internal.compat.params.DefaultDynamicRanges;
import androidx.camera.camera2.internal.compat.params.DynamicRangesApi33;
import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Quirks;
import androidx.core.util.Preconditions;
import androidx.fragment.app.ToolbarMenuProvider;
import com.google.android.gms.ads.internal.util.LatencyReporter;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.analytics.connector.internal.ConnectorRules;
import com.google.firebase.analytics.connector.internal.ImmutableList;
import com.google.firebase.crashlytics.internal.common.Clock;
import com.google.firebase.encoders.json.JsonEncoderOptions;
import com.google.firebase.encoders.json.JsonEncoderWriter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.profileinstaller.DiagnosticsCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.crashlytics.internal.analytics.EventLogger;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.ElapsedTimeReceiver;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.LogEventCall;
import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.elrirel.ruler.bubble.activity.BubbleActivity;
import com.elrirel.ruler.bubble.view.BubbleHorizontalView;

import androidx.camera.core.impl.AeState;
import androidx.camera.core.impl.AfState;
import androidx.camera.core.impl.AwbState;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.CameraCaptureResult;

import app.billing.SettingsV3Transform;
import app.billing.DefaultSettingsTransform;

import app.ui.dialog.DialogActionHandler;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.view.menu.MenuBuilderCallback;
import androidx.appcompat.view.menu.MenuBuilder;

import prefs.PreferencesHelper;

import kotlinx.coroutines.CancellableContinuation;

import androidx.appcompat.widget.k_2;
import androidx.appcompat.widget.ToolbarMenuItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.ContentInfoCompat;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.CaptureSessionRepository;
import androidx.camera.camera2.internal.SynchronizedCaptureSession;

import androidx.appcompat.widget.ToolbarMenuCallback;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.recyclerview.widget.ViewBoundsCallback;
import androidx.recyclerview.widget.LayoutManagerBase;
import androidx.recyclerview.widget.RowLayoutParams;

/**
 * Multi-purpose callback holder: {@code kind} selects the behaviour and {@code payload} holds
 * the object it acts on.
 */
public class TaggedWrapper implements DialogActionHandler, MenuBuilderCallback, ElapsedTimeReceiver,
        ContentInfoCompat, CameraCaptureResult, FutureCallback, DiagnosticsCallback, OnCompleteListener, ViewBoundsCallback,
        ActivityResultCallback, EventLogger, ui.HistoryAdapter.OnItemSelectedListener {

    /**
     * Fixed at construction and read by the methods that switch on it. The dedicated constructors
     * pick it, for example 10 for a ContentInfo, 11 for a capture result and 23 for the Quirks
     * constructor.
     */
    public final int kind;

    /**
     * Not final and may be null: the Quirks constructor stores null when no quirk is found, and
     * kind 26 of the int constructor never assigns it.
     */
    public Object payload;

    /**
     * General constructor; the caller must pair kind with a payload of the type the intended
     * methods cast to.
     */
    public TaggedWrapper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /** Wraps the camera's dynamic range profiles on API 33+, else returns the default instance. */
    public static TaggedWrapper fromCharacteristics(CameraCharacteristicsCompat characteristics) {
        // Both the API level and the presence of profiles decide the result; either one failing
        // leads to the shared default.
        int sdkInt = Build.VERSION.SDK_INT;
        TaggedWrapper result = null;
        if (sdkInt >= 33) {
            DynamicRangeProfiles profiles = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                // This check repeats the enclosing sdkInt >= 33 test, so it passes whenever this
                // line is reached.
                Preconditions.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= 33);
                // Kind 18 wraps the platform profiles in a DynamicRangesApi33.
                result = new TaggedWrapper(18, new DynamicRangesApi33(profiles));
            }
        }
        // Reached below API 33, or when the characteristics report no dynamic range profiles.
        if (result == null) {
            return DefaultDynamicRanges.INSTANCE;
        }
        return result;
    }

    /**
     * Deserialize a JSON settings object.
     */
    public SettingsData parseSettings(JSONObject root)
            throws JSONException {
        // Get the settings version.
        int version = root.getInt("settings_version");

        // Choose the right transform based on the version.
        SettingsTransform transform;
        // Only settings_version 3 has its own transform; any other value, such as 2 or 4, logs an
        // error and falls back to the default transform. A missing or non-numeric settings_version
        // makes getInt throw JSONException before any transform is chosen.
        switch (version) {
            case 3:
                transform = new SettingsV3Transform(22);
                break;
            default:
                // Fall back to the default settings values.
                Log.e("FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version "
                                + version
                                + ". Using default settings values.",
                        null);
                transform = new DefaultSettingsTransform(21);
                break;
        }

        // The payload must be the Clock here. The transform receives the whole root object, not a
        // sub-object.
        return transform.transform((Clock) payload, root);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Kind 12 treats the payload as a CaptureSession; every other kind treats it as a
        // SynchronizedCaptureSession.
        switch (kind) {
            case 12:
                // Holds the session lock, so the state read and the finishClose() call do not
                // interleave with other code locking that object. stopOpen() runs on every failure.
                synchronized (((CaptureSession) payload).sessionLock) {
                    ((CaptureSession) payload).synchronizedCaptureSession.stopOpen();
                    // The state is read after stopOpen(), while the session lock is still held.
                    int state = UnboxedEnums.k(((CaptureSession) payload).state);
                    // Only states 3, 5 and 6 log and call finishClose(); a CancellationException
                    // never does, whatever the state.
                    if ((state == 3 || state == 5 || state == 6) && !(throwable instanceof CancellationException)) {
                        m1_2.u("CaptureSession", "Opening session with fail ".concat(UnboxedEnums.m(((CaptureSession) payload).state)), throwable);
                        ((CaptureSession) payload).finishClose();
                    }
                }
                return;
            default:
                {
                    // Release the surfaces of this session and of every session created before it,
                    // then drop this session from the repository.
                    SynchronizedCaptureSession session = (SynchronizedCaptureSession) payload;
                    // Nulling the list under the lock means any later pass over the same session
                    // finds null, so no surface's use count is decremented twice.
                    synchronized (session.lock) {
                        List surfaces = session.deferrableSurfaces;
                        if (surfaces != null) {
                            for (DeferrableSurface surface : (List<DeferrableSurface>) surfaces) {
                                surface.decrementUseCount();
                            }
                            session.deferrableSurfaces = null;
                        }
                    }
                    // Called even when the surface list was already null.
                    session.stateCallback.onSessionFinished();
                    CaptureSessionRepository repository = session.captureSessionRepository;
                    // Walks the created sessions in iteration order and stops on reaching this
                    // session, so only the sessions ahead of it are finished. If this session is
                    // not in the collection, every created session is finished.
                    for (SynchronizedCaptureSession other : repository.getCreatedCaptureSessions()) {
                        if (other == session) {
                            break;
                        }
                        synchronized (other.lock) {
                            List surfaces = other.deferrableSurfaces;
                            if (surfaces != null) {
                                for (DeferrableSurface surface : (List<DeferrableSurface>) surfaces) {
                                    surface.decrementUseCount();
                                }
                                other.deferrableSurfaces = null;
                            }
                        }
                        other.stateCallback.onSessionFinished();
                    }
                    // Removal happens after the loop and under the repository's own lock; the cast
                    // assumes createdCaptureSessions is a LinkedHashSet.
                    synchronized (repository.lock) {
                        ((LinkedHashSet) repository.createdCaptureSessions).remove(session);
                    }
                    return;
                }
        }
    }

    /** Kind 3, the ruler's history list: the picked entry's ratio becomes the ruler's scale. */
    @Override
    public void onItemSelected(ui.ScaleChangedEvent item) {
        ((com.elrirel.ruler.bubble.activity.RulerActivity) payload).rulerView.setScale(item.value);
    }

    /**
     * Works on the RecyclerView payload. A child present at index is first passed to
     * RecyclerView.I and has its animation cleared; the removal at index runs even when getChildAt
     * returned null.
     */
    public void removeViewAt(int index) {
        ViewGroup group = (RecyclerView) payload;
        View childAt = group.getChildAt(index);
        if (childAt != null) {
            RecyclerView.I(childAt);
            childAt.clearAnimation();
        }
        group.removeViewAt(index);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Kind 4 only forwards to the ActionMenuView callback. Otherwise providers are notified
        // only when the presenter is null or its overflow menu is not showing, and the Toolbar
        // callback is forwarded to in both cases.
        switch (kind) {
            case 4:
                {
                    // With no callback set, kind 4 does nothing.
                    MenuBuilderCallback callback = ((ActionMenuView) payload).menuBuilderCallback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                    return;
                }
            default:
                {
                    Toolbar toolbar = (Toolbar) payload;
                    ActionMenuPresenter presenter = toolbar.menuView.presenter;
                    if (presenter == null || !presenter.isOverflowMenuShowing()) {
                        for (ToolbarMenuProvider provider : toolbar.menuHostHelper.menuProviders) {
                            provider.owner.onPrepareMenu();
                        }
                    }
                    ToolbarMenuCallback callback = toolbar.menuBuilderCallback;
                    if (callback != null) {
                        callback.L(menu);
                    }
                    return;
                }
        }
    }

    /**
     * Reads SENSOR_TIMESTAMP from the TotalCaptureResult payload and returns -1 when the result
     * carries none.
     */
    @Override
    public long getTimestamp() {
        Long value = ((TotalCaptureResult) payload).get(CaptureResult.SENSOR_TIMESTAMP);
        if (value == null) {
            return -1L;
        }
        return value;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) payload).getClip();
    }

    /**
     * Sets the current reading as the focus reference and saves it. In mode 0 the stored focus is
     * the negated sensor reading, so sensorX 1.5 and sensorY -0.2 give focus -1.5 and 0.2; any
     * other mode enables horizontal focus instead.
     */
    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.cancel();
        int defaultMode = BubbleActivity.DEFAULT_MODE;
        BubbleActivity activity = (BubbleActivity) payload;
        SharedPreferences.Editor editor = PreferencesHelper.getInstance(activity).preferences.edit();
        if (activity.mode == 0) {
            activity.isBubbleFocus = true;
            activity.updateFocusIcon();
            activity.bubbleFocusX = 0.0F - activity.sensorX;
            activity.bubbleFocusY = 0.0F - activity.sensorY;
            // The three keys are written from the activity fields just set, so the saved values
            // match the in-memory state.
            editor.putBoolean("is_bubble_focus", activity.isBubbleFocus);
            editor.putFloat("bubble_focus_x", activity.bubbleFocusX);
            editor.putFloat("bubble_focus_y", activity.bubbleFocusY);
        } else {
            activity.isHorizontalFocus = true;
            editor.putBoolean("is_bubble_horizontal_focus", true);
            activity.updateFocusIcon();
            BubbleHorizontalView view = activity.horizontalBubbleView;
            // The offset is cleared and update() runs before currentValue is read below.
            view.focusOffset = 0.0F;
            view.update(view.valueX, view.valueY);
            // The assignment inside the call sets the view's focusOffset and writes the same float
            // to preferences; for example, currentValue 2.5 stores -2.5.
            editor.putFloat("bubble_horizontal_focus", view.focusOffset = 0.0F - (float) view.currentValue);
        }
        // Both branches share one editor, so nothing is saved until this apply(), which writes
        // asynchronously.
        editor.apply();
    }

    /**
     * Turns a profile-install result code into a message, logs it and hands the code to the
     * ProfileInstallReceiver payload.
     */
    @Override
    public void onResultReceived(int code, Serializable data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            // Codes 9 and 12 or above, as well as 0 or negative codes, log an empty message.
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for these data must
        // be a Throwable or null; for example, code 7 logs RESULT_IO_EXCEPTION with its stack
        // trace. Every code, known or not, is then set as the receiver's result code.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) payload).setResultCode(code);
    }

    /**
     * Both kinds only cast result to Void. Since Void has no instances, only null passes the cast.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 12:
                {
                    Void ignored = (Void) result;
                    return;
                }
            default:
                {
                    Void ignored = (Void) result;
                    return;
                }
        }
    }

    /**
     * Uses the LayoutManagerBase payload and returns n minus F(); for example, n 1080 and F() 32
     * give 1048.
     */
    @Override
    public int getParentEnd() {
        LayoutManagerBase layoutManager = (LayoutManagerBase) payload;
        return layoutManager.n - layoutManager.F();
    }

    /**
     * Ignores the payload and returns the view's left minus layoutParams.b.left and leftMargin;
     * for example, left 100, b.left 8 and leftMargin 16 give 76.
     */
    @Override
    public int getChildStart(View view) {
        RowLayoutParams layoutParams = (RowLayoutParams) view.getLayoutParams();
        return view.getLeft() - layoutParams.b.left - layoutParams.leftMargin;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) payload).getFlags();
    }

    /**
     * Maps CONTROL_AE_STATE so that both 1 and 5 become SEARCHING. A missing value returns UNKNOWN
     * silently, while an unmapped value is logged and also returns UNKNOWN.
     */
    @Override
    public AeState getAeState() {
        Integer value = ((TotalCaptureResult) payload).get(CaptureResult.CONTROL_AE_STATE);
        AeState status = AeState.UNKNOWN;
        if (value == null) {
            return status;
        }
        switch (value.intValue()) {
            case 0:
                return AeState.INACTIVE;
            case 1:
            case 5:
                return AeState.SEARCHING;
            case 2:
                return AeState.CONVERGED;
            case 3:
                return AeState.LOCKED;
            case 4:
                return AeState.FLASH_REQUIRED;
            default:
                m1_2.f("C2CameraCaptureResult", "Undefined ae state: " + value);
                return status;
        }
    }

    /**
     * Turns focus off for the current mode and saves zeroed values, mirroring onPositiveClick.
     */
    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.cancel();
        int defaultMode = BubbleActivity.DEFAULT_MODE;
        BubbleActivity activity = (BubbleActivity) payload;
        SharedPreferences.Editor editor = PreferencesHelper.getInstance(activity).preferences.edit();
        if (activity.mode == 0) {
            activity.isBubbleFocus = false;
            activity.updateFocusIcon();
            activity.bubbleFocusX = 0.0F;
            activity.bubbleFocusY = 0.0F;
            editor.putBoolean("is_bubble_focus", activity.isBubbleFocus);
            editor.putFloat("bubble_focus_x", activity.bubbleFocusX);
            editor.putFloat("bubble_focus_y", activity.bubbleFocusY);
        } else {
            activity.isHorizontalFocus = false;
            activity.updateFocusIcon();
            editor.putBoolean("is_bubble_horizontal_focus", false);
            editor.putFloat("bubble_horizontal_focus", 0.0F);
            activity.horizontalBubbleView.focusOffset = 0.0F;
        }
        editor.apply();
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps CONTROL_AWB_STATE values 0 to 3 one to one. A missing value returns UNKNOWN silently,
     * and any other value is logged and also returns UNKNOWN.
     */
    @Override
    public AwbState getAwbState() {
        Integer value = ((TotalCaptureResult) payload).get(CaptureResult.CONTROL_AWB_STATE);
        AwbState status = AwbState.UNKNOWN;
        if (value == null) {
            return status;
        }
        switch (value.intValue()) {
            case 0:
                return AwbState.INACTIVE;
            case 1:
                return AwbState.METERING;
            case 2:
                return AwbState.CONVERGED;
            case 3:
                return AwbState.LOCKED;
            default:
                m1_2.f("C2CameraCaptureResult", "Undefined awb state: " + value);
                return status;
        }
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) payload;
    }

    /**
     * Delegates to the LayoutManagerBase payload's u(index).
     */
    @Override
    public View getChildAt(int index) {
        return ((LayoutManagerBase) payload).u(index);
    }

    /**
     * Reports wall-clock now minus startMillis; for example, a start of 1000 read at 1250 reports
     * 250, and a start in the future gives a negative value.
     */
    @Override
    public void reportElapsed(int code, long startMillis) {
        ((LatencyReporter) payload).o0.f(code, System.currentTimeMillis() - startMillis);
    }

    /**
     * The payload stored by the capture-result constructor is returned as its CaptureResult
     * supertype.
     */
    @Override
    public CaptureResult getCaptureResult() {
        return (TotalCaptureResult) payload;
    }

    /**
     * Delegates to the LayoutManagerBase payload's E().
     */
    @Override
    public int getParentStart() {
        return ((LayoutManagerBase) payload).E();
    }

    /**
     * Kind 4 returns false without an item click listener. Providers are asked in order and the
     * first whose onMenuItemSelected() is true consumes the item; only otherwise is the toolbar's
     * item click listener tried, a null one meaning not handled. Other kinds never handle the
     * item.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (kind) {
            case 4:
                {
                    ActionMenuItemClickListener listener = ((ActionMenuView) payload).onMenuItemClickListener;
                    boolean handled = false;
                    if (listener != null) {
                        // The listener must be a k_2 whose X field holds the Toolbar.
                        Toolbar toolbar = (Toolbar) ((k_2) listener).X;
                        // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or
                        // removed during the loop do not affect this pass.
                        Iterator iterator = ((CopyOnWriteArrayList) toolbar.menuHostHelper.menuProviders).iterator();
                        int consumed;
                        while (true) {
                            if (!iterator.hasNext()) {
                                consumed = 0;
                                break;
                            }
                            if (((ToolbarMenuProvider) iterator.next()).owner.onMenuItemSelected()) {
                                consumed = 1;
                                break;
                            }
                        }
                        boolean selected;
                        if (consumed != 0) {
                            selected = true;
                        } else {
                            ToolbarMenuItemClickListener itemListener = toolbar.onMenuItemClickListener;
                            // The fallback passes 0 and the item through the toolbar's item
                            // listener chain.
                            selected = itemListener != null ? ((ToolbarActionBar) ((ToolbarItemListener) itemListener).Y).e.X.onMenuItemSelected(0, item) : false;
                        }
                        if (selected) {
                            handled = true;
                        }
                        return handled;
                    }
                    return handled;
                }
            default:
                {
                    ToolbarMenuCallback callback = ((Toolbar) payload).menuBuilderCallback;
                    return false;
                }
        }
    }

    @Override
    public int getSource() {
        return ((ContentInfo) payload).getSource();
    }

    /**
     * The billing response code goes to the receiver whether or not the flow succeeded. A result
     * other than Activity.RESULT_OK or a nonzero response code is only logged; the activity
     * always finishes.
     */
    @Override
    public void onActivityResult(Object value) {
        // The payload is the ProxyBillingActivityV2 that receives the result and is finished.
        ActivityResult activityResult = (ActivityResult) value;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) payload;
        Intent intent = activityResult.data;
        // The response code comes from BillingHelper.e applied to the result intent, which may be
        // null.
        int responseCode = BillingHelper.e(intent, "ProxyBillingActivityV2").a;
        ResultReceiver receiver = activity.E0;
        if (receiver != null) {
            // The receiver gets null extras when the result has no intent.
            receiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = activityResult.resultCode;
        // For example, RESULT_OK with response code 7, or RESULT_CANCELED with response code 0, is
        // logged.
        if (resultCode != Activity.RESULT_OK || responseCode != 0) {
            BillingHelper.h("ProxyBillingActivityV2",
                    "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    /**
     * Kind 10 prints the wrapped ContentInfo's own toString inside braces; every other kind uses
     * Object's default.
     */
    @Override
    public String toString() {
        if (kind == 10) return "ContentInfoCompat{" + payload + "}";
        return super.toString();
    }

    /**
     * Same elapsed-time rule as reportElapsed without a message; the message is passed through with
     * null for the two other values.
     */
    @Override
    public void reportElapsed(int code, long startMillis, String message) {
        ((LatencyReporter) payload).o0.g(code, System.currentTimeMillis() - startMillis, null, null, message);
    }

    /**
     * A failed task passes its exception, wrapped by kotlin.ResultKt.createFailure, to g().
     * Without an exception, o(null) is called when the task was canceled; otherwise g() receives
     * task.getResult().
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        // The exception is checked first, so a task with an exception is reported as a failure
        // even if it is also canceled.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.canceled) {
                ((CancellableContinuation) payload).o(null);
                return;
            }
            ((CancellableContinuation) payload).g(task.getResult());
            return;
        }
        ((CancellableContinuation) payload).g(kotlin.ResultKt.createFailure(exception));
    }

    /**
     * Mirrors getChildStart on the right edge: right 400 plus b.right 8 plus rightMargin 16 gives
     * 424.
     */
    @Override
    public int getChildEnd(View view) {
        RowLayoutParams layoutParams = (RowLayoutParams) view.getLayoutParams();
        return view.getRight() + layoutParams.b.right + layoutParams.rightMargin;
    }

    /** Logs the bundle as an "_ae" event from "clx" unless that event is blocked or a blocked key is present. */
    @Override
    public void logEvent(Bundle bundle) {
        // getClass() makes a null payload throw NullPointerException before any rule is checked.
        AnalyticsConnectorImpl connector = (AnalyticsConnectorImpl) payload;
        connector.getClass();
        // Nothing is logged when ConnectorRules.c holds "clx" or ConnectorRules.b holds "_ae".
        if (!ConnectorRules.c.contains("clx") && !ConnectorRules.b.contains("_ae")) {
            ImmutableList blockedKeys = ConnectorRules.d;
            // k0 is taken as the count of keys to check in d.
            int size = blockedKeys.k0;
            int index = 0;
            boolean containsKey;
            // The loop stops as soon as the bundle contains a key from d, which drops the event.
            // Only after every key has been found absent is "_r" set to 1 on the caller's bundle
            // and the LogEventCall queued.
            do {
                if (index >= size) {
                    bundle.putLong("_r", 1L);
                    MeasurementClient measurement = connector.a.Y;
                    measurement.getClass();
                    measurement.a(new LogEventCall(measurement, "clx", "_ae", bundle, 1));
                    return;
                }
                containsKey = bundle.containsKey((String) blockedKeys.get(index));
                index++;
            } while (!containsKey);
        }
    }

    /** Serialize a value to JSON. */
    public String toJson(Object value) {
        StringWriter stringWriter = new StringWriter();

        try {
            java.io.Writer sink = stringWriter;
            // The payload must be the JsonEncoderOptions whose four values configure the writer.
            JsonEncoderOptions settings = (JsonEncoderOptions) payload;
            JsonEncoderWriter jsonWriter =
                    new JsonEncoderWriter(
                            sink,
                            settings.a,
                            settings.b,
                            settings.c,
                            settings.d);
            // After the value is written, j() runs and jsonWriter.b is flushed, before the
            // StringWriter is read.
            jsonWriter.h(value);
            jsonWriter.j();
            jsonWriter.b.flush();
        } catch (IOException ignored) {
        }

        // An IOException is ignored, so this returns whatever text reached the StringWriter,
        // possibly an empty string.
        return stringWriter.toString();
    }

    /**
     * Maps CONTROL_AF_STATE so that both 1 and 3 become SCANNING. A missing value returns UNKNOWN
     * silently, and an unmapped value is logged and also returns UNKNOWN.
     */
    @Override
    public AfState getAfState() {
        Integer value = ((TotalCaptureResult) payload).get(CaptureResult.CONTROL_AF_STATE);
        AfState status = AfState.UNKNOWN;
        if (value == null) {
            return status;
        }
        switch (value.intValue()) {
            case 0:
                return AfState.INACTIVE;
            case 1:
            case 3:
                return AfState.SCANNING;
            case 2:
                return AfState.PASSIVE_FOCUSED;
            case 4:
                return AfState.LOCKED_FOCUSED;
            case 5:
                return AfState.LOCKED_NOT_FOCUSED;
            case 6:
                return AfState.PASSIVE_NOT_FOCUSED;
            default:
                m1_2.f("C2CameraCaptureResult", "Undefined af state: " + value);
                return status;
        }
    }

    /**
     * Kind 6 rejects a null transform but keeps no reference to it, leaving payload null.
     */
    public TaggedWrapper(SettingsV3Transform transform) {
        this.kind = 6;
        Objects.requireNonNull(transform);
        this.payload = null;
    }

    public TaggedWrapper(int kind) {
        this.kind = kind;
        // Kinds 24 and 25 store the matching device quirk, which may be null; kind 26 leaves
        // payload unset, so it stays null. Every other kind starts with an empty
        // ConcurrentHashMap.
        switch (kind) {
            case 24:
                this.payload = DeviceQuirks.QUIRKS.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            case 25: {
                ExtraCroppingQuirk quirk = DeviceQuirks.QUIRKS.get(ExtraCroppingQuirk.class);
                this.payload = quirk;
                return;
            }
            case 26:
                return;
            default:
                this.payload = new ConcurrentHashMap<>();
                new AtomicInteger(0);
                return;
        }
    }

    /**
     * Kind 23 stores the quirk's a field when the quirks list contains an AeFpsRangeLegacyQuirk,
     * and null otherwise.
     */
    public TaggedWrapper(Quirks quirks) {
        this.kind = 23;
        AeFpsRangeLegacyQuirk quirk = quirks.get(AeFpsRangeLegacyQuirk.class);
        if (quirk == null) {
            this.payload = null;
        } else {
            this.payload = quirk.a;
        }
    }

    /**
     * Kind 11 keeps only the capture result; the TagBundle argument is not stored.
     */
    public TaggedWrapper(TagBundle spec, TotalCaptureResult result) {
        this.kind = 11;
        this.payload = result;
    }

    /**
     * Kind 10 rejects a null ContentInfo at construction, so the delegating getters never see a
     * null payload from this path.
     */
    public TaggedWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        this.payload = Objects.requireNonNull(contentInfo);
    }
}
