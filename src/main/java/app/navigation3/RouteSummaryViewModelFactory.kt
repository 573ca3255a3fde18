/*
 * Supplies a RouteSummaryViewModel through the ViewModelFactory createModel override, holding six
 * dependencies plus the screen arguments. The field names differ from the view model's parameter
 * names, so the named-argument mapping in createModel decides each role.
 */
package app.navigation3

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.poi.usecase.KindedPoiRepository
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.presentation.ScreenProvider as BaseDispatcher
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryViewModel

class RouteSummaryViewModelFactory(
    private val tracker: Navigator,
    private val dispatcher: BaseDispatcher,
    private val navigator: ErrorFactoryImpl,
    private val chargeSummaryUseCase: DefaultDispatcherProvider,
    private val routeSummaryRepository: KindedPoiRepository,
    private val routeSummaryUseCase: RouteOrPreferencesSource,
    private val routeSummaryArgs: RouteSummaryArgs
) : ViewModelFactory() {

    /**
     * The named arguments do the wiring: ScreenProvider goes to permissionsChecker,
     * ErrorFactoryImpl to errorBuilder, DefaultDispatcherProvider to dispatchers,
     * KindedPoiRepository to deleteRoute and RouteOrPreferencesSource to getRoute.
     */
    override fun createModel(): ViewModel =
        RouteSummaryViewModel(
            tracker = tracker,
            permissionsChecker = dispatcher,
            errorBuilder = navigator,
            dispatchers = chargeSummaryUseCase,
            deleteRoute = routeSummaryRepository,
            getRoute = routeSummaryUseCase,
            args = routeSummaryArgs
        )
}
