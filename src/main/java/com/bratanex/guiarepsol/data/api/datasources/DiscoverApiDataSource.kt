/*
 * Fetches the discover screen, its selectable locations, a promotion's detail and a promotion
 * subscription through the service, and turns each response into app domain models. Each method
 * calls one service method. On Right it maps the API object into a domain object, replacing
 * missing strings with "" and missing lists with empty lists. On Left it returns the service error
 * unchanged. The class keeps no state besides the service, so its methods can be called in any
 * order.
 */
package com.bratanex.guiarepsol.data.api.datasources

import com.bratanex.guiarepsol.data.api.services.DiscoverService
import com.bratanex.guiarepsol.domain.base.Either
import app.discover.DiscoverContent
import app.discover.DiscoverFilter
import app.discover.DiscoverHeader
import app.discover.DiscoverLocation
import app.discover.DiscoverPromo
import app.discover.PromotionDetail
import app.discover.PromotionSubscribeResult
import app.discover.UserDiscoverLocation
import discover.api.DiscoverBody
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toDomainRoute
import app.places.toApiCoordinates
import java.util.UUID

class DiscoverApiDataSource(
    private val service: DiscoverService,
) {
    /**
     * Only this method builds a request body: the coordinates are converted to API form, or sent
     * as null when the location has none, and the location name is passed as is.
     */
    suspend fun getDiscoverContent(location: UserDiscoverLocation): Either<DiscoverContent> {
        val body =
            DiscoverBody(
                coordinates = location.coordinates?.toApiCoordinates(),
                locationName = location.locationName,
            )

        return when (val result = service.getDiscoverContent(body)) {
            is Right -> {
                // The service result is only read here, never changed; the header, promotions,
                // post sections and reports are each mapped on their own below.
                val api = result.value
                val domainHeader =
                    api.header?.let { h ->
                        DiscoverHeader(
                            hourIntervalDescription = h.hourIntervalDescription ?: "",
                            title = h.title ?: "",
                            imageUrl = h.imageUrl,
                            tintColor = h.tintColor,
                            backgroundColor = h.backgroundColor,
                            filters =
                                h.filters?.map {
                                    // Each filter gets a fresh random id on every call, so ids are
                                    // unique within one response but differ for the same filter
                                    // across fetches and cannot be used to match filters between
                                    // loads.
                                    DiscoverFilter(
                                        id = UUID.randomUUID().toString(),
                                        title = it.title ?: "",
                                        iconUrl = it.iconUrl,
                                        tagIds = it.tagIds ?: emptyList(),
                                    )
                                } ?: emptyList(),
                        )
                    } ?: DiscoverHeader(
                        // Fallback header when the response has none
                        hourIntervalDescription = null,
                        title = "",
                        imageUrl = null,
                        tintColor = null,
                        backgroundColor = null,
                        filters = emptyList(),
                    )

                // The API subtitle is kept as the promo subtitle. A missing promo id becomes "", so
                // several promos can share an empty id.
                Right(
                    DiscoverContent(
                        header = domainHeader,
                        promotions =
                            api.promotions?.map { p ->
                                DiscoverPromo(
                                    id = p.id ?: "",
                                    title = p.title ?: "",
                                    imageUrl = p.imageUrl,
                                    subtitle = p.subtitle ?: "",
                                )
                            } ?: emptyList(),
                        postSections =
                            api.postSections?.map { it.toDomainRoute() } ?: emptyList(),
                        locationReports = api.locationReports?.toDomainRoute(),
                    ),
                )
            }

            is Left -> Left(result.error)
        }
    }

    /**
     * Locations are copied field by field without defaults, in the service's order; an empty
     * service list gives an empty domain list.
     */
    suspend fun getDiscoverLocations(): Either<List<DiscoverLocation>> =
        when (val result = service.getDiscoverLocations()) {
            is Right -> {
                Right(
                    result.value.map { l ->
                        DiscoverLocation(
                            name = l.name,
                            illustration = l.illustration,
                        )
                    },
                )
            }

            is Left -> {
                Left(result.error)
            }
        }

    /**
     * Missing text fields become "" and a missing isUserRegistered becomes false, so an incomplete
     * response still yields a PromotionDetail that reads as not registered.
     */
    suspend fun getPromotionDetail(promotionId: String): Either<PromotionDetail> =
        when (val result = service.getPromotionDetail(promotionId)) {
            is Right -> {
                val d = result.value
                Right(
                    PromotionDetail(
                        id = d.id ?: "",
                        title = d.title ?: "",
                        description = d.description ?: "",
                        imageUrl = d.imageUrl,
                        endDate = d.endDate ?: "",
                        urlLegal = d.urlLegal,
                        registerCta = d.registerCta ?: "",
                        isUserRegistered = d.isUserRegistered ?: false,
                        deeplink = d.deeplink,
                    ),
                )
            }

            is Left -> {
                Left(result.error)
            }
        }

    /**
     * Only the title and description of the subscription response reach the domain result, each
     * defaulting to "" when absent.
     */
    suspend fun subscribePromotion(promotionId: String): Either<PromotionSubscribeResult> =
        when (val result = service.subscribePromotion(promotionId)) {
            is Right -> {
                Right(
                    PromotionSubscribeResult(
                        title = result.value.title ?: "",
                        description = result.value.description ?: "",
                    ),
                )
            }

            is Left -> {
                Left(result.error)
            }
        }
}
