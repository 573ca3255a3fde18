/*
 * Describes place records read from JSON with Gson, in one of three shapes: Restaurant,
 * ServiceStation or TorvoRio. Each @SerializedName binds a property to a JSON key, and many
 * Restaurant properties are named differently from their key: iconPreTitle becomes
 * highlightedDescription, iconsPostTitle categories, highlightText recommendation, info tags,
 * contactData actions, chef author and reports relatedNews. Every property is nullable, so an
 * absent or null key simply becomes null, and each reader must handle null.
 */
package app.places

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so the three nested classes are its only subtypes and a when over a PlaceApi can be
 * exhaustive without an else branch.
 */
sealed interface PlaceApi {
    /**
     * Declared by every subtype and nullable in each, so code that keys places by id must handle a
     * missing value.
     */
    val id: String?

    data class Restaurant(
        @SerializedName("id") override val id: String?,
        @SerializedName("establishmentType") val establishmentType: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("isHighlighted") val isHighlighted: Boolean?,
        @SerializedName("address") val address: String?,
        @SerializedName("coordinate") val coordinates: Coordinates?,
        @SerializedName("deepLink") val deepLink: String?,
        @SerializedName("schedule") val schedule: PlaceScheduleApi?,
        @SerializedName("scheduleDetail") val scheduleDetail: List<PlaceScheduleDetailApi>?,
        @SerializedName("photos") val photos: List<RestaurantPhotoApi>?,
        @SerializedName("iconPreTitle") val highlightedDescription: RestaurantIconPreTitleApi?,
        @SerializedName("iconsPostTitle") val categories: List<RestaurantDetailCategoryApi>?,
        @SerializedName("highlightText") val recommendation: String?,
        @SerializedName("info") val tags: List<RestaurantDetailInfoApi>?,
        @SerializedName("contactData") val actions: List<RestaurantDetailActionApi>?,
        @SerializedName("aboutText") val aboutText: String?,
        @SerializedName("chef") val author: RestaurantDetailAuthorApi?,
        @SerializedName("reports") val relatedNews: List<RestaurantDetailReportApi>?
    ) : PlaceApi

    /**
     * Shares name, schedule, coordinates, address, municipality and phoneNumber with TorvoRio; the
     * JSON key deepLink fills wayletDeeplink here.
     */
    data class ServiceStation(
        @SerializedName("id") override val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("schedule") val schedule: PlaceScheduleApi?,
        @SerializedName("coordinate") val coordinates: Coordinates?,
        @SerializedName("address") val address: String?,
        @SerializedName("municipality") val municipality: String?,
        @SerializedName("phoneNumber") val phoneNumber: String?,
        @SerializedName("promotions") val promotions: List<ServiceStationPromotionApi>?,
        @SerializedName("products") val products: List<ServiceStationProductApi>?,
        @SerializedName("services") val services: List<ServiceStationServiceSectionApi>?,
        @SerializedName("deepLink") val wayletDeeplink: String?
    ) : PlaceApi

    /**
     * Like ServiceStation, but carries a terminals list instead of promotions, products and
     * services.
     */
    data class TorvoRio(
        @SerializedName("id") override val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("schedule") val schedule: PlaceScheduleApi?,
        @SerializedName("coordinate") val coordinates: Coordinates?,
        @SerializedName("address") val address: String?,
        @SerializedName("municipality") val municipality: String?,
        @SerializedName("phoneNumber") val phoneNumber: String?,
        @SerializedName("deepLink") val wayletDeeplink: String?,
        @SerializedName("terminals") val terminals: List<ChargingTerminalApi>?
    ) : PlaceApi
}
