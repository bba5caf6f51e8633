// Stand-in for androidx.core's context helpers (permission check, main-thread executor) and for
// the callback-to-future adapter that CameraX uses to build its provider future.
package support;

import android.content.Context;

import adapter.FutureAdapter;

import async.PendingResult;

import completer.CompleterResolver;

import java.util.concurrent.Executor;

import permission.Permissions;

public final class ContextUtils {
    /** The same check as Permissions.checkSelfPermission, under the name BubbleActivity uses. */
    public static int checkPermission(Context context, String permission) {
        return Permissions.checkSelfPermission(context, permission);
    }

    /** CameraX's callback-to-future adapter, written once in FutureAdapter. */
    public static PendingResult toFuture(CompleterResolver resolver) {
        return FutureAdapter.getFuture(resolver);
    }

    public static Executor mainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
