/*
 * Draws the one-line summary of a schedule section as a single padded row. The row holds a
 * calendar icon, then the section's schedule passed to PlaceSchedule.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceSchedule
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import restaurant.detail.RestaurantDetailSection

// Collapsed header of the schedule: calendar icon followed by the schedule summary.
@Composable
internal fun RestaurantDetailScheduleSection(
    schedule: RestaurantDetailSection.ScheduleSection
) = Column(
    verticalArrangement = Arrangement.Top
) {
    // The horizontal margin comes from SpacingTokens.marginFor with the current LocalDeviceSize,
    // so the row's inset follows the device size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SpacingTokens.marginFor(LocalDeviceSize.current),
                vertical = SpacingTokens.space8
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is the only child without a weight, so it keeps its own width.
        RdsIcon(
            painter = painterResource(R.drawable.ic_calendar),
            tint = RdsColors.iconTint
        )
        // Weight 1f gives the summary all the width beside the icon. maxLines = 1 asks
        // PlaceSchedule for a single line of text.
        PlaceSchedule(
            schedule = schedule.schedule,
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = SpacingTokens.space8
                ),
            style = RdsTypography.typographyButtonSmall,
            maxLines = 1
        )
    }
}
