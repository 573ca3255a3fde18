/*
 * Keeps the journey step's location dependencies together with the route creation container's view
 * model, and builds RouteCreationJourneyViewModel from them. The parent given here is passed
 * straight through, so the journey model works on that same container instance rather than one of
 * its own.
 */
package journeymodel

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyViewModel
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher

/**
 * Builds the journey step's view model over the container's view model, in the view model's
 * argument order.
 */
class RouteCreationJourneyViewModelFactory(
    private val permissionsChecker: ScreenProvider,
    private val getUserLocation: SuspendFetcher,
    private val searchByLocation: PlaceRepositoryHolder,
    private val searchAddress: PlaceQuery,
    private val getLocationCoordinates: PlaceSourceImpl,
    private val parent: RouteCreationViewModel,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Arguments go by position, so the order must match the view model's constructor, and any
     * change there has to be mirrored here.
     */
    override fun createModel(): ViewModel = RouteCreationJourneyViewModel(
        permissionsChecker, getUserLocation, searchByLocation, searchAddress, getLocationCoordinates,
        parent, dispatchers, errorBuilder, tracker,
    )
}
