package pelvatra.state

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.location.LocationAndFlagsDelegate
import app.poi.usecase.PoiRepositoryProvider
import app.poi.usecase.PoiRepositoryWrapper
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraViewModel
import domain.api.PlaceSourceA

/**
 * Holds the dependencies until a model is requested, in the view model's order.
 */
class PelvaTraViewModelFactory(
    private val analytics: LocationAndFlagsDelegate,
    private val mapper: PlaceSourceA,
    private val sectionProvider: PoiRepositoryProvider,
    private val placeProvider: PoiRepositoryWrapper,
    private val cacheStore: StringResolver,
    private val repository: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val navigator: Navigator
) : ViewModelFactory() {
    override fun createModel(): ViewModel {
        // Each call builds a fresh PelvaTraViewModel. Named arguments keep same-typed or reordered
        // parameters from being swapped.
        return PelvaTraViewModel(
            getInboxMessages = analytics,
            getSavedPlaces = mapper,
            getSavedRoutes = sectionProvider,
            undoRouteDeletion = placeProvider,
            stringsProvider = cacheStore,
            dispatchers = repository,
            errorBuilder = errorBuilder,
            tracker = navigator
        )
    }
}
