package app.map.model

/**
 * A terminal with id, title, speed held as text, an icon URL that may be null, and its connectors.
 */
data class TorvoRioTerminal(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val speed: String,
    val connectors: List<TorvoRioConnector>
)
