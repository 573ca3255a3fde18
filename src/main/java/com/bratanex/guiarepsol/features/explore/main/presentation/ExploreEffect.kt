/*
 * Declares the one-off effects the explore presentation layer emits as UiEffect. Most of them
 * carry a callback that the receiver calls with its outcome: a LocationResult, a
 * FiltersSelectionResult, a Boolean confirmation or a chosen PlacesSearchOrderBy. BackRequest and
 * PlaceDetailRequest only carry data, if any.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import com.bratanex.guiarepsol.features.explore.main.ui.PlacesOrderArgs
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import app.presentation.Place
import app.presentation.UiEffect

/**
 * Sealed, so a when over ExploreEffect must cover every subtype, and adding one makes
 * non-exhaustive handlers fail to compile.
 */
sealed interface ExploreEffect : UiEffect {
    class LocationSearchRequest(
        val onResult: (LocationResult) -> Unit,
    ) : ExploreEffect

    object BackRequest : ExploreEffect

    class PlaceDetailRequest(
        val place: Place,
    ) : ExploreEffect

    class FiltersRequest(
        val arguments: FiltersArguments,
        val onResult: (FiltersSelectionResult) -> Unit,
    ) : ExploreEffect

    /**
     * The Boolean passed to onResult is the receiver's answer; this type adds no meaning to true
     * or false.
     */
    class ConfirmRequest(
        val onResult: (Boolean) -> Unit,
    ) : ExploreEffect

    class PlacesOrderRequest(
        val args: com.bratanex.guiarepsol.features.explore.main.ui.PlacesOrderArgs,
        val onResult: (PlacesSearchOrderBy) -> Unit,
    ) : ExploreEffect

    /**
     * Unlike the onResult callbacks, onDismiss takes no value and only signals that dismissal
     * happened.
     */
    class DismissRequest(
        val onDismiss: () -> Unit,
    ) : ExploreEffect
}
