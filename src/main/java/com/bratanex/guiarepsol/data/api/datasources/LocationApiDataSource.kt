/*
 * Adapts LocationService calls into domain results for map search, place details and saved place
 * lists. Most methods build a request body from domain input, call the suspend service, and on
 * Right map the response DTO into app.map.model types, while a Left is rebuilt with the same
 * error. Nullable DTO fields are filled with empty strings, empty lists or fallback values, so the
 * domain models get non-null values where they need them. Search types and sort orders are
 * translated both ways between the domain and API enums. The class keeps no state besides the
 * injected service, so its methods do not depend on call order.
 */
package com.bratanex.guiarepsol.data.api.datasources

import app.common.orFalse
import com.bratanex.guiarepsol.data.api.models.location.LocationSearchTypeApi
import com.bratanex.guiarepsol.data.api.models.location.PlacesSearchOrderByApi
import com.bratanex.guiarepsol.data.api.models.location.RestaurantDetailActionTypeApi
import com.bratanex.guiarepsol.data.api.services.LocationService
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.models.location.LocationSearchType
import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import app.dispatch.Left
import app.dispatch.Right
import app.interop.orDefault
import app.interop.orZero
import app.interop.toEither
import app.map.model.Action
import app.map.model.Address
import app.map.model.TorvoRioConnector
import app.map.model.TorvoRioTerminal
import app.map.model.Coordinates
import app.map.model.CoordinatesSearch
import app.map.model.LocationCoordinates
import app.map.model.LocationSearch
import app.map.model.LocationSearchPrediction
import app.map.model.LocationViewport
import app.map.model.PlaceDetail
import app.map.model.PlaceScheduleDetail
import app.map.model.PlaceSummary
import app.map.model.PlacesResult
import app.map.model.PlacesSearch
import app.map.model.PoisResult
import app.map.model.PoisSearch
import app.map.model.RestaurantDetailAuthor
import app.map.model.RestaurantDetailCategory
import app.map.model.RestaurantDetailPhoto
import app.map.model.RestaurantDetailRelatedNew
import app.map.model.RestaurantDetailTag
import app.map.model.SavedPlacesList
import app.map.model.SavedPlacesListDetail
import app.map.model.ServiceStationProduct
import app.map.model.ServiceStationPromotion
import app.map.model.ServiceStationService
import app.map.model.ServiceStationServiceSection
import places.AddressSearchBody
import places.CreateSavedPlacesListBody
import places.LocationCoordinatesBody
import places.SavedListIdsBody
import app.places.LocationSearchBody
import app.places.PlaceApi
import app.places.PlacesSearchBody
import app.places.PoisSearchBody
import app.places.toApiCoordinates
import app.places.toApiViewport
import app.places.toDomainBusinessInfo
import app.places.toDomainLatLng
import app.places.toDomainPlace
import app.places.toDomainPoi
import app.places.toDomainViewport
import java.util.UUID

/**
 * Stateless wrapper around the injected service; the only field is the service itself.
 */
class LocationApiDataSource(private val service: LocationService) {

    /**
     * Creates a list with the given name and yields the id of the new list from the response.
     */
    suspend fun createSavedPlacesList(name: String): Either<String> {
        // requireNotNull throws on a null id, and runCatching turns that throw into a Result
        // before toEither converts it. A service Left skips this step and keeps its original
        // error.
        return when (val result = service.createSavedPlacesList(CreateSavedPlacesListBody(name = name))) {
            // A missing id in the response becomes a failure.
            is Right -> runCatching { requireNotNull(result.value.id) }.toEither()
            is Left -> Left(result.error)
        }
    }

