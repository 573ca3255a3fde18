/*
 * One terminal: display title, optional icon, speed as text, and its connectors.
 */
package app.torvorio.presentation

data class TorvoRioTerminalPresentation(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val speed: String,
    val connectors: List<TorvoRioConnectorPresentation>
)
