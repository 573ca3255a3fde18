package app.map.model

/**
 * Holds a connector's id, name and an icon URL that may be null.
 */
data class TorvoRioConnector(
    val id: String,
    val name: String,
    val iconUrl: String?
)