    /**
     * Resolves a search prediction id into coordinates and an optional viewport for the map.
     */
    suspend fun getLocationCoordinates(search: CoordinatesSearch): Either<LocationCoordinates> {
        // The when is exhaustive over the two domain types, so adding a LocationSearchType value
        // makes this stop compiling until it is mapped.
        val locationSearchType = when (search.type) {
            LocationSearchType.Location -> LocationSearchTypeApi.Location
            LocationSearchType.Place -> LocationSearchTypeApi.Place
        }
        // The prediction id goes in the term field, so callers pass LocationSearchPrediction.id
        // here rather than free text.
        return when (val result = service.getLocationCoordinates(
            LocationCoordinatesBody(term = search.id, type = locationSearchType)
        )) {
            is Right -> {
                // Missing coordinates go through orDefault, while a missing viewport stays null in
                // the domain model.
                val dto = result.value
                Right(
                    LocationCoordinates(
                        coordinates = dto.coordinates?.toDomainLatLng().orDefault(),
                        viewport = dto.viewport?.toDomainViewport()
                    )
                )
            }
            is Left -> Left(result.error)
        }
    }

    suspend fun getPlace(id: String): Either<PlaceSummary> {
        return when (val result = service.getPlace(id)) {
            is Right -> Right(result.value.toDomainPlace())
            is Left -> Left(result.error)
        }
    }

