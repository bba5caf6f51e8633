// Stand-in for the ads SDK's video timing (CSI) reporter holder; nothing is reported.
package app.csi;

public final class CsiHolder {
}
