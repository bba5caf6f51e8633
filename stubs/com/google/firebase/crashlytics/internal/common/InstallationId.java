// Stand-in for the crash reporter's installation id record, which AppInfo only stores.
package com.google.firebase.crashlytics.internal.common;

public final class InstallationId {
}