    /**
     * Picks the detail model by the runtime subtype of PlaceApi: Restaurant, ServiceStation or
     * TorvoRio. Each branch fills missing strings with "" and missing lists with emptyList().
     * Every call creates new random ids for nested items such as actions, photos' siblings, news,
     * promotions, products, services, terminals and connectors. As a result, those ids differ
     * between two fetches of the same place and cannot be used to match items across fetches.
     */
    suspend fun getPlaceDetail(id: String): Either<PlaceDetail> =
        when (val result = service.getPlaceDetail(id)) {
            is Right -> Right(
                when (val api = result.value) {
                    is PlaceApi.Restaurant -> PlaceDetail.Restaurant(
                        id = api.id.orEmpty(),
                        establishmentType = api.establishmentType.orEmpty(),
                        name = api.name.orEmpty(),
                        isHighlighted = api.isHighlighted.orFalse(),
                        address = api.address.orEmpty(),
                        coordinates = api.coordinates?.toDomainLatLng().orDefault(),
                        deepLink = api.deepLink,
                        schedule = api.schedule?.toDomainBusinessInfo(),
                        scheduleDetail = api.scheduleDetail
                            ?.map { detail ->
                                PlaceScheduleDetail(
                                    day = detail.day.orEmpty(),
                                    info = detail.info.orEmpty()
                                )
                            }
                            .orEmpty(),
                        photos = api.photos
                            ?.map { photo ->
                                RestaurantDetailPhoto(
                                    url = photo.url.orEmpty(),
                                    description = photo.description.orEmpty(),
                                    height = photo.height,
                                    width = photo.width
                                )
                            }
                            .orEmpty(),
                        highlightedDescription = api.highlightedDescription?.text,
                        categories = api.categories
                            ?.map { category ->
                                RestaurantDetailCategory(
                                    title = category.name.orEmpty(),
                                    iconUrl = category.iconUrl
                                )
                            }
                            .orEmpty(),
                        tags = api.tags
                            ?.map { tag ->
                                RestaurantDetailTag(
                                    url = tag.url,
                                    description = tag.description.orEmpty()
                                )
                            }
                            .orEmpty(),
                        actions = api.actions
                            ?.mapNotNull { action ->
                                when (action.type) {
                                    // Internal and External actions carry the same fields. Only
                                    // the subtype differs, and typeData becomes the deep link in
                                    // both cases.
                                    RestaurantDetailActionTypeApi.Internal -> Action.Internal(
                                        id = UUID.randomUUID().toString(),
                                        name = action.name.orEmpty(),
                                        icon = action.iconUrl,
                                        deepLink = action.typeData.orEmpty()
                                    )
                                    // Same mapping as Internal, but it yields Action.External so
                                    // the UI can treat the link as leaving the app.
                                    RestaurantDetailActionTypeApi.External -> Action.External(
                                        id = UUID.randomUUID().toString(),
                                        name = action.name.orEmpty(),
                                        icon = action.iconUrl,
                                        deepLink = action.typeData.orEmpty()
                                    )
                                    // An action with no type returns null here, and mapNotNull
                                    // drops it. For example, three actions where one has a null
                                    // type produce a list of two.
                                    null -> null
                                }
                            }
                            .orEmpty(),
                        recommendation = api.recommendation,
                        aboutText = api.aboutText,
                        author = api.author?.let { author ->
                            RestaurantDetailAuthor(
                                imageUrl = author.imageUrl,
                                position = author.position.orEmpty(),
                                name = author.name.orEmpty()
                            )
                        },
                        relatedNews = api.relatedNews
                            ?.map { news ->
                                RestaurantDetailRelatedNew(
                                    id = UUID.randomUUID().toString(),
                                    title = news.title.orEmpty(),
                                    description = news.description.orEmpty(),
                                    imageUrl = news.imageUrl.orEmpty(),
                                    url = news.url.orEmpty()
                                )
                            }
                            .orEmpty()
                    )

                    is PlaceApi.ServiceStation -> PlaceDetail.ServiceStation(
                        id = api.id.orEmpty(),
                        name = api.name.orEmpty(),
                        coordinates = api.coordinates?.toDomainLatLng(),
                        schedule = api.schedule?.toDomainBusinessInfo(),
                        address = api.address,
                        municipality = api.municipality,
                        phoneNumber = api.phoneNumber,
                        promotions = api.promotions?.map {
                            // Every promotion gets a random id; a missing end date becomes empty.
                            ServiceStationPromotion(
                                id = UUID.randomUUID().toString(),
                                name = it.name.orEmpty(),
                                iconUrl = it.iconUrl,
                                endDate = it.endDate.orEmpty()
                            )
                        }.orEmpty(),
                        products = api.products?.map {
                            // Price is passed through as sent, so it may be null, unlike name,
                            // which falls back to "".
                            ServiceStationProduct(
                                id = UUID.randomUUID().toString(),
                                name = it.name.orEmpty(),
                                iconUrl = it.iconUrl,
                                price = it.price
                            )
                        }.orEmpty(),
                        services = api.services?.map { section ->
                            ServiceStationServiceSection(
                                id = UUID.randomUUID().toString(),
                                title = section.title.orEmpty(),
                                services = section.services?.map {
                                    // Nested services get their own random ids, separate from the
                                    // id of their section.
                                    ServiceStationService(
                                        id = UUID.randomUUID().toString(),
                                        name = it.name.orEmpty(),
                                        iconUrl = it.iconUrl
                                    )
                                }.orEmpty()
                            )
                        }.orEmpty(),
                        wayletDeeplink = api.wayletDeeplink
                    )

                    is PlaceApi.TorvoRio -> PlaceDetail.TorvoRio(
                        id = api.id.orEmpty(),
                        name = api.name.orEmpty(),
                        coordinates = api.coordinates?.toDomainLatLng(),
                        schedule = api.schedule?.toDomainBusinessInfo(),
                        address = api.address,
                        municipality = api.municipality,
                        phoneNumber = api.phoneNumber,
                        wayletDeeplink = api.wayletDeeplink,
                        terminals = api.terminals?.map { terminal ->
                            TorvoRioTerminal(
                                id = UUID.randomUUID().toString(),
                                title = terminal.title.orEmpty(),
                                // The API sends no icons for terminals and connectors.
                                iconUrl = null,
                                speed = terminal.speed.orEmpty(),
                                connectors = terminal.connectors?.map {
                                    // The model id is a fresh random UUID.
                                    TorvoRioConnector(
                                        id = UUID.randomUUID().toString(),
                                        name = it.title.orEmpty(),
                                        iconUrl = null
                                    )
                                }.orEmpty()
                            )
                        }.orEmpty()
                    )
                }
            )
            is Left -> Left(result.error)
        }

    suspend fun getPlaceRoute(originId: String, destinationId: String): Either<PlaceSummary> {
        // The service is called with originId first and destinationId second; swapping them
        // changes the request.
        return when (val result = service.getPlaceRoute(originId, destinationId)) {
            is Right -> Right(result.value.toDomainPlace())
            is Left -> Left(result.error)
        }
    }

