/*
 * Parcelable argument carrying the id of the route to summarise.
 */
package com.bratanex.guiarepsol.features.route.summary.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RouteSummaryArgs(
    val id: String,
) : Parcelable
