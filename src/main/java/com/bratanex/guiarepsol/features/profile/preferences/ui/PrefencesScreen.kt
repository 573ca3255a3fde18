/*
 * Draws a preferences screen from a PreferencesState and sends user actions to a PreferencesView.
 * PreferencesScreen stacks titled PreferenceSection blocks inside a scrolling, width-limited
 * column, and each section holds fixed-height PreferenceItem cards. The consents card is tappable
 * and calls showContent. The two notification cards hold switches that read
 * state.preferenceSettings and report changes to setNotificationsEnabled or setMarketingEnabled.
 * The screen keeps no state of its own, so a switch shows a new value only after a new state is
 * passed in.
 */
package com.bratanex.guiarepsol.features.profile.preferences.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.LocalContentWidth
import com.bratanex.guiarepsol.ui.compose.LocalRdsContentColor
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsSwitch
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthUntil as contentWidth
import com.bratanex.guiarepsol.ui.compose.mediumShape
import app.preferences.hilt.PreferencesView
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens
import app.navigation2.RdsTypography.typographyTitle2
import preferences.PreferencesState

/**
 * Every preference card uses this height, so cards in all sections match whatever they contain.
 */
private val ItemHeight = 56.dp

@Composable
fun PreferenceSection(title: String, content: @Composable () -> Unit) {
    // The 40dp top padding is the only gap between one section and the block above it, and the
    // title always sits directly above the section's cards.
    Column(
        modifier = Modifier.padding(top = 40.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(text = title, style = typographyTitle2())
        content()
    }
}

@Composable
fun PreferencesScreen(state: PreferencesState, actions: PreferencesView) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(RdsColors.screenBackground)
    ) {
        // Modifier order matters here: the width cap and center alignment place the column in the
        // Box. Padding comes after verticalScroll, so it belongs to the scrolled content and moves
        // with it rather than staying fixed at the edges.
        Column(
            modifier = Modifier
                .contentWidth(LocalContentWidth.current)
                .fillMaxHeight()
                .align(Alignment.Center)
                .verticalScroll(rememberScrollState())
                .padding(all = SpacingTokens.space16),
        ) {
            // This is the only section whose card is clickable; the other cards keep the default
            // clickable = false.
            PreferenceSection(title = stringResource(id = R.string.preferences_consents_option)) {
                PreferenceItem(
                    onClick = { actions.showContent() },
                    clickable = true,
                    content = {
                        Text(text = stringResource(id = R.string.preferences_legal_conditions_item))
                        // Weight comes from the enclosing column scope; the item places these in its row
                        Spacer(Modifier.weight(1f))
                        RdsIcon(painter = painterResource(id = R.drawable.ic_arrow_right))
                    })
            }

            PreferenceSection(title = stringResource(id = R.string.preferences_notifications_option)) {
                PreferenceItem(
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically)
                        {
                            Text(
                                text = stringResource(id = R.string.preferences_push_notifications_check)
                            )
                            Spacer(Modifier.weight(1f))

                            RdsSwitch(
                                checked = state.preferenceSettings?.pushNotifications ?: false,
                                onCheckedChange = { actions.setNotificationsEnabled(it) }
                            )
                        }
                    }
                )
                PreferenceItem(
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically)
                        {
                            Text(
                                text = stringResource(id = R.string.preferences_newsletter_check)
                            )
                            Spacer(Modifier.weight(1f))
                            // The newsletter switch reads state.preferenceSettings?.newsletter but
                            // reports its changes through setMarketingEnabled.
                            RdsSwitch(
                                checked = state.preferenceSettings?.newsletter ?: false,
                                onCheckedChange = { actions.setMarketingEnabled(it) }
                            )
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun PreferenceItem(content: @Composable () -> Unit, onClick: () -> Unit = {}, clickable: Boolean = false) {
    // Sets the content color that Rds components such as RdsIcon and RdsSwitch can read inside
    // this card.
    CompositionLocalProvider(LocalRdsContentColor provides RdsColors.itemContent) {
        Card(
            modifier = Modifier
                .padding(top = SpacingTokens.space8)
                .height(ItemHeight)
                .fillMaxWidth()
                .clip(mediumShape)
                .clickable(enabled = clickable, onClick = onClick),
            shape = mediumShape,
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(all = SpacingTokens.space16),
                horizontalArrangement = Arrangement.Start
            ) {
                // The caller's content is laid out left to right inside the 16dp-padded row.
                content()
            }
        }
    }

}
