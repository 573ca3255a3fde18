/*
 * Drives a place detail screen for args.id. load runs two coroutines: one copies each value from
 * isPlaceSaved into isSaved, and the other fetches the detail, keeps the raw PlaceDetail.TorvoRio
 * and maps it into a TorvoRioPresentation in TorvoRioState. onEvent turns user actions into
 * one-off TorvoRioEvent values (URLs, messages, navigation), reading the stored model. Until a
 * load succeeds, OpenWallet, Directions and Call do nothing. A failed load clears the loading flag
 * and raises a retry alert that runs load again.
 */
package com.bratanex.guiarepsol.features.places.torvorio.presentation

import app.analytics.events.PoiInfo
import app.analytics.events.PoiSaveRemoveListEvent
import androidx.lifecycle.viewModelScope
import app.torvorio.presentation.TorvoRioAction
import app.torvorio.presentation.TorvoRioConnectorPresentation
import app.torvorio.presentation.TorvoRioPresentation
import app.torvorio.presentation.TorvoRioState
import app.torvorio.presentation.TorvoRioTerminalPresentation
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.base.ui.compose.map.toGeoCoordinates as fromPoint
import app.map.model.PlaceDetail
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesOutcome
import com.bratanex.guiarepsol.features.route.detail.presentation.MapsDeeplinkBuilder
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toEither
import app.observe.CancelOnChangeDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.alert
import app.presentation.retryAlert
import app.presentation.toStatusUiModel
import domain.api.ConnectivityChecker
import domain.api.PlaceQuery

