package app.places

/** A charging terminal; its connectors carry an id and a title. */
data class ChargingTerminalApi(
    val title: String?,
    val speed: String?,
    val description: String?,
    val connectors: List<ChargingConnectorApi>?
) {
    data class ChargingConnectorApi(val id: String?, val title: String?)
}
