package app.analytics.events

/**
 * Contract for types that expose a string identifier through getId.
 */
interface Identifiable {
    val id: String
}
