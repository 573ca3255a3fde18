/*
 * Drives a restaurant detail screen: it loads one place, turns it into an ordered list of UI
 * sections, and answers user events with alerts or navigation actions. `load` starts two
 * coroutines. One keeps the saved flag in state up to date. The other fetches the detail and
 * stores it in `restaurant`. Every handler in `onAction` except `ImageSelected` and
 * `CategoriesBannerSelected` reads that cached restaurant. Before the first successful load, those
 * handlers do nothing, apart from the `ManageSaved` intercept call.
 */
package com.bratanex.guiarepsol.features.places.restaurant.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.PoiSaveRemoveListEvent
import app.analytics.events.PoiInfo
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.orZero
import app.interop.toEither
import logic.BooleanArrays
import app.presentation.Dimensions
import app.presentation.ErrorFactory
import app.presentation.ImageModel
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.alert
import app.presentation.retryAlert
import app.presentation.toStatusUiModel as toPlaceSchedule
import restaurant.detail.RestaurantDetailActionPresentation as ActionItem
import restaurant.detail.RestaurantDetailCategoryPresentation as FeatureItem
import restaurant.detail.RestaurantDetailRelatedNewPresentation as NewsItem
import restaurant.detail.RestaurantDetailSection
import restaurant.detail.RestaurantDetailState
import restaurant.detail.RestaurantDetailScheduleDetailPresentation as ScheduleItem
import restaurant.detail.RestaurantDetailTagPresentation as TagItem
import domain.api.ConnectivityChecker
import domain.api.PlaceQuery
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.domain.base.Either
import app.map.model.Action
import app.map.model.PlaceDetail
import com.bratanex.guiarepsol.features.gallery.presentation.PhotoGalleryArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesOutcome
import com.bratanex.guiarepsol.features.route.detail.presentation.MapsDeeplinkBuilder
import java.util.UUID
import app.observe.CancelOnChangeDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RestaurantDetailViewModel(
    private val args: RestaurantDetailArgs,
    private val getPlaceDetail: PlaceQuery,
    private val authGateway: AuthGatewayComponent,
    private val isPlaceSaved: ConnectivityChecker,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<RestaurantDetailState, RestaurantDetailEvent, RestaurantDetailAction>(dispatchers, errorBuilder, tracker) {

    /**
     * This same instance is what `initialState` returns, so the first state seen is this
     * default-constructed one.
     */
    private val state = RestaurantDetailState()
    /**
     * Holds the last successfully fetched restaurant. It stays null until a fetch succeeds, and it
     * is not cleared when a later fetch fails.
     */
    private var restaurant: PlaceDetail.Restaurant? = null
    /**
     * Holds the job of the saved-flag collection, so each `load` call assigns its new collector
     * through the delegate.
     */
    private var savedJob by CancelOnChangeDelegate(Job())

    override fun initialState(): RestaurantDetailState = state

    /**
     * Must be called to populate the screen. The retry alert calls it again, which relaunches both
     * the saved-flag collection and the fetch.
     */
    fun load() {
        // `collectLatest` keeps mirroring each emitted saved flag into state for as long as the
        // flow emits, independently of the fetch below.
        savedJob = viewModelScope.launch {
            isPlaceSaved(args.id).collectLatest { isSaved ->
                reduceState { copy(isSaved = isSaved) }
            }
        }
        viewModelScope.launch {
            // The loading flag is raised before the fetch. Both result branches lower it again.
            reduceState { copy(isLoading = true) }
            val detail = getPlaceDetail.fetch(args.id)
            // This screen only handles restaurant details; any other place type becomes a failure
            val result: Either<PlaceDetail.Restaurant> = when (detail) {
                is Right -> runCatching { detail.value as PlaceDetail.Restaurant }.toEither()
                is Left -> Left(detail.error)
            }
            when (result) {
                is Right -> {
                    val it = result.value
                    restaurant = it
                    val photos = it.photos.map { photo ->
                        val width = photo.width
                        val height = photo.height
                        // Dimensions are built only when both sizes are known. For example, width
                        // 800 and height null gives an `ImageModel` with no dimensions rather than
                        // 800×0.
                        val dimensions = if (BooleanArrays.allOf(width != null, height != null)) {
                            Dimensions(width.orZero(), height.orZero())
                        } else {
                            null
                        }
                        ImageModel(photo.url, dimensions)
                    }
                    val features = it.categories.map { category -> FeatureItem(category.title, category.iconUrl) }
                    // Section order here is the display order. `listOfNotNull` drops the optional
                    // sections, while Header and Placeholder are always present. For example, a
                    // restaurant with no tags, schedule or news yields Header, then Address if it
                    // is set, and so on, through Placeholder as the last item.
                    val restaurantSections: List<RestaurantDetailSection> =
                        listOfNotNull(
                            RestaurantDetailSection.HeaderSection(it.name, photos, it.highlightedDescription, features, it.isHighlighted),
                            if (it.tags.isEmpty()) {
                                // An empty tag list produces no Tags section at all, rather than
                                // an empty one.
                                null
                            } else {
                                RestaurantDetailSection.TagsSection(
                                    it.tags.map { tag -> TagItem(UUID.randomUUID().toString(), tag.description, tag.url) }
                                )
                            },
                            it.schedule?.let { schedule ->
                                RestaurantDetailSection.ScheduleSection(
                                    schedule.toPlaceSchedule(),
                                    it.scheduleDetail.map { entry -> ScheduleItem(entry.day, entry.info) }
                                )
                            },
                            it.address?.let { address -> RestaurantDetailSection.AddressSection(address) },
                            if (it.actions.isEmpty()) {
                                // As with tags, an empty action list omits the whole Actions
                                // section.
                                null
                            } else {
                                RestaurantDetailSection.ActionsSection(
                                    it.actions.map { action -> ActionItem(action.id, action.name, action.icon) }
                                )
                            },
                            it.author?.let { author ->
                                RestaurantDetailSection.AuthorSection(author.name, author.position, author.imageUrl)
                            },
                            it.recommendation?.let { text -> RestaurantDetailSection.RecommendationSection(text) },
                            it.aboutText?.let { text -> RestaurantDetailSection.AboutSection(text) },
                            RestaurantDetailSection.PlaceholderSection,
                            if (it.relatedNews.isEmpty()) {
                                // No related news means no News section, so Placeholder ends the
                                // list.
                                null
                            } else {
                                RestaurantDetailSection.RelatedNewsSection(
                                    it.relatedNews.map { news -> NewsItem(news.id, news.title, news.description, news.imageUrl) }
                                )
                            }
                        )
                    // The toolbar shows the establishment type, not the restaurant name.
                    reduceState {
                        copy(
                            isLoading = false,
                            toolbarTitle = it.establishmentType,
                            items = restaurantSections
                        )
                    }
                }

                is Left -> {
                    reduceState { copy(isLoading = false) }
                    // On failure, the existing items stay as they were, and the user gets an alert
                    // whose retry reruns `load`.
                    sendAlert(errorBuilder.retryAlert(onRetry = ::load))
                }
            }
        }
    }

    fun onAction(event: RestaurantDetailEvent) {
        when (event) {
            is RestaurantDetailEvent.ManageSaved -> {
                viewModelScope.launch {
                    // The event is passed to `tracker` only when a restaurant is cached. The
                    // intercept call below runs either way.
                    restaurant?.let {
                        this@RestaurantDetailViewModel.tracker.setState(PoiSaveRemoveListEvent(PoiInfo.RestaurantInfo(
                            it.name,
                            it.establishmentType,
                            it.categories.firstOrNull()?.title.orEmpty()
                        ), restaurant?.id.orEmpty()
                        ))
                    }
                    // The manage-saved navigation is sent only from inside the block given to
                    // `authGateway.intercept`. Name and type fall back to empty strings when no
                    // restaurant is cached.
                    authGateway.intercept {
                        sendAction(
                            action = RestaurantDetailAction.ManageSavedPlaces(
                                ManageSavedPlacesArgs(
                                    placeId = args.id,
                                    name = restaurant?.name.orEmpty(),
                                    type = restaurant?.establishmentType.orEmpty()
                                )
                            ) { result ->
                                val tag = when (result.outcome) {
                                    // The result callback turns the outcome into a confirmation
                                    // text. Any other outcome yields null and no alert.
                                    ManageSavedPlacesOutcome.Saved -> stringsProvider.getString(R.string.saved_place_label)
                                    ManageSavedPlacesOutcome.Deleted -> stringsProvider.getString(R.string.removed_place_label)
                                    else -> null
                                }
                                tag?.let { sendAlert(errorBuilder.alert(message = it)) }
                            })
                    }
                }
            }

            is RestaurantDetailEvent.Share -> {
                // Sharing needs a deep link on the cached restaurant. Without one, the event is
                // ignored.
                restaurant?.deepLink?.let {
                    sendAction(
                        RestaurantDetailAction.ShareText(it)
                    )
                }
            }

            is RestaurantDetailEvent.ActionEvent -> {
                // The UI item only supplies an id. The target link is looked up in the cached
                // domain actions, so an id with no match does nothing.
                restaurant?.actions?.firstOrNull { it.id == event.action.id }?.let {
                    // Both kinds of action open their link.
                    val action = when (it) {
                        is Action.Internal -> RestaurantDetailAction.OpenUrl(it.deepLink)
                        is Action.External -> RestaurantDetailAction.OpenUrl(it.deepLink)
                    }
                    sendAction(action)
                }
            }

            is RestaurantDetailEvent.OpenInMaps -> {
                // Both address and name must be present to build the maps search URL. If either is
                // missing, nothing is sent.
                restaurant?.address?.let { address ->
                    restaurant?.name?.let { name ->
                        val url = MapsDeeplinkBuilder.buildSearchUrl(name, address)
                        sendAction(RestaurantDetailAction.OpenUrl(url))
                    }
                }
            }

            is RestaurantDetailEvent.ImageSelected -> {
                // The gallery start position is the index of the tapped photo's url in the cached
                // photos. `indexOf` gives -1 when no photo has that url.
                val initialIndex = restaurant?.photos?.map { url -> url.url }?.indexOf(event.image.url).orZero()
                sendAction(
                    RestaurantDetailAction.OpenGallery(
                        PhotoGalleryArgs(args.id, initialIndex)
                    )
                )
            }

            is RestaurantDetailEvent.NewsSelected -> {
                // News is matched by id against the cached restaurant, and the domain item's url
                // is the one opened.
                restaurant?.relatedNews?.firstOrNull { it.id == event.new.id }?.let {
                    sendAction(RestaurantDetailAction.OpenUrl(it.url))
                }
            }

            // The categories banner opens the filters' information screen.
            RestaurantDetailEvent.CategoriesBannerSelected -> {
                // This is the only event that does not depend on the loaded restaurant.
                sendAction(RestaurantDetailAction.OpenFiltersInfo)
            }
        }
    }
}
