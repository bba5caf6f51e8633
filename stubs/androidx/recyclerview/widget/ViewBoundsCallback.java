// Stand-in for the recycler-view library's view-bounds callback: the parent's usable span and the
// decorated edges of its children, as the bounds check reads them.
package androidx.recyclerview.widget;

import android.view.View;

public interface ViewBoundsCallback {

    /** End of the parent's usable span (its width less the end padding). */
    int getParentEnd();

    /** Start of the child including its decoration inset and margin. */
    int getChildStart(View view);

    /** The child at index. */
    View getChildAt(int index);

    /** Start of the parent's usable span (its start padding). */
    int getParentStart();

    /** End of the child including its decoration inset and margin. */
    int getChildEnd(View view);
}
