/*
 * Builds a RouteCreationViewModel from launch args, a POI repository holder, dispatchers, an error
 * factory and a navigator, handing all of them to its constructor in createModel.
 */
package app.route.creation

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.poi.usecase.PoiRepositoryHolder
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationArgs
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel

class RouteCreationViewModelFactory(
    val args: RouteCreationArgs,
    val repository: PoiRepositoryHolder,
    dispatchers: DefaultDispatcherProvider,
    errorBuilder: ErrorFactoryImpl,
    val tracker: Navigator
) : ViewModelFactory() {
    /**
     * The concrete dispatcher and error-factory parameters are stored as their interface types, so
     * createModel passes them on as DispatcherProvider and ErrorFactory.
     */
    val dispatchers: DispatcherProvider = dispatchers
    val errorBuilder: ErrorFactory = errorBuilder

    /**
     * Each call constructs a new instance.
     */
    override fun createModel(): ViewModel = RouteCreationViewModel(
        args,
        repository,
        dispatchers,
        errorBuilder,
        tracker
    )
}
