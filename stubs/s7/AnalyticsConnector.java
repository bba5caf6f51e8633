// Stand-in for the analytics connector as its users hold it; s7.AnalyticsConnectorImpl is the implementation.
package s7;

public interface AnalyticsConnector {
}
