// Stand-in for androidx.core's permission check: asks the context whether this app holds a
// permission.
package permission;

import android.content.Context;

public final class Permissions {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
