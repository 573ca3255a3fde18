package com.bratanex.guiarepsol.base.ui.compose.map

import app.map.model.Coordinates

/**
 * Map-layer representation of a point of interest together with its UI state
 * ([isSaved], [isRouteStop], [isSelected]).
 *
 * Each Poi type is mapped to its corresponding [MapItem] implementation.
 */
sealed interface MapItem {
    val id: String
    val coordinates: Coordinates
    val iconUrl: String?
    val isSaved: Boolean
    val isRouteStop: Boolean
    val isSelected: Boolean

    /**
     * Returns a copy of this item with the given [isSelected] value.
     */
    fun withSelected(isSelected: Boolean): MapItem

    /**
     * The interface is sealed, so a when over MapItem must cover TorvoRio, Restaurant and
     * ServiceStation, and a new variant needs its own withSelected.
     */
    data class TorvoRio(
        override val id: String,
        override val coordinates: Coordinates,
        override val iconUrl: String?,
        override val isSaved: Boolean,
        override val isRouteStop: Boolean,
        override val isSelected: Boolean
    ) : MapItem {
        /**
         * copy() keeps every other field, including isSaved and isRouteStop, so only the selection
         * flag changes.
         */
        override fun withSelected(isSelected: Boolean): MapItem = copy(isSelected = isSelected)
    }

    /**
     * Restaurant is the only variant with iconAltUrl; a caller needing it must check for this
     * type.
     */
    data class Restaurant(
        override val id: String,
        override val coordinates: Coordinates,
        override val iconUrl: String?,
        override val isSaved: Boolean,
        override val isRouteStop: Boolean,
        override val isSelected: Boolean,
        val iconAltUrl: String?
    ) : MapItem {
        override fun withSelected(isSelected: Boolean): MapItem = copy(isSelected = isSelected)
    }

    data class ServiceStation(
        override val id: String,
        override val coordinates: Coordinates,
        override val iconUrl: String?,
        override val isSaved: Boolean,
        override val isRouteStop: Boolean,
        override val isSelected: Boolean
    ) : MapItem {
        override fun withSelected(isSelected: Boolean): MapItem = copy(isSelected = isSelected)
    }
}
