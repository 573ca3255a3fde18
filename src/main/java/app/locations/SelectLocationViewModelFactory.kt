/*
 * Supplies the discover area picker's view model through the shared ViewModelFactory base. The
 * constructor holds four dependencies, and createModel passes them on unchanged.
 */
package app.locations

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.discover.locations.presentation.SelectLocationViewModel
import location.PendingIntentRequest

/** Builds the discover area picker's view model from the discover locations use case. */
class SelectLocationViewModelFactory(
    private val getLocations: PendingIntentRequest,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Builds a new view model on each call; the argument order must match the
     * SelectLocationViewModel constructor.
     */
    override fun createModel(): ViewModel =
        SelectLocationViewModel(getLocations, dispatchers, errorBuilder, tracker)
}
