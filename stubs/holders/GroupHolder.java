// Stand-in for CameraX's UseCaseGroup (merged holder; kind 6 is the use case group): the use
// cases to bind together, their view port and effects.
package holders;

import core.ViewPort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupHolder {

    public final ViewPort viewPort;
    public final List<Object> useCases;
    public final List<Object> effects;
    public final int kind;

    public GroupHolder(ViewPort viewPort, List<?> useCases, List<?> effects, int kind) {
        this.viewPort = viewPort;
        this.useCases = Collections.unmodifiableList(new ArrayList<>(useCases));
        this.effects = Collections.unmodifiableList(new ArrayList<>(effects));
        this.kind = kind;
    }
}
