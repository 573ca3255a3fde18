/*
 * Lays out the actions section as a centered flow row of equal-width items, then a divider. It
 * reads the content color and the width of the enclosing BoxWithConstraints once per composition.
 * It passes both to ActionItemsContent, which draws the items.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor as LocalContentTint
import com.bratanex.guiarepsol.ui.compose.Divider as SectionDivider
import app.hilt.ActivityComponent as RestaurantDetailPresenter
import restaurant.detail.RestaurantDetailSection

/**
 * Actions box content.
 *
 * @property actionList Actions section to display.
 * @property presenter Targeted presenter.
 */
internal class ActionsBoxContent(
    private val actionList : RestaurantDetailSection.ActionsSection,
    private val presenter: RestaurantDetailPresenter,
) {
    /**
     * boxScope must come from an enclosing BoxWithConstraints, because maxWidth is what sets each
     * item's width.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // The color is read once here and handed to every item to tint its icon.
        val contentColor = LocalContentTint.current
        // Four actions per row.
        val width: Dp = LocalDensity.current.run { (boxScope.maxWidth.roundToPx()/4).toDp()}
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                        // Example: a 360dp maxWidth at density 2 gives 720px, and 720 / 4 = 180px,
                        // which is 90dp per item. Integer division drops any leftover pixels. With
                        // five actions, the fifth wraps onto a second row, where it is centered.
                        FlowRow(modifier = Modifier.sectionPadding(), mainAxisAlignment = MainAxisAlignment.Center) {
                            // A new ActionItemsContent is built and invoked on each composition,
                            // so it always uses the current list, width and color.
                            ActionItemsContent(actionList, width, presenter, contentColor)()
                        }
                    // The divider sits outside the FlowRow, so it is drawn even when there are no
                    // actions.
                    SectionDivider()
                }
    }
}