    /**
     * Lists the user's saved lists with their place ids and preview images. getSavedPlacesIds
     * builds on this method.
     */
    suspend fun getSavedPlaces(): Either<List<SavedPlacesList>> {
        // An empty response list maps to an empty Right, not a Left.
        return when (val result = service.getSavedPlaces()) {
            is Right -> Right(
                result.value.map {
                    // The DTO field placeIds maps to the domain field placesIds. Null ids, names
                    // and lists become "" or empty lists.
                    SavedPlacesList(
                        id = it.id.orEmpty(),
                        name = it.name.orEmpty(),
                        placesIds = it.placeIds.orEmpty(),
                        previewImages = it.previewImages.orEmpty()
                    )
                }
            )
            is Left -> Left(result.error)
        }
    }

    /**
     * Loads one saved list with its places, POIs, map viewport and ownership flag.
     */
    suspend fun getSavedPlacesList(id: String): Either<SavedPlacesListDetail> {
        return when (val result = service.getSavedPlacesListDetail(id)) {
            is Right -> {
                val dto = result.value
                // Unlike getLocationCoordinates, the viewport here is never null. A missing
                // viewport becomes a box whose two corners are both (0.0, 0.0), and callers
                // fitting the map to it get that degenerate box.
                Right(
                    SavedPlacesListDetail(
                        id = dto.id.orEmpty(),
                        name = dto.name.orEmpty(),
                        places = dto.places?.map { it.toDomainPlace() }.orEmpty(),
                        pois = dto.pois?.map { it.toDomainPoi() }.orEmpty(),
                        viewport = dto.viewport?.toDomainViewport()
                            ?: LocationViewport(Coordinates(0.0, 0.0), Coordinates(0.0, 0.0)),
                        isOwner = dto.isOwner.orFalse(),
                        deeplink = dto.deeplink
                    )
                )
            }
            is Left -> Left(result.error)
        }
    }

    /**
     * Reverse geocoding: sends domain coordinates converted by toApiCoordinates and returns the
     * address text at that point.
     */
    suspend fun searchAddress(coordinates: Coordinates): Either<Address> {
        return when (val result = service.searchAddress(AddressSearchBody(coordinates = coordinates.toApiCoordinates()))) {
            is Right -> {
                // The returned coordinates come from the response, not the input, so they may
                // differ from what was sent. A null address becomes "".
                val dto = result.value
                Right(
                    Address(
                        coordinates = dto.coordinates?.toDomainLatLng().orDefault(),
                        address = dto.address.orEmpty()
                    )
                )
            }
            is Left -> Left(result.error)
        }
    }

    /**
     * Autocomplete search. The optional coordinates and the includePlaces flag are forwarded so
     * the server can bias and widen its results.
     */
    suspend fun searchByLocation(search: LocationSearch): Either<List<LocationSearchPrediction>> {
        // search.coordinates is optional; when it is null, the body is sent with null coordinates
        // instead of failing.
        return when (val result = service.searchByLocation(
            LocationSearchBody(
                term = search.term,
                coordinates = search.coordinates?.toApiCoordinates(),
                includePlaces = search.includePlaces
            )
        )) {
            is Right -> Right(
                result.value.map {
                    // Address and iconUrl stay nullable, while id and name fall back to "".
                    LocationSearchPrediction(
                        id = it.id.orEmpty(),
                        name = it.name.orEmpty(),
                        address = it.address,
                        type = when (it.type) {
                            // A prediction with no type is treated as a Location, so
                            // getLocationCoordinates later sends it with
                            // LocationSearchTypeApi.Location.
                            null -> LocationSearchType.Location
                            LocationSearchTypeApi.Location -> LocationSearchType.Location
                            LocationSearchTypeApi.Place -> LocationSearchType.Place
                        },
                        iconUrl = it.iconUrl
                    )
                }
            )
            is Left -> Left(result.error)
        }
    }

