/*
 * Keeps the twelve dependencies of ExploreViewModel, including the nullable explore arguments, and
 * builds the model from them on each createModel call. The factory holds no other state, so every
 * model it builds shares the same dependency objects. A null arguments value is passed through
 * unchanged.
 */
package explore

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.domain.usecases.filters.GetExploreFilters
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreViewModel
import domain.api.LocationListProvider
import domain.api.PlaceLookup
import domain.api.PlaceSourceA
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher

/**
 * Holds the dependencies of ExploreViewModel, in the model's order, so the model can be built
 * later without the caller supplying them again.
 */
class ExploreViewModelFactory(
    private val tracker: Navigator,
    private val permissionsChecker: ScreenProvider,
    private val errorBuilder: ErrorFactory,
    private val stringsProvider: StringResolver,
    private val dispatchers: DispatcherProvider,
    private val getExploreFilters: GetExploreFilters,
    private val searchPlaces: PlaceSourceA,
    private val searchPois: PlaceSourceImpl,
    private val getPlace: PlaceLookup,
    private val getSavedPlaces: LocationListProvider,
    private val getUserLocation: SuspendFetcher,
    private val arguments: ExploreArguments?,
) : ViewModelFactory() {
    /**
     * Named arguments bind each value to its parameter, so the order here need not follow the
     * constructor. Renaming a parameter of ExploreViewModel, however, stops this call from
     * compiling.
     */
    override fun createModel(): ViewModel = ExploreViewModel(
        tracker = tracker,
        permissionsChecker = permissionsChecker,
        errorBuilder = errorBuilder,
        stringsProvider = stringsProvider,
        dispatchers = dispatchers,
        getExploreFilters = getExploreFilters,
        searchPlaces = searchPlaces,
        searchPois = searchPois,
        getPlace = getPlace,
        getSavedPlaces = getSavedPlaces,
        getUserLocation = getUserLocation,
        arguments = arguments,
    )
}
