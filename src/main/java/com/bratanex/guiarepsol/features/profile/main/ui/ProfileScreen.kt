/*
 * Renders the profile screen from a ProfileState and forwards user taps to ProfileCallbacks.
 * ProfileScreen shows a header with the avatar initials, name and email, then a panel of option
 * cards, a button and the version name. Each option row is drawn by ProfileOptionCard, which takes
 * its label, icon and click handler as parameters. The composables hold no state of their own
 * beyond the remembered scroll position, so what they show comes from the ProfileState passed in.
 */
package com.bratanex.guiarepsol.features.profile.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.LocalCardDecoration
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsImageButton
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.cardDecoration
import com.bratanex.guiarepsol.ui.compose.mediumShape

import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsImageButtonColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import app.profile.injection.ProfileCallbacks
import profile2.ProfileState

/**
 * Fixed diameter of the circular avatar; it is the same value as the option card height but the
 * two are independent constants.
 */
val avatarSize = 88.dp
val optionCardHeight = 88.dp

@Composable
fun ProfileScreen(
    state: ProfileState,
    actions: ProfileCallbacks
) {
    // Skeleton receives the loading flag from state. Padding comes before fillMaxSize, so the
    // content fills what is left inside a 16dp inset on every side.
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier
            .padding(SpacingTokens.space16)
            .fillMaxSize(),
    ) {
        // Vertical scrolling lets the header and options stay reachable when the screen is shorter
        // than the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Padding is applied before size, so the 32dp top gap lies outside the 88dp circle.
            // The background comes after size, so the circle is exactly 88dp across.
            Box(
                modifier = Modifier
                    .padding(top = SpacingTokens.space32)
                    .size(avatarSize)
                    .background(RdsColors.avatarBackground, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // When profileInfo is null the initials, name and email all fall back to empty
                // strings, so the header shows blank text instead of failing.
                Text(
                    text = state.profileInfo?.initials ?: "",
                    color = RdsColors.textColor,
                    style = RdsTypography.typographyH1
                )
            }
            Text(
                text = state.profileInfo?.name ?: "",
                modifier = Modifier.padding(top = SpacingTokens.space16),
                style = RdsTypography.typographyH3
            )
            // The fixed 52dp bottom padding is the gap between the header and the options panel.
            Text(
                text = state.profileInfo?.email ?: "",
                modifier = Modifier.padding(top = SpacingTokens.space8, bottom = 52.dp),
                style = RdsTypography.typographyBody2
            )
            // Background is set before the top padding, so the surface colour also fills the 28dp
            // strip above the first card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(color = RdsColors.surfaceBackground)
                    .padding(top = SpacingTokens.space28),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Labels and icons come from resources; the click handlers are bound references to
                // the callbacks object.
                ProfileOptionCard(
                    stringResource(id = R.string.profile_personal_data_option),
                    painterResource(id = R.drawable.ic_profile),
                    actions::onPersonalDataClick
                )
                ProfileOptionCard(
                    stringResource(id = R.string.profile_preferences_option),
                    painterResource(id = R.drawable.ic_setting),
                    actions::onPreferencesClick
                )
                // The weighted spacer takes any leftover height, pushing the button and version
                // text toward the bottom of the panel.
                Spacer(modifier = Modifier.weight(1f))
                RdsButton(
                    text = stringResource(id = R.string.profile_logout_option),
                    colors = RdsButtonColors(
                        backgroundColor = RdsColors.secondaryBackground,
                        contentColor = RdsColors.secondaryContent,
                        disabledBackgroundColor = RdsColors.secondaryDisabledBackground,
                        disabledContentColor = RdsColors.secondaryDisabledContent
                    ),
                    onClick = actions::onHelpClick,
                    size = ButtonSize.Small,
                    icon = ButtonIcon.LeadingIcon(
                        painterResource(id = R.drawable.ic_exit_app)
                    )
                )
                // A null versionName shows as empty text, keeping the spacing below the button
                // unchanged.
                Text(
                    text = state.versionName ?: "",
                    modifier = Modifier.padding(
                        top = SpacingTokens.space24, bottom = SpacingTokens.space16
                    ),
                    style = RdsTypography.secondary(RdsTypography.typographyBody2)
                )
            }
        }
    }
}

/**
 * Shared card component for [ProfileScreen] options
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileOptionCard(
    text: String,
    painter: Painter,
    onClick: () -> Unit
) {
    // Padding comes before height, so 88dp is the visible card height and the 4dp vertical margins
    // sit outside it: each card occupies 96dp in the column. Zero elevation removes the default
    // shadow.
    Card(
        onClick = onClick, modifier = Modifier
            .cardDecoration(LocalCardDecoration.current)
            .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space4)
            .height(optionCardHeight),
        shape = mediumShape,
        elevation = 0.dp
    ) {
        Row(
            Modifier
                .fillMaxSize()
                .padding(SpacingTokens.space16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon button gets the same onClick as the card, so tapping the icon or the rest
            // of the card triggers one callback.
            RdsImageButton(
                painter = painter,
                onClick = onClick,
                colors = RdsImageButtonColors(
                    backgroundColor = RdsColors.imageButtonBackground,
                    contentColor = RdsColors.imageButtonContent,
                    disabledBackgroundColor = RdsColors.imageButtonDisabledBackground,
                    disabledContentColor = RdsColors.imageButtonDisabledContent
                )
            )
            // Weight gives the label all width left between the icon and the arrow, keeping the
            // arrow at the trailing edge.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = SpacingTokens.space16,
                    )
                    .weight(1f)
            )
            RdsIcon(
                painter = painterResource(id = R.drawable.ic_arrow_right)
            )
        }
    }
}
