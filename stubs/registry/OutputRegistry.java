// Stand-in for the CameraX stream sharing registry: its outputs (an OutputMap, null until the
// node is set up) are all invalidated together (TaskRunner kind 26).
package registry;

public final class OutputRegistry {

    public Object outputs;
}
