/*
 * Turns a place's schedule into one styled text. A colour is picked from the business status and
 * open flag. An annotated string is then built from localized status labels and, for operational
 * places, the optional next-schedule text. A single Text draws the result and ellipsizes once the
 * caller's maxLines limit is reached.
 */
package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BusinessStatusPresentation
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.presentation.PlaceSchedule as PlaceSchedulePresentation

@Composable
fun PlaceSchedule(
    schedule: PlaceSchedulePresentation,
    modifier: Modifier = Modifier,
    style: TextStyle = RdsTypography.defaultStyle(),
    maxLines: Int = Int.MAX_VALUE
) {
    // As an expression, this when must cover every BusinessStatusPresentation value. Only an
    // operational place that is open gets the success colour, and every other case gets error.
    val color = when (schedule.businessStatus) {
        BusinessStatusPresentation.Operational -> {
            if (schedule.isOpen) RdsColors.success
            else RdsColors.error
        }

        BusinessStatusPresentation.ClosedPermanently, BusinessStatusPresentation.ClosedTemporarily -> RdsColors.error
    }

    val text = buildAnnotatedString {
        when (schedule.businessStatus) {
            BusinessStatusPresentation.ClosedPermanently -> {
                withStyle(style = SpanStyle(color = color)) {
                    append(stringResource(R.string.schedule_closed_permanently))
                }
            }

            BusinessStatusPresentation.ClosedTemporarily -> {
                withStyle(style = SpanStyle(color = color)) {
                    append(stringResource(R.string.schedule_closed_temporarily))
                }
            }

            BusinessStatusPresentation.Operational -> {
                withStyle(style = SpanStyle(color = color)) {
                    append(
                        stringResource(
                            if (schedule.isOpen) R.string.place_schedule_open else R.string.place_schedule_closed
                        )
                    )
                }
                // The separator and next schedule are added only when nextSchedule is present.
                schedule.nextSchedule?.let { nextSchedule ->
                    append(" \u00b7 ")
                    // The " · " separator is appended outside any span, so it takes its colour
                    // from the base style, while the next-schedule text uses textSecondary. An
                    // open place thus reads as the open label, the dot, then nextSchedule.
                    withStyle(style = SpanStyle(color = RdsColors.textSecondary)) {
                        append(nextSchedule)
                    }
                }
            }
        }
    }

    // With the default maxLines of Int.MAX_VALUE the text wraps freely, so the ellipsis appears
    // only when a caller passes a smaller limit.
    Text(
        modifier = modifier,
        text = text,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
