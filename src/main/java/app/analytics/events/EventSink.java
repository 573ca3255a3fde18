/*
 * Accepts analytics either as a bare name string or as an event object.
 */
package app.analytics.events;

public interface EventSink {
    void trackName(String name);
    void trackEvent(AnalyticsEvent event);
}
