package app.route.creation

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel

/**
 * The activity hosting the route creation steps; its view model is shared by the step screens.
 */
interface RouteCreationHost {
    val viewModel: RouteCreationViewModel

    fun routeCreationViewModel(): RouteCreationViewModel = viewModel
}
