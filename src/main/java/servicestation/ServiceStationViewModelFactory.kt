/*
 * Holds the station arguments and seven collaborators from construction, and supplies them
 * unchanged to a new ServiceStationViewModel each time createModel runs.
 */
package servicestation

import androidx.lifecycle.ViewModel
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import app.dispatch.DispatcherProvider
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationArgs
import com.bratanex.guiarepsol.features.places.servicestation.presentation.ServiceStationViewModel
import domain.api.PlaceQuery
import com.bratanex.guiarepsol.domain.usecases.location.IsPlaceSaved

class ServiceStationViewModelFactory(
    private val args: ServiceStationArgs,
    private val origin: PlaceQuery,
    private val authGateway: AuthGatewayComponent,
    private val locationUseCase: IsPlaceSaved,
    private val preferencesRepository: ContextStringResolver,
    private val cacheUseCase: DispatcherProvider,
    private val stationRepository: ErrorFactory,
    private val tracker: Navigator,
) : ViewModelFactory() {

    override fun createModel(): ViewModel {
        // Values are passed by position, so this order must match the ServiceStationViewModel
        // constructor; nothing is cached, so every call yields a separate view model.
        return ServiceStationViewModel(args, origin, authGateway, locationUseCase, preferencesRepository, cacheUseCase, stationRepository, tracker)
    }
}
