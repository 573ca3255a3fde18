/*
 * Drives a discover screen: load starts parallel coroutines in viewModelScope that fill
 * DiscoverState with an unread-messages flag, a create-account advice flag, the device location
 * and the discover content. Coordinates flow through currentSearch, which is combined with an
 * observed location name so that any change to either triggers a fresh content fetch. The last
 * successful result is kept in discoverContent, and sendIntent reads it to resolve selected
 * filters and posts before recording analytics events and sending effects. Until load has produced
 * content, those lookups find nothing and send no effect.
 */
package com.bratanex.guiarepsol.features.discover.main.presentation

import app.analytics.events.DiscoverCardEvent
import app.analytics.events.DiscoverPostEvent
import app.analytics.events.DiscoverPromoEvent
import app.analytics.events.NotificationsDiscoverEvent
import app.analytics.events.SearchIconEvent
import app.presentation.alert
import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseViewModel
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs
import app.discover.DiscoverContent
import app.discover.UserDiscoverLocation
import discover.ClearFiltersEffect
import discover.DiscoverState
import discover.ExploreParams
import discover.LocationGrantedEffect
import discover.OpenUrlEffect
import discover.PromotionDetailEffect
import discover.RetryEffect
import discover.ScrollToTopEffect
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.flags.GmsFlagStore
import app.map.model.Coordinates
import app.location.LocationAndFlagsDelegate
import app.navigation.SectionNavigator
import app.presentation.UiEffect
import app.repository.DiscoverRepository
import app.repository.MessagesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import domain.api.PlaceQuery
import domain.api.PlaceSourceA
import domain.api.SummaryFetcher
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider

/**
 * Collaborators are reached through their delegate, store or repository properties, and load casts
 * two of them to concrete repository types before use.
 */