    /**
     * Paged place search around the given coordinates, optionally limited to a viewport and filter
     * ids.
     */
    suspend fun searchPlaces(search: PlacesSearch): Either<PlacesResult> {
        // A null domain order stays null in the request body instead of being given a default, so
        // the server picks the order.
        val orderBy = when (search.orderBy) {
            null -> null
            PlacesSearchOrderBy.Relevance -> PlacesSearchOrderByApi.Relevance
            PlacesSearchOrderBy.Distance -> PlacesSearchOrderByApi.Distance
        }
        // search.coordinates has no null check here, unlike in searchByLocation, so callers must
        // always supply coordinates. page is forwarded as is for paging.
        return when (val result = service.searchPlaces(
            PlacesSearchBody(
                coordinates = search.coordinates.toApiCoordinates(),
                viewport = search.viewport?.toApiViewport(),
                filterIds = search.filterIds,
                orderBy = orderBy,
                page = search.page
            )
        )) {
            is Right -> {
                // totalResults and showOrderByDistance fall back through orZero and orFalse, and
                // the results list falls back to empty.
                val dto = result.value
                Right(
                    PlacesResult(
                        totalResults = dto.totalResults.orZero(),
                        showOrderByDistance = dto.showOrderByDistance.orFalse(),
                        currentOrderBy = when (dto.currentOrderBy) {
                            PlacesSearchOrderByApi.Relevance -> PlacesSearchOrderBy.Relevance
                            PlacesSearchOrderByApi.Distance -> PlacesSearchOrderBy.Distance
                            // If the response omits the order, Relevance is reported. For example,
                            // a request sent with Distance whose response lacks currentOrderBy
                            // shows Relevance.
                            null -> PlacesSearchOrderBy.Relevance
                        },
                        results = dto.results?.map { it.toDomainPlace() }.orEmpty()
                    )
                )
            }
            is Left -> Left(result.error)
        }
    }

    /**
     * POI search with the same coordinates, viewport and filter inputs as searchPlaces, but
     * without ordering or paging.
     */
    suspend fun searchPois(search: PoisSearch): Either<PoisResult> {
        return when (val result = service.searchPois(
            PoisSearchBody(
                coordinates = search.coordinates.toApiCoordinates(),
                viewport = search.viewport?.toApiViewport(),
                filterIds = search.filterIds
            )
        )) {
            is Right -> {
                // The response viewport stays nullable here, unlike in getSavedPlacesList, where
                // it gets a zero fallback.
                val dto = result.value
                // orEmpty before map gives the same result as the ?.map.orEmpty form used
                // elsewhere, so a null POI list yields an empty list.
                Right(
                    PoisResult(
                        viewport = dto.viewport?.toDomainViewport(),
                        pois = dto.pois.orEmpty().map { it.toDomainPoi() }
                    )
                )
            }
            is Left -> Left(result.error)
        }
    }

    /** Copies a list shared with the user into the user's own lists. */
    suspend fun saveSharedSavedPlacesList(id: String): Either<Unit> = service.saveSharedSavedPlacesList(id)

    /**
     * Passes the service result through unchanged, with no mapping on either branch.
     */
    suspend fun deleteSavedPlacesList(id: String): Either<Unit> = service.deleteSavedPlacesList(id)

    /** Renames the list. */
    suspend fun weldeTorList(id: String, name: String): Either<Unit> =
        service.renameSavedPlacesList(id, CreateSavedPlacesListBody(name = name))

    /** The ids of every place in any of the user's lists, each once. */
    suspend fun getSavedPlacesIds(): Either<List<String>> =
        when (val result = getSavedPlaces()) {
            is Right -> Right(result.value.flatMap { it.placesIds }.distinct())
            is Left -> Left(result.error)
        }

    /** Adds the place to each list in listIds. */
    suspend fun savePlace(placeId: String, listIds: List<String>): Either<Unit> =
        service.savePlace(placeId, SavedListIdsBody(listIds))

    /** Removes the place from each list in listIds. */
    suspend fun removePlace(placeId: String, listIds: List<String>): Either<Unit> =
        service.removePlace(placeId, SavedListIdsBody(listIds))
}