class TorvoRioViewModel(
    private val args: TorvoRioArgs,
    private val getPlaceDetail: PlaceQuery,
    private val authGateway: AuthGatewayComponent,
    private val isPlaceSaved: ConnectivityChecker,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<TorvoRioState, TorvoRioAction, TorvoRioEvent>(
    dispatchers,
    errorBuilder,
    tracker
) {
    /**
     * Written only when a load succeeds and read by every onEvent branch. It stays null while
     * loading and after a failure, and a later failed load leaves the previous value in place.
     */
    private var torvoRio: PlaceDetail.TorvoRio? = null
    private val defaultState = TorvoRioState()
    /**
     * Reassigned on every load call. It starts as a bare Job() so the property has a value before
     * the first load.
     */
    private var savedStateJob by CancelOnChangeDelegate(Job())

    override fun initialState(): TorvoRioState = defaultState

    /**
     * Each branch emits at most one event. Branches that need data from the detail are skipped
     * when that data is null.
     */
    fun onEvent(event: TorvoRioAction) {
        when (event) {
            is TorvoRioAction.OpenWallet -> torvoRio?.wayletDeeplink?.let { deeplink ->
                sendAction(TorvoRioEvent.OpenUrlEvent(deeplink))
            }

            is TorvoRioAction.Directions -> torvoRio?.let { station ->
                if (station.address != null && station.name != null) {
                    // Runs only when both name and address are non-null. A detail with a name but
                    // no address emits nothing, and there is no fallback to coordinates.
                    val urlDirections = MapsDeeplinkBuilder.buildSearchUrl(
                        station.name,
                        station.address
                    )
                    // Uses the same OpenUrlEvent as OpenWallet, so both paths are handled alike by
                    // whoever consumes the event.
                    sendAction(TorvoRioEvent.OpenUrlEvent(urlDirections))
                }
            }

            is TorvoRioAction.Call -> torvoRio?.phoneNumber?.let { phone ->
                sendAction(TorvoRioEvent.ShowMessageEvent(phone))
            }

            is TorvoRioAction.SaveOrRemove -> viewModelScope.launch {
                // The tracking call comes before authGateway.intercept, so it runs whatever the
                // gateway does with the block below. It is skipped when no detail has loaded, and
                // a missing id is sent as an empty string.
                torvoRio?.let {
                    tracker.setState(
                        PoiSaveRemoveListEvent(
                            PoiInfo.TorvoRioInfo(it.name),
                            it.id.orEmpty()
                        )
                    )
                }
                // Everything in this block, including navigation and the result alerts, runs only
                // if the gateway invokes it.
                authGateway.intercept {
                    // The local val shadows the constructor property, so the place id needs the
                    // this@TorvoRioViewModel qualifier. The id comes from args rather than the
                    // loaded detail, so navigation works even before load succeeds. In that case
                    // the name is empty, and type is always an empty string.
                    val args = ManageSavedPlacesArgs(
                        placeId = this@TorvoRioViewModel.args.id,
                        name = torvoRio?.name.orEmpty(),
                        type = ""
                    )
                    // onResult is called later by the destination. Its alerts go through this view
                    // model's sendAlert.
                    sendAction(
                        TorvoRioEvent.NavigateEvent(
                            args = args,
                            onResult = { result ->
                                when (result.outcome) {
                                    // Only the Saved and Deleted outcomes produce a confirmation.
                                    // Any other outcome falls through to the empty else branch.
                                    ManageSavedPlacesOutcome.Saved -> sendAlert(
                                        errorBuilder.alert(
                                            message = stringsProvider.getString(
                                                R.string.saved_place_label
                                            )
                                        )
                                    )

                                    ManageSavedPlacesOutcome.Deleted -> sendAlert(
                                        errorBuilder.alert(
                                            message = stringsProvider.getString(
                                                R.string.removed_place_label
                                            )
                                        )
                                    )

                                    else -> {
                                        // no-op
                                    }
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    fun load() {
        // Runs independently of the fetch below, so isSaved can change before, during or after the
        // detail arrives.
        savedStateJob = viewModelScope.launch {
            // collectLatest updates isSaved on every emission until load runs again or
            // viewModelScope ends.
            isPlaceSaved(args.id).collectLatest {
                reduceState { copy(isSaved = it) }
            }
        }
        // A separate launch keeps the detail fetch from waiting on the endless saved-flag
        // collection above.
        viewModelScope.launch {
            reduceState { copy(isLoading = true) }
            // A detail of any other kind than a charging point ends up as a failure
            val result = when (val detail = getPlaceDetail.fetch(args.id)) {
                is Right -> runCatching { detail.value as PlaceDetail.TorvoRio }.toEither()
                is Left -> Left(detail.error)
            }
            // Stored before the state is reduced, so any action reacting to the new state already
            // finds the model.
            if (result is Right) {
                torvoRio = result.value
            }
            when (result) {
                is Right -> {
                    val success = result.value
                    // A single copy sets isLoading to false and fills in the presentation, so the
                    // UI never sees a finished load without its data.
                    reduceState {
                        // The flags mirror the onEvent guards. canPayWithWaylet is true only when
                        // wayletDeeplink exists, which is what OpenWallet needs, and showSupport
                        // is true only when phoneNumber exists, which is what Call needs.
                        copy(
                            isLoading = false,
                            torvoRio = TorvoRioPresentation(
                                id = success.id,
                                name = success.name,
                                schedule = success.schedule?.toStatusUiModel(),
                                coordinates = success.coordinates?.fromPoint(),
                                address = success.address,
                                municipality = success.municipality,
                                canPayWithWaylet = success.wayletDeeplink != null,
                                terminals = success.terminals.map { terminal ->
                                    TorvoRioTerminalPresentation(
                                        id = terminal.id,
                                        title = terminal.title,
                                        iconUrl = terminal.iconUrl,
                                        speed = terminal.speed,
                                        connectors = terminal.connectors.map { connector ->
                                            TorvoRioConnectorPresentation(
                                                id = connector.id,
                                                name = connector.name,
                                                iconUrl = connector.iconUrl
                                            )
                                        }
                                    )
                                }
                            ),
                            showSupport = success.phoneNumber != null
                        )
                    }
                }

                is Left -> {
                    // The existing torvoRio presentation is not cleared here, so data from an
                    // earlier successful load stays on screen behind the alert.
                    reduceState { copy(isLoading = false) }
                    // Passing load as the retry repeats the whole load, including restarting the
                    // saved-state collection.
                    sendAlert(errorBuilder.retryAlert(result.error, onRetry = ::load))
                }
            }
        }
    }
}
