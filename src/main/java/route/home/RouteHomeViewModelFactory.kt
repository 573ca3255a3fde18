/*
 * Keeps getRouteLanding, the permissions checker and the shared services, and builds
 * RouteHomeViewModel from them.
 */
package route.home

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.poi.usecase.KindedPoiRepository
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeViewModel

/**
 * Builds the routes tab's view model, in the view model's argument order.
 */
class RouteHomeViewModelFactory(
    private val getRouteLanding: KindedPoiRepository,
    private val permissionsChecker: ScreenProvider,
    private val dispatchers: DispatcherProvider,
    private val errorBuilder: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {
    /**
     * Arguments go by position, in the view model's constructor order. Each createModel call
     * returns a new model over the same held dependencies.
     */
    override fun createModel(): ViewModel =
        RouteHomeViewModel(getRouteLanding, permissionsChecker, dispatchers, errorBuilder, tracker)
}
