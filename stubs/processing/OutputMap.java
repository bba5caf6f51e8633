// Stand-in for the map of a CameraX processing node's outputs, keyed by output config.
package processing;

import java.util.LinkedHashMap;

public final class OutputMap extends LinkedHashMap<Object, OutputEntry> {
}
