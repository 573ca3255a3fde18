/*
 * Parcelable result carrying the id of the deleted route.
 */
package com.bratanex.guiarepsol.features.route.summary.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RouteSummaryDeletedResult(val id: String) : Parcelable
