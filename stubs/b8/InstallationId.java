// Stand-in for the crash reporter's installation id record, which AppInfo only stores.
package b8;

public final class InstallationId {
}
