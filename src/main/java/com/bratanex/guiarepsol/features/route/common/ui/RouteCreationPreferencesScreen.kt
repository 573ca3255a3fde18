/*
 * Renders the route-creation preferences screen: a scrolling list built from
 * state.preferences.preferences, with a continue button fixed below it. Each list item is matched
 * by its subtype to a separator, a title block, a toll switch row, a selectable card or a toll
 * title. The switch and the cards both report the tapped item to actions.onPreferenceSelected.
 * None of these composables keeps state. They only read item.isSelected, so the screen changes
 * only when a new state arrives. The button calls actions.onContinue.
 */
package com.bratanex.guiarepsol.features.route.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.common.presentation.RouteCreationPreferencesActions
import preferences.PreferencesOwner as RouteCreationPreferencesState
import route.model.RoutePreferences as RoutePreferencelItem
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsSwitch
import com.bratanex.guiarepsol.ui.compose.Divider as Separator
import com.bratanex.guiarepsol.ui.compose.deviceHorizontalMargin
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.thenIf

import com.skydoves.landscapist.glide.GlideImage

/**
 * Height of every selectable card. The trailing image sizes itself from this height first, so it
 * tends toward a 92 by 92 dp square when the width allows.
 */
val CardHeight = 92.dp

@Composable
fun RouteCreationPreferencesScreen(
    state: RouteCreationPreferencesState,
    actions: RouteCreationPreferencesActions,
) {
    // The Column fills the screen and stacks the list above the button, so the button stays at the
    // bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.x),
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f) gives the list only the height the button leaves free. Without it the list
        // would take the whole height and push the button off screen.
        LazyColumn(
            modifier = Modifier
                .deviceHorizontalMargin(LocalDeviceSize.current)
                .padding(top = SpacingTokens.space20)
                .align(Alignment.CenterHorizontally)
                .weight(1f),
            contentPadding = PaddingValues(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
        ) {
            // Each id is used as the lazy key, so ids must be unique within the list, because
            // Compose rejects a duplicate key at runtime. The keys also let scroll position and
            // per-item state follow their items when the list changes.
            items(state.preferences.preferences, key = RoutePreferencelItem::id) { item ->
                when (item) {
                    is RoutePreferencelItem.UniqueIdPreference ->
                        Separator(
                            modifier = Modifier.padding(vertical = SpacingTokens.space16),
                        )

                    is RoutePreferencelItem.PreferenceHeader -> PreferencesHeader()
                    is RoutePreferencelItem.SelectablePreference.PreferenceCheckable ->
                        RouteCheckablePreference(
                            item = item,
                            onToggle = actions::onPreferenceSelected,
                        )

                    is RoutePreferencelItem.SelectablePreference.PreferenceSelectable ->
                        RouteSelectablePreference(
                            item = item,
                            onSelect = actions::onPreferenceSelected,
                        )

                    is RoutePreferencelItem.PreferenceFooter -> PreferencesTravelHeader()
                }
            }
        }
        // The button sits outside the LazyColumn, so it never scrolls with the preferences and is
        // always reachable.
        RdsButton(
            text = stringResource(id = R.string.route_creation_preferences_cta),
            modifier = Modifier
                .deviceHorizontalMargin(LocalDeviceSize.current)
                .padding(horizontal = SpacingTokens.space16)
                .padding(bottom = SpacingTokens.space16)
                .align(Alignment.CenterHorizontally),
            onClick = actions::onContinue,
        )
    }
}

/**
 * Drawn for PreferenceFooter items. It shows a fixed toll title from resources and takes no data
 * from the item.
 */
@Composable
fun PreferencesTravelHeader() {
    Text(
        text = stringResource(R.string.route_creation_preferences_toll_title),
        modifier = Modifier.padding(horizontal = SpacingTokens.space16),
        style = RdsTypography.typographyTitle1(),
    )
}

/**
 * Both texts come from fixed resources and go into one lazy item, so the title and subtitle scroll
 * together as a single keyed entry.
 */
@Composable
fun PreferencesHeader() {
    Text(
        text = stringResource(R.string.route_creation_preferences_title),
        modifier = Modifier.padding(horizontal = SpacingTokens.space16),
        style = RdsTypography.typographyTitle1(),
    )
    Text(
        text = stringResource(R.string.route_creation_preferences_subtitle),
        modifier = Modifier.padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8),
        style = RdsTypography.typographyBody2(),
    )
}

@Composable
fun RouteCheckablePreference(
    item: RoutePreferencelItem.SelectablePreference.PreferenceCheckable,
    onToggle: (RoutePreferencelItem.SelectablePreference) -> Unit,
) {
    // The label has weight(1f), so it takes all the width the switch leaves and keeps the switch
    // at the row's end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space16),
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(R.string.route_creation_preferences_toll),
            modifier = Modifier
                .weight(1f)
                .padding(end = SpacingTokens.space24),
        )
        // The switch's new checked value is ignored. Only the item is passed on, so the state
        // holder decides the new selection, and the switch reflects it through item.isSelected.
        RdsSwitch(
            checked = item.isSelected,
            onCheckedChange = {
                onToggle(item)
            },
        )
    }
}

/**
 * The opt-in is needed because Card is called with onClick, a Material overload marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RouteSelectablePreference(
    item: RoutePreferencelItem.SelectablePreference.PreferenceSelectable,
    onSelect: (RoutePreferencelItem.SelectablePreference) -> Unit,
) {
    // Tapping anywhere on the card passes the item itself, not a new value, so the state holder
    // decides the selection just as it does for the switch.
    Card(
        onClick = {
            onSelect(item)
        },
        modifier = Modifier
            .height(CardHeight),
        shape = mediumShape,
    ) {
        // The border is drawn only for a selected item, in the card's own shape so it follows the
        // rounded corners. It is placed before the padding, so it encloses the padded content.
        Row(
            modifier = Modifier
                .thenIf(item.isSelected) {
                    this.border(1.dp, RdsColors.h, mediumShape)
                }
                .padding(horizontal = SpacingTokens.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the text column fill the width the trailing image leaves.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                // maxLines = 1 keeps long titles on one line so they fit the fixed card height.
                Text(
                    text = item.title,
                    style = RdsTypography.typographyBody1(),
                    maxLines = 1,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.subtitle,
                        modifier = Modifier.padding(top = SpacingTokens.space4, end = SpacingTokens.space8),
                        style = RdsTypography.typographyCaption2(),
                        maxLines = 1,
                    )
                    // One 18 dp icon is drawn per entry in item.icons, after the subtitle. An
                    // empty list draws none, and each icon shows the placeholder while it loads.
                    item.icons.forEach {
                        GlideImage(
                            imageModel = it,
                            modifier = Modifier.size(18.dp),
                            placeholder = R.drawable.img_placeholder,
                        )
                    }
                }
            }
            // The main image loads from item.imageUrl and fits inside its square without cropping.
            // The placeholder shows while it loads.
            GlideImage(
                imageModel = item.imageUrl,
                modifier = Modifier.aspectRatio(1f, true),
                contentScale = ContentScale.Fit,
                placeholder = R.drawable.img_placeholder,
            )
        }
    }
}
