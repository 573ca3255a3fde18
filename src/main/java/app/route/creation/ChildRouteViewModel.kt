package app.route.creation

import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.UiEffect
import app.presentation.UiState
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel

/**
 * Base [BaseViewModel] for screens that participate in the route creation
 * flow. Keeps a reference to the parent [RouteCreationViewModel].
 */
abstract class ChildRouteViewModel<V : UiState, I, A : UiEffect>(
    parentViewModel: RouteCreationViewModel,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<V, I, A>(dispatchers, errorBuilder, tracker) {

    /**
     * Set once in init from parentViewModel and never reassigned, so a child keeps the
     * RouteCreationViewModel it was built with.
     */
    val parent: RouteCreationViewModel

    init {
        this.parent = parentViewModel
    }
}
