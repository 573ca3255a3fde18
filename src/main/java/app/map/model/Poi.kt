/*
 * Models map points of interest as a sealed set of three immutable kinds, so a when over Poi can
 * cover every case without an else branch.
 */
package app.map.model

sealed interface Poi {
    val id: String
    val coordinates: Coordinates
    val iconUrl: String?
    val isRouteStop: Boolean

    /**
     * Only Restaurant adds a second, alternative icon URL; the other two kinds carry just the
     * shared fields.
     */
    data class Restaurant(
        override val id: String,
        override val coordinates: Coordinates,
        override val iconUrl: String?,
        override val isRouteStop: Boolean,
        val iconAltUrl: String?
    ) : Poi

    data class TorvoRio(
        override val id: String,
        override val coordinates: Coordinates,
        override val iconUrl: String?,
        override val isRouteStop: Boolean
    ) : Poi

    data class ServiceStation(
        override val id: String,
        override val coordinates: Coordinates,
        override val iconUrl: String?,
        override val isRouteStop: Boolean
    ) : Poi
}
