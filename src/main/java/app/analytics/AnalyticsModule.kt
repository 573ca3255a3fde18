package app.analytics

/** Marks the analytics part of the component. */
class AnalyticsModule
