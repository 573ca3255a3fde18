/*
 * Drives the service station detail screen: it loads the station's detail, builds the header and
 * the tab pages into state, and turns user actions into one-shot events or alerts. `load` must run
 * first, because `handleEvent` reads the loaded station to open links, place calls and name the
 * saved place. Before that, actions that need the station do nothing. The saved flag is watched
 * separately from the detail fetch.
 */
package com.bratanex.guiarepsol.features.places.servicestation.presentation

import app.analytics.events.PoiInfo
import app.analytics.events.PoiSaveRemoveListEvent
import androidx.lifecycle.viewModelScope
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
import servicestation.ServiceStationHeaderData
import servicestation.ServiceStationProduct
import servicestation.ServiceStationProductsPage
import servicestation.ServiceStationPromotion
import servicestation.ServiceStationPromotionsPage
import app.map.model.ServiceStationService as ServiceStationServiceItem
import servicestation.ServiceStationServiceSectionPresentation
import servicestation.ServiceStationServicesPage
import servicestation.ServiceStationState
import com.bratanex.guiarepsol.domain.usecases.location.IsPlaceSaved
import domain.api.PlaceQuery

class ServiceStationViewModel(
  private val args: ServiceStationArgs,
  private val getPlaceDetail: PlaceQuery,
  private val authGateway: AuthGatewayComponent,
  private val isPlaceSaved: IsPlaceSaved,
  private val stringsProvider: StringResolver,
  dispatchers: DispatcherProvider,
  errorBuilder: ErrorFactory,
  tracker: Navigator
) : BaseViewModel<ServiceStationState, ServiceStationAction, ServiceStationEvent>(dispatchers, errorBuilder, tracker) {

  /**
   * Used only as the starting state. All later changes go through `reduceState`.
   */
  private val uiState: ServiceStationState = ServiceStationState()

  /**
   * Stays null until a fetch succeeds. It is not cleared when a later fetch fails, so actions keep
   * using the last station that loaded.
   */
  private var serviceStation: PlaceDetail.ServiceStation? = null

  /**
   * The Job that collects the saved flag. Each call to `load` assigns it a new collector.
   */
  private var savedFlagJob by CancelOnChangeDelegate(Job())

  override fun initialState(): ServiceStationState = uiState

  fun handleEvent(action: ServiceStationAction) {
    when (action) {
      is ServiceStationAction.PageSelected -> {
        // Pages are matched by id. An id that matches no page leaves every page unselected.
        val selectedId = action.page.id
        val currentState = currentState()
        // Each page type is copied separately because the list holds three distinct page classes.
        // The `when` covers all three.
        val updatedPages = currentState.pages.map { page ->
          val isSelected = selectedId == page.id
          when (page) {
            is ServiceStationServicesPage -> page.copy(isSelected = isSelected)
            is ServiceStationProductsPage -> page.copy(isSelected = isSelected)
            is ServiceStationPromotionsPage -> page.copy(isSelected = isSelected)
          }
        }
        reduceState { copy(pages = updatedPages) }
      }

      is ServiceStationAction.PayInWaylet -> {
        // If there is no Waylet deeplink, or nothing has loaded yet, no event is sent.
        serviceStation?.wayletDeeplink?.let { deeplink ->
          sendAction(ServiceStationEvent.OpenUrl(deeplink))
        }
      }

      is ServiceStationAction.OpenInMaps -> {
        // A Maps search needs both a name and an address. If either is null, the action does
        // nothing.
        serviceStation?.let { station ->
          station.address?.let { address ->
            station.name?.let { name ->
              val url = MapsDeeplinkBuilder.buildSearchUrl(name, address)
              sendAction(ServiceStationEvent.OpenUrl(url))
            }
          }
        }
      }

      is ServiceStationAction.CallPhone -> {
        // With no phone number, no dial event is sent.
        serviceStation?.phoneNumber?.let {
          sendAction(ServiceStationEvent.DialPhone(it))
        }
      }

      is ServiceStationAction.ToggleBookmark -> viewModelScope.launch {
        // The save/remove intent is tracked before the login check
        serviceStation?.let {
          // The event uses the station's name and falls back to an empty id when the id is null.
          // It is skipped when no station has loaded.
          tracker.setState(
            PoiSaveRemoveListEvent(
              PoiInfo.ServiceStationInfo(it.name),
              it.id ?: ""
            )
          )
        }
        // The block inside runs only if the auth gateway lets the action through.
        authGateway.intercept {
          val station = serviceStation
          // If the detail never loaded, the manage screen opens with an empty name but still gets
          // the station id from args.
          val name = station?.name.orEmpty()
          val args = ManageSavedPlacesArgs(
            placeId = args.stationId,
            name = name,
            type = ""
          )

          // The callback runs when the manage-saved flow returns. Only Saved and Deleted show a
          // confirmation alert; any other outcome is ignored.
          sendAction(ServiceStationEvent.LaunchManageSaved(args) { result ->
            when (result.outcome) {
              ManageSavedPlacesOutcome.Saved -> {
                val message = stringsProvider.getString(com.bratanex.guiarepsol.R.string.saved_place_label)
                sendAlert(errorBuilder.alert(message = message))
              }
              ManageSavedPlacesOutcome.Deleted -> {
                val message = stringsProvider.getString(com.bratanex.guiarepsol.R.string.removed_place_label)
                sendAlert(errorBuilder.alert(message = message))
              }
              else -> Unit
            }
          })
        }
      }
    }
  }

  fun load() {
    // Collects with `collectLatest`, so each emitted flag replaces the saved state. This runs
    // independently of the detail fetch below.
    savedFlagJob = viewModelScope.launch {
      isPlaceSaved(args.stationId).collectLatest { isSaved ->
        reduceState { copy(isSaved = isSaved) }
      }
    }

    viewModelScope.launch {
      // Loading is set before the fetch. Both the success path and the failure path reset it to
      // false.
      reduceState { copy(isLoading = true) }
      val result = getPlaceDetail.fetch(args.stationId)
      when (result) {
        is Right -> runCatching {
          // If the detail is not a service station, the cast throws. `runCatching` turns that into
          // a failure, which takes the same retry-alert path as a Left.
          result.value as PlaceDetail.ServiceStation
        }
        is Left -> Result.failure(result.error)
      }.fold(
        onSuccess = { station ->
          serviceStation = station
          val header = ServiceStationHeaderData(
            statusInfo = station.schedule?.toStatusUiModel(),
            coordinate = station.coordinates?.fromPoint(),
            id = station.id,
            name = station.name,
            address = station.address,
            municipality = station.municipality,
            phoneNumber = station.phoneNumber,
            hasWayletAction = station.wayletDeeplink != null
          )
          val promotionsPage = ServiceStationPromotionsPage(
            name = stringsProvider.getString(R.string.gas_station_detail_tab_promotions),
            promotions = station.promotions.map {
              // A promotion icon that is drawn from `iconUrl` keeps its id, name and end date
              // unchanged.
              ServiceStationPromotion(it.id, it.name, it.endDate, it.iconUrl)
            },
            isSelected = true
          )
          val productsPage = ServiceStationProductsPage(
            name = stringsProvider.getString(R.string.gas_station_detail_tab_products),
            products = station.products.map { ServiceStationProduct(it.id, it.name, it.price, it.iconUrl) },
            isSelected = station.promotions.isEmpty()
          )
          val servicesPage = ServiceStationServicesPage(
            name = stringsProvider.getString(R.string.gas_station_detail_tab_services),
            sections = station.services.map { section ->
              ServiceStationServiceSectionPresentation(
                section.id,
                section.title,
                section.services.map { ServiceStationServiceItem(it.id, it.name, it.iconUrl) }
              )
            },
            isSelected = station.promotions.isEmpty() && station.products.isEmpty()
          )
          // Tabs without content are left out
          val pages = listOfNotNull(
            promotionsPage.takeIf { it.promotions.isNotEmpty() },
            productsPage.takeIf { it.products.isNotEmpty() },
            servicesPage.takeIf { it.sections.isNotEmpty() }
          )
          reduceState {
            // Exactly one kept page ends up selected: the first non-empty one, in the order
            // promotions, products, services. For example, with no promotions and three products,
            // the pages are [products (selected)] plus services if any.
            copy(isLoading = false, station = header, pages = pages)
          }
        },
        onFailure = { error ->
          reduceState { copy(isLoading = false) }
          val alert = errorBuilder.retryAlert(
            error = error,
            onRetry = {
              load()
            }
          )
          sendAlert(alert)
        }
      )
    }
  }
}
