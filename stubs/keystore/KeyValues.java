// Stand-in for crash reporting's custom keys: the key/value pairs of one map (guard with its lock).
package keystore;

import java.util.HashMap;
import java.util.Map;

public final class KeyValues {
    public final Map<String, String> values = new HashMap<>();
}
