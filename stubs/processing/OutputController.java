// Stand-in for CameraX's surface processor node: holds its output surfaces; update() closes them
// all once the node is released (TaskRunner kind 23 sets released first).
package processing;

import java.util.ArrayList;

public final class OutputController {

    public final ArrayList<ClosableOutput> outputs = new ArrayList<>();
    public boolean released;

    public void update() {
        if (!released) {
            return;
        }
        for (ClosableOutput output : outputs) {
            output.close();
        }
        outputs.clear();
    }
}
