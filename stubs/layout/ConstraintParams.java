// Stand-in for the constraint-layout library's layout params: a size plus constraints that tie a
// child's edges to the parent (PARENT_ID) or to a sibling's id; UNSET leaves an edge free.
package layout;

import android.view.ViewGroup;

public class ConstraintParams extends ViewGroup.MarginLayoutParams {

    /** Constraint target meaning the parent itself. */
    public static final int PARENT_ID = 0;

    /** No constraint on that edge. */
    public static final int UNSET = -1;

    /** A size of 0: fill the space between the two constraints of that axis. */
    public static final int MATCH_CONSTRAINT = 0;

    /** Start edge on the start of this target. */
    public int startToStart = UNSET;

    /** End edge on the end of this target. */
    public int endToEnd = UNSET;

    /** Top edge on the bottom of this target. */
    public int topToBottom = UNSET;

    /** Bottom edge on the bottom of this target. */
    public int bottomToBottom = UNSET;

    /**
     * Wraps its width; the height is WRAP_CONTENT (-2) or MATCH_CONSTRAINT (0), which fills down
     * to the bottom constraint.
     */
    public ConstraintParams(int height) {
        super(WRAP_CONTENT, height);
    }
}
