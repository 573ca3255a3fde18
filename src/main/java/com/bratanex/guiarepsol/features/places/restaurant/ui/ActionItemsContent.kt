/*
 * Draws one fixed-width, clickable column per action in an actions section. Each column has a
 * tinted icon on a rounded background above a one-line caption. Tapping a column sends that action
 * to the presenter through ActionClickLambda. The items are placed straight into the caller's
 * layout with no container of their own. The caller, such as the FlowRow in ActionsBoxContent,
 * therefore decides how they wrap.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.skydoves.landscapist.glide.GlideImage
import app.hilt.ActivityComponent as RestaurantDetailPresenter
import restaurant.detail.RestaurantDetailSection
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

/**
 * Action items content.
 *
 * @property actionList Actions section to display.
 * @property itemWidth Item width.
 * @property presenter Targeted presenter.
 * @property contentColor Content color.
 */
internal class ActionItemsContent(
    private val actionList: RestaurantDetailSection.ActionsSection,
    private val itemWidth: Dp,
    private val presenter: RestaurantDetailPresenter,
    private val contentColor: Color
) {
    /**
     * Must be called from a composable context. The caller supplies itemWidth, so the width of
     * each item and the number per row are set outside this class.
     */
    @Composable
    operator fun invoke() {
        // An empty actions list draws nothing. The interaction source is remembered inside the
        // loop, so it is kept by position across recompositions. The ripple is unbounded, so its
        // effect can extend past the column's width.
        actionList.actions.forEach { action ->
            Column(
                modifier = Modifier
                    .width(itemWidth)
                    .clickable(
                        indication = @Suppress("DEPRECATION_ERROR") rememberRipple(bounded = false),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = ActionClickLambda(presenter, action)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                    // Gives the icon a fixed-size HeaderIconSize backdrop in the action background
                    // color and medium shape. Icons of any size then line up the same way.
                    Box(
                        modifier = Modifier.size(HeaderIconSize).background(
                            RdsColors.actionBackground, mediumShape),
                        contentAlignment = Alignment.Center) {
                        // Loads iconUrl at 24dp and scales it to fit. It is tinted with
                        // contentColor so it matches the surrounding content. The placeholder
                        // drawable is used in previews.
                        GlideImage(
                            imageModel = action.iconUrl,
                            modifier = Modifier
                                .size(24.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(contentColor),
                            previewPlaceholder = R.drawable.img_placeholder
                        )
                    }
                    // The caption is kept to one line and ellipsized, so a long name cannot make
                    // one item taller than the others in the row.
                    Text(
                        modifier = Modifier
                            .padding(top = SpacingTokens.space8),
                        text = action.name,
                        style = RdsTypography.typographyCaption2(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
            }
        }
    }
}
