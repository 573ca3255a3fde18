/*
 * Builds RouteCreationPreferencesViewModel from a repository holder, the container
 * RouteCreationViewModel and shared services; two parameters demand concrete implementation types
 * but are stored and forwarded only through their interfaces.
 */
package app.routecreation

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import com.bratanex.guiarepsol.features.route.creation.preferences.presentation.RouteCreationPreferencesViewModel
import app.poi.usecase.PoiRepositoryHolder

class RouteCreationPreferencesViewModelFactory(
    private val useCase: PoiRepositoryHolder,
    private val container: RouteCreationViewModel,
    resourceProvider: DefaultDispatcherProvider,
    navigation: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * The property shadows the constructor parameter and widens it to DispatcherProvider, so the
     * view model sees only that contract while callers must still pass a
     * DefaultDispatcherProvider.
     */
    private val resourceProvider: DispatcherProvider = resourceProvider
    private val navigation: ErrorFactory = navigation

    /**
     * Returns a new instance on every call, all sharing the same container.
     */
    override fun createModel(): ViewModel =
        RouteCreationPreferencesViewModel(
            useCase,
            container,
            resourceProvider,
            navigation,
            tracker
        )
}
