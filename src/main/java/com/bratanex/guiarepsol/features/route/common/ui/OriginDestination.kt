/*
 * Draws a route's origin and destination inputs as two stacked text fields beside an origin icon.
 * The `point` argument decides which field gets focus, and focus is recomputed whenever it
 * changes. When either field gains focus, it re-sends its current text through its change
 * callback, with null sent as an empty string. A geolocation icon sits over the end of the origin
 * field and is shown only while that field is unfocused. All text state belongs to the caller: the
 * fields only show `origin` and `destination` and report edits back.
 */
package com.bratanex.guiarepsol.features.route.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsTextField

/**
 * Holds no text state of its own, so the caller must feed the values passed to `onOriginChanged`
 * and `onDestinationChanged` back in as `origin` and `destination`, or the fields will not change.
 */
@Composable
fun OriginDestination(
    origin: String?,
    destination: String?,
    onOriginChanged: (String) -> Unit,
    onDestinationChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    point: RouteCreationJourneyPoint? = null,
    showGeolocation: Boolean = false
) {
    // Both requesters are remembered so the same instances survive recomposition, which the effect
    // below needs to reach the fields.
    val originFocusRequester = remember { FocusRequester() }
    val destinationFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Kept as observable state because the geolocation icon below reads it, so each focus change
    // recomposes the overlay.
    val isOriginFocused = remember { mutableStateOf(false) }

    // Focuses the field of the current journey point, or clears focus when there is none
    LaunchedEffect(point) {
        // The effect runs after composition and again only when `point` changes, so the requesters
        // have already been handed to the fields when it runs; null or any other value falls to
        // the else branch.
        when (point) {
            RouteCreationJourneyPoint.Origin -> {
                originFocusRequester.requestFocus()
            }
            RouteCreationJourneyPoint.Destination -> {
                destinationFocusRequester.requestFocus()
            }
            else -> {
                focusManager.clearFocus()
            }
        }
    }

    // Lays out the origin icon, an 8-spacing gap and the column of fields in one vertically
    // centred row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_origin_route),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(SpacingTokens.space8))
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The Box stacks the geolocation icon on top of the origin field, aligned to its end.
            Box {
                RdsTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusTarget()
                        .onFocusChanged { focusState ->
                            if (focusState.hasFocus)
                                // Sends the unchanged text on gaining focus, so the caller hears
                                // about focus even without an edit, e.g. a null origin is reported
                                // as "".
                                onOriginChanged(
                                    origin ?: ""
                                )
                            // Updated on every focus change, both gaining and losing, so the icon
                            // hides while the user types and comes back afterwards.
                            isOriginFocused.value = focusState.hasFocus
                        },
                    value = origin,
                    onValueChange = onOriginChanged,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                    placeholder = stringResource(id = R.string.route_creation_origin_hint),
                    config = RdsTextFieldDefaults.defaultConfig.copy(
                        imeAction = ImeAction.Next,
                        capitalization = KeyboardCapitalization.Sentences
                    ),
                    focusRequester = originFocusRequester
                )
                // Both conditions must hold: `showGeolocation` true and the origin field not
                // focused.
                if (showGeolocation && !isOriginFocused.value) {
                    // The outer padding keeps the icon away from the field's edge, and the inner
                    // padding sits inside the clipped circular background.
                    RdsIcon(
                        modifier = Modifier
                            .padding(horizontal = SpacingTokens.space8)
                            .align(Alignment.CenterEnd)
                            .clip(CircleShape)
                            .background(
                                color = RdsColors.iconBackground
                            )
                            .padding(horizontal = SpacingTokens.space8),
                        painter = painterResource(id = R.drawable.ic_geolocation),
                        contentDescription = null,
                        tint = RdsColors.iconTint
                    )
                }
            }
            Spacer(modifier = Modifier.height(SpacingTokens.space12))
            // The Done action clears focus instead of moving it, so the keyboard flow ends on this
            // field.
            RdsTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Same pattern as the origin field, but no focus flag is kept, because
                        // nothing here depends on destination focus.
                        if (it.hasFocus)
                            onDestinationChanged(
                                destination ?: ""
                            )
                    },
                value = destination,
                onValueChange = onDestinationChanged,
                onImeAction = { focusManager.clearFocus() },
                placeholder = stringResource(id = R.string.route_destination),
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    imeAction = ImeAction.Done,
                    capitalization = KeyboardCapitalization.Sentences
                ),
                focusRequester = destinationFocusRequester
            )
        }
    }
}
