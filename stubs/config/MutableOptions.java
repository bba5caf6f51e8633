// Stand-in for CameraX's MutableOptionsBundle: a use case's configuration options by id, still
// open to inserts while the use case is being built.
package config;

import java.util.TreeMap;

public final class MutableOptions {

    public final TreeMap<String, Object> options = new TreeMap<>();

    public void insert(String id, Object value) {
        options.put(id, value);
    }
}
