/*
 * Stores the screen arguments and four collaborators given at construction, and passes them
 * unchanged to a new EditRoutePreferencesViewModel whenever createModel is called.
 */
package editroute

import androidx.lifecycle.ViewModel
import app.dispatch.DispatcherProvider
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePreferencesViewModel
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePrefrencesArgs

class EditRoutePreferencesViewModelFactory(
    private val args: EditRoutePrefrencesArgs,
    private val routeUseCase: RouteOrPreferencesSource,
    private val settingsUseCase: DispatcherProvider,
    private val dataSource: ErrorFactory,
    private val tracker: Navigator
) : ViewModelFactory() {

    override fun createModel(): ViewModel {
        // Arguments are passed by position, so their order must match the
        // EditRoutePreferencesViewModel constructor; each call creates a new instance.
        return EditRoutePreferencesViewModel(args, routeUseCase, settingsUseCase, dataSource, tracker)
    }
}
