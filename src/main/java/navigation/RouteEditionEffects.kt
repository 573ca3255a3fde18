package navigation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.route.edition.presentation.EditPreferencesResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePrefrencesArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult

/** Open the edit route screen with [args]; its result goes to [onResult]. */
class NavigateToEditRoute(val args: EditRouteArgs, val onResult: (EditRouteResult) -> Unit) : UiEffect

/** Open the edit route preferences screen with [args]; its result goes to [onResult]. */
class NavigateToEditPreferences(
    val args: EditRoutePrefrencesArgs,
    val onResult: (EditPreferencesResult) -> Unit,
) : UiEffect
