/*
 * Models the full detail of a place as one of three closed variants, so a Kotlin when over
 * PlaceDetail needs no else branch. Only id is shared. Each variant carries its own fields. List
 * fields are non-null, so missing items must be passed as an empty list.
 */
package app.map.model

sealed interface PlaceDetail {
    /**
     * The only member common to all variants, and each data class overrides it in its constructor.
     */
    val id: String

    /**
     * Restaurant is the richest variant, with schedule plus scheduleDetail, photos, categories,
     * tags, actions, author and related news; only id, establishmentType, name and isHighlighted
     * are non-null scalars.
     */
    data class Restaurant(
        override val id: String,
        val establishmentType: String,
        val name: String,
        val isHighlighted: Boolean,
        val address: String?,
        val coordinates: Coordinates?,
        val deepLink: String?,
        val schedule: PlaceSchedule?,
        val scheduleDetail: List<PlaceScheduleDetail>,
        val photos: List<RestaurantDetailPhoto>,
        val highlightedDescription: String?,
        val categories: List<RestaurantDetailCategory>,
        val tags: List<RestaurantDetailTag>,
        val actions: List<Action>,
        val recommendation: String?,
        val aboutText: String?,
        val author: RestaurantDetailAuthor?,
        val relatedNews: List<RestaurantDetailRelatedNew>
    ) : PlaceDetail

    /**
     * ServiceStation adds municipality, phone, promotions, products, service sections and a
     * wayletDeeplink.
     */
    data class ServiceStation(
        override val id: String,
        val name: String,
        val schedule: PlaceSchedule?,
        val coordinates: Coordinates?,
        val address: String?,
        val municipality: String?,
        val phoneNumber: String?,
        val promotions: List<ServiceStationPromotion>,
        val products: List<ServiceStationProduct>,
        val services: List<ServiceStationServiceSection>,
        val wayletDeeplink: String?
    ) : PlaceDetail

    /**
     * TorvoRio shares ServiceStation's contact fields but holds terminals instead of promotions,
     * products and services.
     */
    data class TorvoRio(
        override val id: String,
        val name: String,
        val schedule: PlaceSchedule?,
        val coordinates: Coordinates?,
        val address: String?,
        val municipality: String?,
        val phoneNumber: String?,
        val wayletDeeplink: String?,
        val terminals: List<TorvoRioTerminal>
    ) : PlaceDetail
}
