/*
 * RouteCard shows a place card above a full-width small button whose label and leading icon switch
 * between removing and adding a stop, based on the place's selected flag. RouteCardLoading repeats
 * that column layout with skeleton placeholders so the screen keeps its shape while data loads.
 * Taps on the card go to actions.onRouteSelected, and taps on the button go to
 * actions.onRouteLoaded. The button passes the place together with its current selected flag, so
 * the listener decides how to toggle it.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceCard
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceCardLoading
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.skeleton

import routedetail.hilt.RouteDetailListener

import routedetail.model.MapPlace

@Composable
fun RouteCard(
    place: MapPlace,
    actions: RouteDetailListener,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlaceCard(
            place = place.place,
            onClick = { actions.onRouteSelected(it) },
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(SpacingTokens.space8))
        // Adds or removes the place as a stop depending on whether it is already selected
        RdsButton(
            text = stringResource(
                if (place.selected) {
                    R.string.route_detail_remove_stop
                } else {
                    R.string.route_detail_add_stop
                },
            ),
            onClick = { actions.onRouteLoaded(place.place, place.selected) },
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.Small,
            icon = ButtonIcon.LeadingIcon(
                painter = painterResource(
                    if (place.selected) {
                        R.drawable.ic_delete
                    } else {
                        R.drawable.ic_add_stop
                    },
                ),
            ),
        )
    }
}

/**
 * The modifier has no default here, unlike RouteCard, so every caller must pass one.
 */
@Composable
fun RouteCardLoading(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlaceCardLoading()
        Spacer(Modifier.height(SpacingTokens.space8))
        // This 40 dp skeleton bar takes the button's place below the same spacer.
        Spacer(Modifier.fillMaxWidth().height(40.dp).skeleton())
    }
}
