// Stand-in for the analytics connector as its users hold it; com.google.firebase.analytics.connector.AnalyticsConnectorImpl is the implementation.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
