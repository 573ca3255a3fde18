/*
 * Builds the restaurant detail view model from an arguments object and injected dependencies,
 * holding them as fields until createModel is called.
 */
package restaurant.detail

import androidx.lifecycle.ViewModel
import app.presentation.ContextStringResolver
import app.presentation.ErrorFactoryImpl
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.ViewModelFactory
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.domain.usecases.location.IsPlaceSaved
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailArgs
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailViewModel
import domain.api.ConnectivityChecker
import domain.api.PlaceQuery

/**
 * Parameters without val are kept only through the retyped fields below.
 */
class RestaurantDetailViewModelFactory(
    private val args: RestaurantDetailArgs,
    private val detailUseCase: PlaceQuery,
    private val authGateway: AuthGatewayComponent,
    locationUseCase: IsPlaceSaved,
    repository: ContextStringResolver,
    favoritesUseCase: DefaultDispatcherProvider,
    scheduleUseCase: ErrorFactoryImpl,
    private val tracker: Navigator,
) : ViewModelFactory() {

    /**
     * These four fields store constructor arguments under interface types. The assignments compile
     * only because each given class is a subtype of its field's type.
     */
    private val locationUseCase: ConnectivityChecker = locationUseCase
    private val repository: StringResolver = repository
    private val favoritesUseCase: DispatcherProvider = favoritesUseCase
    private val scheduleUseCase: ErrorFactory = scheduleUseCase

    /**
     * Returns a new view model on each call, passing all eight held values in the constructor's
     * order.
     */
    override fun createModel(): ViewModel {
        return RestaurantDetailViewModel(
            args,
            detailUseCase,
            authGateway,
            locationUseCase,
            repository,
            favoritesUseCase,
            scheduleUseCase,
            tracker,
        )
    }
}
