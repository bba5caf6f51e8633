// Stand-in for CameraX's UseCaseGroup.Builder: collects use cases, a view port and effects.
package core;

import java.util.ArrayList;

public final class UseCaseGroupBuilder {

    public final ArrayList<Object> useCases = new ArrayList<>();
    public final ArrayList<Object> effects = new ArrayList<>();
    public ViewPort viewPort;
}
