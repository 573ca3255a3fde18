/*
 * Closed set of place kinds for display. Each variant carries the shared id and name plus its own
 * fields. Because Place is sealed, a when over it covers all three variants without an else
 * branch.
 */
package app.presentation

import app.map.model.Coordinates

sealed interface Place {
    val id: String
    val name: String

    /**
     * Only this variant carries a list of connectors.
     */
    data class TorvoRio(
        override val id: String,
        override val name: String,
        val isSaved: Boolean,
        val schedule: PlaceSchedule?,
        val coordinates: Coordinates?,
        val connectors: List<PlaceConnectorPresentation>,
        val imageUrl: String?
    ) : Place

    data class Restaurant(
        override val id: String,
        override val name: String,
        val isSaved: Boolean,
        val schedule: PlaceSchedule?,
        val coordinates: Coordinates?,
        val type: String,
        val distinction: String?,
        val distinctionIconUrl: String?,
        val imageUrl: String?,
        val isNew: Boolean
    ) : Place

    /**
     * Unlike the other variants, it has no type or isNew flag and carries subtitle and distance
     * text.
     */
    data class ServiceStation(
        override val id: String,
        override val name: String,
        val isSaved: Boolean,
        val schedule: PlaceSchedule?,
        val coordinates: Coordinates?,
        val imageUrl: String?,
        val subTitle: String?,
        val distanceFromOrigin: String?
    ) : Place
}
