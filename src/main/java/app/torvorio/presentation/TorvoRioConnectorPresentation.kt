/*
 * Immutable connector entry: identifier, display name and an optional icon address.
 */
package app.torvorio.presentation

data class TorvoRioConnectorPresentation(
    val id: String,
    val name: String,
    val iconUrl: String?
)
