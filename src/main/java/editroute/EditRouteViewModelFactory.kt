/*
 * Keeps the route edit arguments and nine collaborators received at construction, and passes them
 * unchanged and in one fixed sequence to a new EditRouteViewModel from createModel.
 */
package editroute

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteViewModel
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher

class EditRouteViewModelFactory(
    private val args: EditRouteArgs,
    private val route: RouteOrPreferencesSource,
    private val baseDelegate: ScreenProvider,
    private val useCase: SuspendFetcher,
    private val preferencesUseCase: PlaceRepositoryHolder,
    private val builderUseCase: PlaceQuery,
    private val optionsUseCase: PlaceSourceImpl,
    private val settingsUseCase: DispatcherProvider,
    private val dataSource: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {

    override fun createModel(): ViewModel {
        // All ten values go in by position, so this order must follow the EditRouteViewModel
        // constructor; every call returns a new instance rather than a cached one.
        return EditRouteViewModel(args, route, baseDelegate, useCase, preferencesUseCase, builderUseCase, optionsUseCase, settingsUseCase, dataSource, tracker)
    }
}