class DiscoverViewModel(
    private val getInboxMessages: LocationAndFlagsDelegate,
    private val getDiscoverContent: GmsFlagStore,
    private val isUserLogged: SectionNavigator,
    private val getUserLocation: SummaryFetcher,
    private val saveDiscoverLocation: PlaceSourceA,
    private val removeDiscoverLocation: PlaceQuery,
    private val getDiscoverLocation: PlaceSourceA,
    permissionsChecker: ScreenProvider,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : LocationPermissionBaseViewModel<DiscoverState, DiscoverAction, UiEffect>(
    permissionsChecker,
    dispatchers,
    errorBuilder,
    tracker,
) {

    /**
     * Set only on a successful fetch, so a later error leaves the previous content in place; stays
     * null until the first success.
     */
    var discoverContent: DiscoverContent? = null
    /**
     * One instance is created, so every call to initialState returns the same object.
     */
    private val initialState = DiscoverState()
    override fun initialState(): DiscoverState = initialState
    private val mapper = DiscoverPresentationMapper()
    /**
     * Starts as null, so the first content fetch runs with null coordinates once the location name
     * flow has emitted; being a StateFlow, setting equal coordinates again emits nothing and
     * triggers no refetch.
     */
    private val currentSearch = MutableStateFlow<Coordinates?>(null)

    override fun load() {

        //Initial state
        reduceState { copy(isLoading = true) }

        // Runs after isLoading is set, so anything the base load does already sees the loading
        // state.
        super.load()

        //Messages flag
        viewModelScope.launch {
            (getInboxMessages.delegate as MessagesRepository).getMessages().collectLatest { allMessages ->
                reduceState { copy(pendingNotifications = allMessages.any { !it.isRead }) }
            }
        }

        //User logged
        viewModelScope.launch {
            // A Left result is read as not logged in: Left gives showCreateAccountAdvice = true,
            // and any other result gives false.
            val isLoggedResult = isUserLogged()
            val showLoginAdvice = when (isLoggedResult) {
                is Left -> true
                else -> false
            }
            reduceState { copy(showCreateAccountAdvice = showLoginAdvice) }
        }
        viewModelScope.launch {
            // Only true values pass the filter, so each grant triggers one location fetch and a
            // revoked permission triggers nothing; a Left result below is ignored and leaves the
            // state unchanged.
            locationGranted.filter { it }.map {
                getUserLocation.fetch()
            }.collectLatest {
                when (it) {
                    is Left -> {}
                    is Right -> {
                        reduceState { copy(isLocationEnabled = true) }
                        // Feeding the coordinates into currentSearch is what starts a new content
                        // fetch through the combine below.
                        currentSearch.update { _ -> it.value }
                    }
                }

            }
        }

        //Discover content initialization
        viewModelScope.launch {
            // combine re-emits when either the coordinates or the stored name changes, and
            // collectLatest cancels a fetch still in progress when a newer search arrives.
            combine(
                currentSearch,
                getDiscoverLocation.repository.observeLocationName()
            ) { coordinates, address ->
                CurrentSearch(
                    locationName = address.getOrNull(),
                    coordinates = coordinates
                )
            }
                .collectLatest { currentSearch ->
                    when (
                        val result = (getDiscoverContent.store as DiscoverRepository).getDiscoverContent(
                            UserDiscoverLocation(
                                currentSearch.coordinates,
                                currentSearch.locationName
                            )
                        )
                    ) {
                        is Left -> {
                            //On error
                            reduceState { copy(isLoading = false) }
                            // Items already shown are kept; only the loading flag is cleared
                            // before the alert goes out.
                            sendAlert(errorBuilder.alert(result.error))
                        }

                        is Right -> {
                            //On success
                            discoverContent = result.value
                            // The mapper turns the whole content into the presentation items in
                            // one pass; the raw content was already cached above.
                            val presentation = with(mapper) { result.value.toPresentation() }
                            reduceState {
                                copy(
                                    isLoading = false,
                                    items = presentation
                                )
                            }

                        }
                    }
                }
        }
    }

    /**
     * The base class handles the result first. After an 800 ms wait the location is read: success
     * does nothing here, while failure asks for the permission again if it is still not granted,
     * or sends LocationGrantedEffect if it is.
     */
    override fun onRequestPermissionResult(granted: Boolean) {
        super.onRequestPermissionResult(granted)
        viewModelScope.launch {
            delay(800)
            val successVal = getUserLocation.fetch()
            when (successVal) {
                is Right -> {}
                is Left -> {
                    if (!locationGranted.value) {
                        onRequestLocation()
                    } else {
                        sendAction(LocationGrantedEffect)
                    }
                }

            }
        }
    }

    /**
     * Each action maps to at most one effect or state change, and several also record an analytics
     * event through tracker first.
     */
    fun sendIntent(action: DiscoverAction) {
        when (action) {
            is DiscoverAction.ClearFiltersAction -> sendAction(ClearFiltersEffect)
            is DiscoverAction.DismissAction -> {
                tracker.setState(SearchIconEvent.INSTANCE)
                sendAction(
                    ExploreParams(
                        ExploreArguments.Search
                    )
                )
            }

            is DiscoverAction.FilterSelectedAction -> {
                tracker.setState(DiscoverCardEvent(action.filter.title, action.filter.id))
                // The event above is recorded even when no match exists; with no content yet, or
                // an unknown id, no explore effect is sent.
                discoverContent?.header?.filters?.firstOrNull { f ->
                    f.id == action.filter.id
                }?.let {
                    sendAction(ExploreParams(ExploreArguments.Filters(it.tagIds)))
                }
            }

            DiscoverAction.LoadMoreAction -> {
                // Re-reads the device location; a success replaces currentSearch and so reloads
                // content.
                checkUserLocation()
            }

            is DiscoverAction.PostSelectedAction -> {

                // Location reports are searched together with the regular post sections
                var allSections = discoverContent?.postSections ?: emptyList()
                // Location reports are appended after the regular sections, so a post section with
                // the same id wins the firstOrNull lookups below.
                if (discoverContent?.locationReports != null) {
                    allSections = allSections + discoverContent!!.locationReports!!
                }

                // If no section matches, the raw id is used: a post with sectionId "abc" and no
                // matching section is tracked with sectionName "abc".
                val title =
                    allSections.firstOrNull {
                        it.id == action.post.sectionId
                    }?.title ?: action.post.sectionId
                tracker.setState(
                    DiscoverPostEvent(
                        name = action.post.title,
                        sectionName = title,
                        id = action.post.id
                    )
                )
                // A URL effect is sent only when the section, the post inside it and its url are
                // all found; otherwise the action ends after tracking.
                allSections.firstOrNull { it.id == action.post.sectionId }?.posts?.firstOrNull { it.id == action.post.id }
                    ?.let {
                        it.url?.let { url ->
                            sendAction(OpenUrlEffect(url))
                        }
                    }
            }

            is DiscoverAction.PromoSelectedAction -> {
                tracker.setState(DiscoverPromoEvent(action.promo.title, action.promo.id))
                sendAction(
                    PromotionDetailEffect(
                        PromotionDetailArgs(
                            id = action.promo.id
                        )
                    )
                )
            }

            // Refresh only hides the create-account advice; it starts no fetch.
            DiscoverAction.RefreshAction -> reduceState { copy(showCreateAccountAdvice = false) }
            is DiscoverAction.RetryAction -> sendAction(RetryEffect)
            is DiscoverAction.ScrollToTopAction -> {
                tracker.setState(NotificationsDiscoverEvent.INSTANCE)
                sendAction(ScrollToTopEffect)
            }

            // Uses the same branch as a failed location read after a permission result: request
            // the permission, or send LocationGrantedEffect when it is already granted.
            DiscoverAction.ToggleFavoriteAction -> if (!locationGranted.value) {
                onRequestLocation()
            } else {
                sendAction(LocationGrantedEffect)
            }

            is DiscoverAction.OpenMapAction -> sendAction(
                LocationSelectorAction(
                    onLocationSelected = { updateLocationName(it) }
                )
            )
        }
    }

    /**
     * A failed read is silently ignored, keeping the current search; a success can start a refetch
     * only if the coordinates differ.
     */
    private fun checkUserLocation() {
        viewModelScope.launch {
            when (val location = getUserLocation.fetch()) {
                is Left -> {
                    //Cannot load new location
                }

                is Right -> {
                    currentSearch.update { location.value }
                }
            }
        }
    }

    // An empty name removes the saved discover location
    private fun updateLocationName(name: String?) {
        // Null is treated like an empty name, so both remove the stored name instead of saving
        // one.
        viewModelScope.launch {
            if (name.isNullOrEmpty()) {
                removeDiscoverLocation.repository.removeLocationName()
            } else {
                saveDiscoverLocation.repository.saveLocationName(name)
            }
        }
    }

    /**
     * Both fields may be null, for example before any location fix or stored name exists, and are
     * passed as they stand to UserDiscoverLocation.
     */
    data class CurrentSearch(val locationName: String?, val coordinates: Coordinates?)
}
