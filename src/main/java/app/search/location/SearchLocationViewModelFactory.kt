package app.search.location

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationViewModel
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher

/**
 * Holds the dependencies of SearchLocationViewModel, so the model can be built later without the
 * caller supplying them again.
 */
class SearchLocationViewModelFactory(
    private val searchUseCase: SuspendFetcher,
    private val locationRepository: PlaceRepositoryHolder,
    private val searchResultMapper: PlaceSourceImpl,
    private val analyticsLogger: DefaultDispatcherProvider,
    private val navigator: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    override fun createModel(): ViewModel {
        // Arguments go in the model's constructor order; a new model is built on every call.
        return SearchLocationViewModel(searchUseCase, locationRepository, searchResultMapper, analyticsLogger, navigator, tracker)
    }
}
