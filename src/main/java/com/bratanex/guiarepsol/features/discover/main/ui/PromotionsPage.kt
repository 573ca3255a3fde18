/*
 * Returns the content for one page of a horizontal pager, showing itemsPerRow promotions side by
 * side. The promotions list in the section is sliced by page index. Every slot gets weight 1f, so
 * cards keep equal widths even on a partly filled last page. Clicking a card goes to
 * presenter.onPromotionSelected.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.SpacingTokens
import com.google.accompanist.pager.PagerScope
import app.injector.ScreenComponent
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection

internal typealias HorizontalPage = @Composable (pager: PagerScope, index: Int) -> Unit

internal fun PromotionsPage(
    itemsPerRow: Int,
    state: DiscoverSection.Promotions,
    presenter: ScreenComponent,
): HorizontalPage {
    // The PagerScope argument is ignored; only the page number decides which promotions appear.
    return { _: PagerScope, page: Int ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space12),
        ) {

            for (i in 0 until itemsPerRow) {
                // Page p covers indexes p*itemsPerRow up to p*itemsPerRow+itemsPerRow-1; for
                // example, with 2 per row, page 3 holds indexes 6 and 7.
                val promotionIndex = page * itemsPerRow + i
                // With 5 promotions and 2 per row, page 2 checks indexes 4 and 5, which gives one
                // card followed by one spacer.
                if (promotionIndex < state.promotions.size) {
                    Promotion(
                        modifier = Modifier.weight(1f),
                        promotion = state.promotions[promotionIndex],
                        onClick = presenter::onPromotionSelected,
                    )
                } else {
                    // Invisible placeholder with the same weight,
                    // used when there aren't enough items to fill the last page
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
