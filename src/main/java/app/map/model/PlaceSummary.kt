/*
 * Models a place in short form, with the same three kinds as PlaceDetail. The interface exposes
 * id, name, image, schedule and coordinates, so callers can read these without checking the
 * variant. Each data class adds its own extra fields.
 */
package app.map.model

sealed interface PlaceSummary {
    val id: String
    val name: String
    /**
     * Nullable in every variant, so callers must handle a place without an image.
     */
    val imageUrl: String?
    val schedule: PlaceSchedule?
    val coordinates: Coordinates?

    data class ServiceStation(
        override val id: String,
        override val name: String,
        override val schedule: PlaceSchedule?,
        override val coordinates: Coordinates?,
        override val imageUrl: String?,
        val subTitle: String?,
        val distanceFromOrigin: String?
    ) : PlaceSummary

    /**
     * Only variant with connectors, holding one PlaceConnector per entry.
     */
    data class TorvoRio(
        override val id: String,
        override val name: String,
        override val schedule: PlaceSchedule?,
        override val coordinates: Coordinates?,
        val connectors: List<PlaceConnector>,
        override val imageUrl: String?
    ) : PlaceSummary

    /**
     * Here type is required, while distinction and its icon URL may be null.
     */
    data class Restaurant(
        override val id: String,
        override val name: String,
        override val schedule: PlaceSchedule?,
        override val coordinates: Coordinates?,
        val type: String,
        val distinction: String?,
        val distinctionIconUrl: String?,
        override val imageUrl: String?,
        val isNew: Boolean
    ) : PlaceSummary
}
