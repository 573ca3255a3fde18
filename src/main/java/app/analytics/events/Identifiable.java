package app.analytics.events;

/**
 * Contract for types that expose a string identifier through getId.
 */
public interface Identifiable {
    String getId();
}
