/*
 * Describes a point of interest as a sealed set of restaurant, TorvoRio and service station
 * variants, each fixing its own PoiType beside a name.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.PoiType

sealed interface PoiInfo {
    val poiType: PoiType
    val name: String

    /**
     * Only restaurants carry rating and type, both kept as strings.
     */
    data class RestaurantInfo(
        override val name: String,
        val rating: String,
        val type: String
    ) : PoiInfo {
        override val poiType = PoiType.Restaurant
    }

    data class TorvoRioInfo(
        override val name: String
    ) : PoiInfo {
        override val poiType = PoiType.TorvoRio
    }

    data class ServiceStationInfo(
        override val name: String
    ) : PoiInfo {
        override val poiType = PoiType.ServiceStation
    }
}
