package pelvatra.state

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.location.LocationAndFlagsDelegate
import app.poi.usecase.PoiRepositoryWrapper
import app.poi.usecase.SectionProvider
import app.presentation.EventTracker
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.pelvatra.presentation.PelvaTraViewModel
import domain.api.FlowSource

/**
 * Holds the dependencies until a model is requested. Parameter names do not always match their
 * types, so read the types when rewiring.
 */
class PelvaTraViewModelFactory(
    private val repository: DispatcherProvider,
    private val mapper: FlowSource,
    private val sectionProvider: SectionProvider,
    private val placeProvider: PoiRepositoryWrapper,
    private val cacheStore: StringResolver,
    private val analytics: LocationAndFlagsDelegate,
    private val navigator: Navigator,
    private val tracker: EventTracker
) : ViewModelFactory() {
    override fun createModel(): ViewModel {
        // Each call builds a fresh PelvaTraViewModel. Named arguments keep same-typed or reordered
        // parameters from being swapped.
        return PelvaTraViewModel(
            repository = repository,
            mapper = mapper,
            sectionProvider = sectionProvider,
            placeProvider = placeProvider,
            cacheStore = cacheStore,
            analytics = analytics,
            navigator = navigator,
            tracker = tracker
        )
    }
}
