/*
 * Builds RouteDetailViewModel on demand. The factory receives eighteen dependencies and the screen
 * args at construction, holds them, and passes them unchanged to the model's constructor whenever
 * createModel runs. It keeps no other state, so each created model gets the same instances that
 * this factory was built with.
 */
package routedetail

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.flags.GmsFlagStore
import app.poi.usecase.KindedPoiRepository
import app.poi.usecase.PoiDetailsUseCase
import app.poi.usecase.PoiRepositoryProvider
import app.poi.usecase.PoiRepositoryWrapper
import app.poi.usecase.PoiSummaryUseCase
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.domain.usecases.route.GetRouteSearchArea
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import domain.api.LocationListProvider
import domain.api.PlaceRepositoryHolder

/**
 * Holds the dependencies of RouteDetailViewModel, in the model's order, so the model can be built
 * later without the caller supplying them again.
 */
class RouteDetailViewModelFactory(
    private val getRouteFilters: GmsFlagStore,
    private val tracker: Navigator,
    private val permissionsChecker: ScreenProvider,
    private val errorBuilder: ErrorFactory,
    private val stringsProvider: StringResolver,
    private val authGateway: AuthGatewayComponent,
    private val dispatchers: DispatcherProvider,
    private val getPlaceRoute: PlaceRepositoryHolder,
    private val getSavedPlaces: LocationListProvider,
    private val addStop: PoiDetailsUseCase,
    private val saveRoute: KindedPoiRepository,
    private val getRoutePois: PoiRepositoryWrapper,
    private val editRoute: PoiRepositoryWrapper,
    private val getRoute: RouteOrPreferencesSource,
    private val updateRoutePreferences: RouteOrPreferencesSource,
    private val getRouteArea: PoiRepositoryProvider,
    private val getRouteSearchArea: GetRouteSearchArea,
    private val removeStop: PoiSummaryUseCase,
    private val args: RouteDetailArgs,
) : ViewModelFactory() {
    /**
     * Each call builds a new model. Arguments go by position, so their order must match the
     * constructor. getRoutePois and editRoute share a type, as do getRoute and
     * updateRoutePreferences, so swapping either pair would still compile.
     */
    override fun createModel(): ViewModel = RouteDetailViewModel(
        getRouteFilters, tracker, permissionsChecker, errorBuilder, stringsProvider, authGateway,
        dispatchers, getPlaceRoute, getSavedPlaces, addStop, saveRoute, getRoutePois, editRoute,
        getRoute, updateRoutePreferences, getRouteArea, getRouteSearchArea, removeStop, args,
    )
}
