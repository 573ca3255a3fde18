/*
 * Shows the full schedule of a restaurant section. Each entry of schedule.detail becomes a row,
 * split evenly between the day label and a column of that day's time strings.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.secondary
import restaurant.detail.RestaurantDetailSection

// Expanded schedule: one row per day with its time ranges aligned to the end.
@Composable
internal fun RestaurantDetailScheduleDetailsContent(
    schedule: RestaurantDetailSection.ScheduleSection
) = Column {
    // This lambda parameter shadows the function's schedule parameter. Inside this block it is the
    // single day entry, not the whole section.
    schedule.detail.forEach { schedule ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 56.dp,
                    vertical = SpacingTokens.space4
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            // The day text and the times column both take weight 1f. Each of them therefore gets
            // half of the row width that is left after the 56.dp side padding.
            Text(
                modifier = Modifier.weight(1f),
                text = schedule.day,
                style = RdsTypography.typographyBody1
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // Each time string sits on its own end-aligned line with space4 below it. A day
                // with two ranges stacks two lines beside a single day name.
                schedule.info.forEach { scheduleInfo ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                bottom = SpacingTokens.space4
                            ),
                        text = scheduleInfo,
                        style = RdsTypography.typographyBody1
                            .secondary(),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}
