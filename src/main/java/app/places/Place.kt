/*
 * Models places read from JSON by Gson. SerializedName is imported under the alias EnumValue, so
 * each annotation names the JSON key a property is filled from, as coordinate fills coordinates.
 * The sealed interface holds the fields every place shares, and three data classes add their own.
 * Because it is sealed, a when over a Place can cover all three kinds without an else branch.
 */
package app.places

import com.google.gson.annotations.SerializedName as EnumValue

sealed interface Place {
    /**
     * Every property is nullable, so a key missing from the JSON becomes null, and callers must
     * handle null for each one.
     */
    val id: String?
    val title: String?
    val coordinates: Coordinates?
    val schedule: PlaceScheduleApi?
    val imageUrl: String?

    data class Restaurant(
        @EnumValue("id") override val id: String?,
        @EnumValue("title") override val title: String?,
        @EnumValue("coordinate") override val coordinates: Coordinates?,
        @EnumValue("schedule") override val schedule: PlaceScheduleApi?,
        @EnumValue("subtitle") val subtitle: String?,
        @EnumValue("icon") val icon: PlaceIconApi?,
        @EnumValue("image") override val imageUrl: String?,
        @EnumValue("isNew") val isNew: Boolean?
    ) : Place

    /**
     * Unlike the other two kinds, this one has no subtitle and carries a list of connectors
     * instead.
     */
    data class TorvoRio(
        @EnumValue("id") override val id: String?,
        @EnumValue("title") override val title: String?,
        @EnumValue("coordinate") override val coordinates: Coordinates?,
        @EnumValue("schedule") override val schedule: PlaceScheduleApi?,
        @EnumValue("connectors") val connectors: List<PlaceConnectorApi>?,
        @EnumValue("image") override val imageUrl: String?
    ) : Place

    /**
     * distanceFromOrigin is kept as the String received, not parsed into a number.
     */
    data class ServiceStation(
        @EnumValue("id") override val id: String?,
        @EnumValue("title") override val title: String?,
        @EnumValue("coordinate") override val coordinates: Coordinates?,
        @EnumValue("schedule") override val schedule: PlaceScheduleApi?,
        @EnumValue("subtitle") val subtitle: String?,
        @EnumValue("image") override val imageUrl: String?,
        @EnumValue("distanceFromOrigin") val distanceFromOrigin: String?
    ) : Place
}
