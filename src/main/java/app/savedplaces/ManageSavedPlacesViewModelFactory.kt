/*
 * Creates ManageSavedPlacesViewModel from screen arguments, a flow source, a place source and
 * shared services; it accepts concrete implementation types but holds three of them as
 * interface-typed fields, so the view model is built against FlowSource, DispatcherProvider and
 * ErrorFactory.
 */
package app.savedplaces

import androidx.lifecycle.ViewModel
import app.dispatch.DefaultDispatcherProvider
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.ErrorFactoryImpl
import app.presentation.Navigator
import app.presentation.ViewModelFactory
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesViewModel
import domain.api.FlowSource
import domain.api.FlowSourceImpl
import domain.api.PlaceSourceImpl

class ManageSavedPlacesViewModelFactory(
    private val args: ManageSavedPlacesArgs,
    manager: FlowSourceImpl,
    private val useCase: PlaceSourceImpl,
    resourceProvider: DefaultDispatcherProvider,
    navigation: ErrorFactoryImpl,
    private val tracker: Navigator
) : ViewModelFactory() {
    /**
     * These private properties shadow the constructor parameters of the same names, upcasting each
     * one to its interface.
     */
    private val manager: FlowSource = manager
    private val resourceProvider: DispatcherProvider = resourceProvider
    private val navigation: ErrorFactory = navigation

    override fun createModel(): ViewModel =
        ManageSavedPlacesViewModel(
            args,
            manager,
            useCase,
            resourceProvider,
            navigation,
            tracker
        )
}
