/*
 * Builds a TorvoRioViewModel from dependencies supplied when the factory is constructed: place
 * arguments, a place query, an auth gateway, a saved-place check, a string resolver, a dispatcher
 * provider, an error factory and a navigator. The factory keeps these references and passes them
 * on untouched, so every view model it creates receives the same instances.
 */
package app.torvorio.presentation

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.domain.usecases.location.IsPlaceSaved
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioArgs
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioViewModel
import domain.api.PlaceQuery

class TorvoRioViewModelFactory(
    private val args: TorvoRioArgs,
    private val repository: PlaceQuery,
    private val authGateway: AuthGatewayComponent,
    private val locationUseCase: IsPlaceSaved,
    private val mapper: ContextStringResolver,
    private val analytics: DefaultDispatcherProvider,
    private val navigator: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * Each call builds a new view model, and nothing is cached here, so reuse and lifecycle are up
     * to the caller.
     */
    override fun createModel(): ViewModel {
        // Arguments are passed by position, so their order must match TorvoRioViewModel's
        // constructor. Each value's role follows its type, not its parameter name.
        return TorvoRioViewModel(
            args,
            repository,
            authGateway,
            locationUseCase,
            mapper,
            analytics,
            navigator,
            tracker
        )
    }
}
