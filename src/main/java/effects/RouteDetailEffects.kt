package effects

import app.presentation.Place
import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteOption

/** What the route detail view model asks its screen to do. */

/** Close the screen. */
object CloseEffect : UiEffect

/** Ask before discarding the route: [onPositive] discards, [onNegative] keeps editing. */
class DiscardDialog(
    val positiveText: String,
    val negativeText: String,
    val onPositive: () -> Unit,
    val onNegative: () -> Unit,
) : UiEffect

/** Open the filters screen with [args]; its result goes to [onResult]. */
class OpenFilters(val args: FiltersArguments, val onResult: (FiltersSelectionResult) -> Unit) : UiEffect

/** Open the detail screen of [place]. */
class OpenPlace(val place: Place) : UiEffect

/** Offer the ways to edit the route; the chosen one goes to [onOptionSelected]. */
class OpenRouteEdition(val onOptionSelected: (EditRouteOption) -> Unit) : UiEffect

/** Open [url] outside the app. */
class OpenUrl(val url: String) : UiEffect
