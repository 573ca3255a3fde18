/*
 * Navigates by route string and records an analytics event as state.
 */
package app.presentation;

import app.analytics.events.AnalyticsEvent;

public interface Navigator {
    void navigate(String route);

    void setState(AnalyticsEvent event);
}
