// Stand-in for crash reporting's user metadata: the session the keys belong to and the file store
// they are written through.
package support;

import keystore.KeysFileStore;

public final class SessionKeys {
    public final String sessionId;
    public final KeysFileStore fileStore;

    public SessionKeys(String sessionId, KeysFileStore fileStore) {
        this.sessionId = sessionId;
        this.fileStore = fileStore;
    }
}
