package app.places

/**
 * Common parent for the three place kinds. id is the only shared member, and it is nullable in
 * every subtype, so any place may arrive without one.
 */
interface PlaceApi {
    val id: String?

    data class Restaurant(
        @n4.b("id") override val id: String?,
        @n4.b("establishmentType") val establishmentType: String?,
        @n4.b("name") val name: String?,
        @n4.b("isHighlighted") val isHighlighted: Boolean?,
        @n4.b("address") val address: String?,
        @n4.b("coordinate") val coordinates: Coordinates?,
        @n4.b("deepLink") val deepLink: String?,
        @n4.b("schedule") val schedule: PlaceScheduleApi?,
        @n4.b("scheduleDetail") val scheduleDetail: List<PlaceScheduleDetailApi>?,
        @n4.b("photos") val photos: List<RestaurantPhotoApi>?,
        @n4.b("iconPreTitle") val highlightedDescription: RestaurantIconPreTitleApi?,
        @n4.b("iconsPostTitle") val categories: List<RestaurantDetailCategoryApi>?,
        @n4.b("highlightText") val recommendation: String?,
        @n4.b("info") val tags: List<RestaurantDetailInfoApi>?,
        @n4.b("contactData") val actions: List<RestaurantDetailActionApi>?,
        @n4.b("aboutText") val aboutText: String?,
        @n4.b("chef") val author: RestaurantDetailAuthorApi?,
        @n4.b("reports") val relatedNews: List<RestaurantDetailReportApi>?
    ) : PlaceApi

    /**
     * Several property names differ from their annotation keys. wayletDeeplink holds "deepLink"
     * and coordinates holds "coordinate".
     */
    data class ServiceStation(
        @n4.b("id") override val id: String?,
        @n4.b("name") val name: String?,
        @n4.b("schedule") val schedule: PlaceScheduleApi?,
        @n4.b("coordinate") val coordinates: Coordinates?,
        @n4.b("address") val address: String?,
        @n4.b("municipality") val municipality: String?,
        @n4.b("phoneNumber") val phoneNumber: String?,
        @n4.b("promotions") val promotions: List<ServiceStationPromotionApi>?,
        @n4.b("products") val products: List<ServiceStationProductApi>?,
        @n4.b("services") val services: List<ServiceStationServiceSectionApi>?,
        @n4.b("deepLink") val wayletDeeplink: String?
    ) : PlaceApi

    /**
     * Same fields as ServiceStation up to the deep link. Here terminals stands in place of
     * promotions, products and services.
     */
    data class TorvoRio(
        @n4.b("id") override val id: String?,
        @n4.b("name") val name: String?,
        @n4.b("schedule") val schedule: PlaceScheduleApi?,
        @n4.b("coordinate") val coordinates: Coordinates?,
        @n4.b("address") val address: String?,
        @n4.b("municipality") val municipality: String?,
        @n4.b("phoneNumber") val phoneNumber: String?,
        @n4.b("deepLink") val wayletDeeplink: String?,
        @n4.b("terminals") val terminals: List<ChargingTerminalApi>?
    ) : PlaceApi
}
