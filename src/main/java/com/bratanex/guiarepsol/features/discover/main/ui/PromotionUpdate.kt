/*
 * Delays drawing a Promotion by returning an Update lambda that captures the modifier, promotion
 * and click callback until it is invoked.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.ui.Modifier
import discover.DiscoverPromoPresentation

internal fun PromotionUpdate(
    modifier: Modifier,
    promotion: DiscoverPromoPresentation,
    onClick: (DiscoverPromoPresentation) -> Unit
): Update {
    return {
        Promotion(
            modifier = modifier,
            promotion = promotion,
            onClick = onClick
        )
    }
}
