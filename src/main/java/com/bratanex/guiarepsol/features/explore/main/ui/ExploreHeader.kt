/*
 * Draws the explore screen's top bar from a MapHeader and sends its two taps to ExploreActions.
 * The search field takes the row's spare width and calls onSearchLocation when tapped. The
 * location button to its right calls onMyLocation. The state gives the text to show, and its
 * fromMap flag picks the button's tint.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.ItemShape
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import explore.ExploreActions
import mapui.MapHeader

/**
 * The bar over the map: the current search, which opens the location search when tapped, and a
 * button that searches around the user's location.
 */
@Composable
fun ExploreHeader(
    state: MapHeader,
    actions: ExploreActions,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this field all the width the button leaves. clip comes before
        // background and clickable, so the fill and the ripple both keep ItemShape's outline.
        // padding comes last, so the padded area is tappable too.
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(ItemShape)
                .background(RdsColors.surface)
                .clickable { actions.onSearchLocation() }
                .padding(SpacingTokens.space12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null text is drawn in the secondary style. A set text uses the body style. Either
            // way it stays on one line and is cut with an ellipsis.
            RdsIcon(painterResource(R.drawable.ic_search))
            // With no search yet, the bar shows what it is for.
            Text(
                text = state.text ?: stringResource(R.string.explore_search_hint),
                modifier = Modifier.padding(start = SpacingTokens.space8),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = if (state.text == null) RdsTypography.secondary() else RdsTypography.typographyBody1(),
            )
        }
        // The tint is the accent colour only while state.fromMap is true, and the plain icon
        // colour otherwise.
        RdsIconButton(
            onClick = actions::onMyLocation,
            painter = painterResource(R.drawable.ic_geolocation),
            tint = if (state.fromMap) RdsColors.accent else RdsColors.icon,
            contentDescription = stringResource(R.string.explore_near_me),
        )
    }
}
