/*
 * Builds a SearchLocationViewModel for the ViewModelFactory base from six constructor arguments,
 * making a fresh instance on each createModel call.
 */
package app.search.location

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.explore.search.presentation.SearchLocationViewModel
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher

class SearchLocationViewModelFactory(
    private val getUserLocation: SuspendFetcher,
    private val searchByLocation: PlaceRepositoryHolder,
    private val getLocationCoordinates: PlaceSourceImpl,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    override fun createModel(): ViewModel {
        // Arguments are positional and must follow the SearchLocationViewModel constructor order;
        // they are passed through without checks or wrapping.
        return SearchLocationViewModel(getUserLocation, searchByLocation, getLocationCoordinates, dispatchers, errorBuilder, tracker)
    }
}
